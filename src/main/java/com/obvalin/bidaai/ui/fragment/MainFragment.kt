/*
 * Home screen fragment that turns taps on an avatar and eight grid tiles into activity launches
 * and keeps the avatar image in step with the user's login state. Each resume, including being
 * shown again after a hide, asks the presenter to load user info when a token exists or otherwise
 * to log in by device, and the answer comes back through showUserInfo. Views are looked up once
 * through a cache that is cleared with the view.
 */
package com.obvalin.bidaai.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import base.BaseFragment
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.UserBean
import com.obvalin.bidaai.ui.activitys.ChatActivity
import com.obvalin.bidaai.ui.activitys.MyActivity
import com.rishabhharit.roundedimageview.RoundedImageView
import contract.UserView
import image.ImageLoader
import manager.UserManager
import app.presenter.UserPresenter
import click.ClickFilter

class MainFragment : BaseFragment(),  UserView, View.OnClickListener {

    // 视图缓存
    private val viewCache = mutableMapOf<Int, View>()

    // 延迟初始化
    private val homePresenter by lazy { UserPresenter() }
    private val userManager by lazy { UserManager.getInstance() }

    override fun getLayoutId(): Int = R.layout.fragment_main_first

    override fun initData() {
        // 初始化 Presenter
        homePresenter.attachView(this)
        // 初始化监听器
        initListeners()
    }

    /**
     * Must run after the layout is inflated. Before that, getCachedView returns null and the
     * !! throws.
     */
    private fun initListeners() {
        // Each lookup fills viewCache, so later getCachedView calls for these ids, such as the
        // avatar in updateAvatar, skip findViewById.
        getCachedView(R.id.civ_main_icon)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid1)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid2)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid3)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid4)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid5)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid6)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid7)!!.setOnClickListener(this)
        getCachedView(R.id.iv_main_grid8)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps that ClickFilter reports as too fast are dropped before any screen is opened.
        if(ClickFilter.isFastClick(v?.id)){
            return
        }

        // The avatar opens MyActivity with no extras; each grid tile opens ChatActivity with
        // CHAT_TYPE set to its tile number as a string, so iv_main_grid3 sends "3". Any other id,
        // or a null view, does nothing.
        when(v?.id){
            R.id.civ_main_icon->{
              openActivity(MyActivity::class.java)
            }
            R.id.iv_main_grid1->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","1")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid2->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","2")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid3->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","3")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid4->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","4")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid5->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","5")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid6->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","6")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid7->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","7")
                openActivity(ChatActivity::class.java,bundle)
            }
            R.id.iv_main_grid8->{
                var bundle = Bundle()
                bundle.putString("CHAT_TYPE","8")
                openActivity(ChatActivity::class.java,bundle)
            }
        }
    }

    /**
     * Pairs with attachView in initData; the presenter stays attached between onDestroyView and
     * this call, which is why showUserInfo checks for a live view.
     */
    override fun onDestroy() {
        super.onDestroy()
        homePresenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清除视图缓存
        clearViewCache()
    }

    /**
     * Dropping cached views when the view is destroyed keeps a recreated layout from being served
     * references into the old one.
     */
    private fun clearViewCache() {
        viewCache.clear()
    }

    // 带缓存的 findViewById
    private fun getCachedView(@IdRes id: Int): View? {
        // A cache hit is returned directly; otherwise the current root view is searched and only a
        // non-null result is stored, so while view is null nothing is cached and null comes back.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    override fun onResume() {
        super.onResume()
        // TextUtils.isEmpty treats a null token like an empty one, so both cases go to
        // loginByDevice.
        if (!TextUtils.isEmpty(userManager?.getToken())) {
            homePresenter.loadUserInfo()
        } else {
            homePresenter.loginByDevice()
        }
    }

    /**
     * Hiding and showing are mapped onto onPause and onResume, so showing the fragment again
     * reloads user info or logs in by device.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
        super.onHiddenChanged(hidden)
    }

    override fun showUserInfo(data: UserBean) {
        // The result can arrive after the fragment is detached, its view is destroyed or the
        // activity is finishing. requireActivity would throw when detached.
        if (activity != null && view != null && !requireActivity().isFinishing) {
            updateAvatar(data)
        }
    }

    private fun updateAvatar(bean: UserBean) {
        // Logged in with an openid loads the remote head image; logged in with only a mobile shows
        // the default avatar; anything else, including being logged out, shows the entry icon. The
        // casts require civ_main_icon to be a RoundedImageView in the live layout.
        if (userManager.isLogin() && !TextUtils.isEmpty(bean.openid)) {
            ImageLoader.load(requireContext(), bean.head, getCachedView(R.id.civ_main_icon) as RoundedImageView)
        } else {
            if (userManager.isLogin() && !TextUtils.isEmpty(bean.mobile)) {
                (getCachedView(R.id.civ_main_icon) as RoundedImageView).setImageResource(R.mipmap.ic_my_avat)
            } else {
                (getCachedView(R.id.civ_main_icon) as RoundedImageView).setImageResource(R.mipmap.ic_my_entry)
            }
        }
    }

}

/*
 * Runs the first-launch guide. It starts a device login through DevicePresenter, then shows three
 * guide pages in a ViewPager with a page indicator. The start button moves forward one page per
 * tap. A tap on the last page leaves the guide for MainActivity when no token is stored, or for
 * VipActivity flagged with IS_GUIDE when one is. currentPage is shared between the button and
 * swipes, so both move from the same position.
 */
package com.obvalin.bidaai.ui.activitys

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity

import app.presenter.DevicePresenter
import manager.UserManager
import contract.DeviceView
import adapters.GuidePagerAdapter
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity(), DeviceView {

    private var currentPage = 0
    private var guideLayouts = intArrayOf(R.layout.item_guide1, R.layout.item_guide2, R.layout.item_guide3)
    private val guidePresenter by lazy { DevicePresenter() }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            pageIndicatorView.setSelection(position)
            // Keeps currentPage in step with swipes, so the next button tap advances from the page
            // actually shown.
            updateCurrentPage(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun hasPrimaryBackground(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun initView() {
        guidePresenter.attachView(this)
        guidePresenter.loginByDevice()
        setupViewPager()
    }

    private fun setupViewPager() {
        pageIndicatorView.setCount(guideLayouts.size)
        val adapter = GuidePagerAdapter(this, guideLayouts)
        vp_guide_viewpager.adapter = adapter
        vp_guide_viewpager.setOnPageChangeListener(pageChangeListener)
        btn_guide_start.setOnClickListener { onStartClicked(it) }
    }

    private fun onStartClicked(view: View) {
        // Increments before the check. On the last page, index 2, a tap makes currentPage 3, which
        // equals the three layouts and triggers navigation.
        vp_guide_viewpager.currentItem = ++currentPage
        if (currentPage == guideLayouts.size) {
            if (TextUtils.isEmpty(UserManager.getInstance().token)) {
                openActivity(MainActivity::class.java)
            } else {
                val params = Bundle()
                params.putBoolean("IS_GUIDE", true)
                openActivity(VipActivity::class.java, params)
            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    fun updateCurrentPage(position: Int) {
        currentPage = position
    }

    override fun onDestroy() {
        super.onDestroy()
        guidePresenter.detachView()
        // Removes the listener set in setupViewPager once the activity is destroyed.
        vp_guide_viewpager.setOnPageChangeListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key, so back cannot leave the guide; only the start button exits it.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
}

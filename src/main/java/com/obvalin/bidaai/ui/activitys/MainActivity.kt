/*
 * Hosts the main screen: a fragment container that starts on MainFragment, a bottom tab row, and
 * key handling. initView adds the home fragment and records it as currentFragment, which
 * switchFragment needs before any switch. The "my" tab opens MyActivity instead of swapping a
 * fragment. A VIP dialog is shown at start when the user is not logged in. Back must be pressed
 * twice within two seconds to exit, and the volume keys change the music stream.
 */
package com.obvalin.bidaai.ui.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.fragment.MainFragment
import com.obvalin.bidaai.ui.widgets.DialogListener
import com.obvalin.bidaai.ui.widgets.VipDialog
import tracking.EventTracker
import manager.UserManager

class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created lazily in initView or showHomeTab and reused afterwards, so the home tab keeps one
     * MainFragment instance.
     */
    private var homeFragment: Fragment? = null
    /**
     * The fragment now visible in content_layout; switchFragment hides it before showing the next
     * one.
     */
    private var currentFragment: Fragment? = null

    private var contentLayout: LinearLayout? = null
    private var loanTabIcon: ImageView? = null
    private var myTabIcon: ImageView? = null

    private var audioManager: AudioManager? = null

    /**
     * Time of the last back press that only showed the toast, in milliseconds; 0 until the first
     * press.
     */
    private var lastBackPressTime: Long = 0

    /** 统一切换 Fragment */
    private fun switchFragment(transaction: FragmentTransaction, to: Fragment) {
        // Returns early when the target is already showing. Otherwise currentFragment must be
        // non-null here, which holds once initView has added the home fragment.
        if (currentFragment === to) return
        (if (!to.isAdded) {
            // First use: the fragment is added to the container after the current one is hidden,
            // so only one is visible.
            transaction.hide(currentFragment!!).add(R.id.content_layout, to)
        } else {
            transaction.hide(currentFragment!!).show(to)
        }).commit()
        // Updated only after commit, so the next call hides the fragment that is now on screen.
        currentFragment = to
    }

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        contentLayout = findViewById<LinearLayout>(R.id.content_layout)
        loanTabIcon = findViewById<ImageView>(R.id.tab_iv_loan)
        myTabIcon = findViewById<ImageView>(R.id.tab_iv_my)

        findViewById<View>(R.id.tab_rl_loan).setOnClickListener(this)
        findViewById<View>(R.id.tab_rl_my).setOnClickListener(this)

        // 默认主页
        if (homeFragment == null) homeFragment = MainFragment()
        // Adds the fragment only if it is not already attached, so the same instance is not added
        // twice.
        if (!homeFragment!!.isAdded) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.content_layout, homeFragment!!).commit()
            currentFragment = homeFragment
        }

        // Marks the loan tab as selected to match the home fragment shown by default.
        loanTabIcon?.isSelected = true
        val isLogin = UserManager.getInstance().isLogin()
        if (!isLogin) {
            showVipDialog()
        }

        EventTracker.getInstance(activityContext).track(1)
    }

    /**
     * Kept in a field so the dialog's own listener and onDestroy can dismiss this instance.
     */
    private var vipDialog :VipDialog? = null
    private fun showVipDialog(){
        vipDialog = VipDialog(activityContext, object :DialogListener(){
            override fun onClick(v: View) {
                // Any click dismisses the dialog while the activity is still alive; the pay button
                // also opens VipActivity afterwards.
                if (!isFinishing){
                    if (null!= vipDialog && vipDialog?.isShowing == true){
                        vipDialog?.dismiss()
                    }
                }
                if (v.id== R.id.tvDialogVipPay){
                    openActivity(VipActivity::class.java)
                }
            }

        })
        vipDialog?.show()

    }

    /**
     * Opens a separate activity, so currentFragment and the tab icon states stay as they were.
     */
    private fun showMyTab() {
        openActivity(MyActivity::class.java)
    }

    fun showHomeTab() {
        if (homeFragment == null) homeFragment = MainFragment()
        val ft = supportFragmentManager.beginTransaction()
        switchFragment(ft, homeFragment!!)
        loanTabIcon!!.isSelected = true
        myTabIcon!!.isSelected = false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tab_rl_loan -> showHomeTab()
            R.id.tab_rl_my -> showMyTab()
        }
    }

    /**
     * Leaves outState empty, so nothing is saved here for recreation, and initView builds the home
     * fragment again.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用父类，跳过默认的状态保存
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val currentTimeMillis = System.currentTimeMillis()
                // Exits when this press is under 2000 ms after the last one. Example: a press at
                // 10000 stores the time; a press at 11500 gives 1500, so the app exits; a press at
                // 12500 gives 2500, which shows the toast again and restarts the window.
                if (currentTimeMillis - lastBackPressTime < 2000L) {
                    mintsApp.exitApp()
                } else {
                    showToast("再次点击退出" + getString(R.string.app_name))
                    this.lastBackPressTime = currentTimeMillis
                }
                // Back is always consumed, so the default finish never runs.
                true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Raises the music stream by one step and shows the system volume UI; returning
                // true stops the default key handling.
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it is not left open on a destroyed activity.
        vipDialog?.dismiss()
        currentFragment = null
        audioManager = null
    }
}

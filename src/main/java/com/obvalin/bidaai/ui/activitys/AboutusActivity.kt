/*
 * Shows an about screen with a title, a back arrow, the app name and version, and two links that
 * open WebActivity with a title and a URL in a Bundle. initView fills in the texts and sets
 * long-press toasts for channel and package info. It also sets a multi-click handler on the
 * version text that requests the order record. It wires the plain click listeners last. onClick
 * then routes each click by view id.
 */
package com.obvalin.bidaai.ui.activitys

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiRequester
import app.device.AgreementUrls
import app.net.HttpObserver
import app.util.AppVersionUtils
import com.bytedance.hume.readapk.HumeSDK
import com.obvalin.bidaai.MintsApplication
import com.obvalin.bidaai.R
import com.obvalin.bidaai.mvp.model.BaseResponse
import com.obvalin.bidaai.mvp.model.OrderRecordBean
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.ui.widgets.MultiClickListener
import com.obvalin.bidaai.utils.AppMetaData
import com.obvalin.bidaai.utils.ToastUtils
import com.obvalin.library.net.neterror.Throwable

@SuppressLint("SetTextI18n")
class AboutusActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId() = R.layout.activity_aboutus

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    /**
     * The activity itself is the listener for these three views, so every click on them goes
     * through onClick.
     */
    private fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_left_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAboutasService).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAboutasPolicy).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.iv_left_icon -> finish()
            R.id.tvAboutasService -> {
                // Both agreement links pass the same two Bundle keys and differ only in their
                // title string and URL.
                openActivity(WebActivity::class.java, Bundle().apply {
                    putString("web_title", getString(R.string.register_name))
                    putString("web_url", AgreementUrls.userAgreementUrl())
                })
            }
            R.id.tvAboutasPolicy -> {
                openActivity(WebActivity::class.java, Bundle().apply {
                    putString("web_title", getString(R.string.privacy_name))
                    putString("web_url", AgreementUrls.privacyPolicyUrl())
                })
            }
        }
    }

    override fun initView() {

        // The version label is the app name, then " v", then the version name, so version 1.2.0
        // ends the text with " v1.2.0".
        findViewById<TextView>(R.id.tvAboutasVersion).text =
            "${getString(R.string.app_name)} v${AppVersionUtils.getVersionName(activityContext)}"

        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<ImageView>(R.id.iv_left_icon).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.ic_arrow_back)
        }

        // The long press shows the CHANNEL_NAME manifest meta-data beside the channel reported by
        // HumeSDK. Returning true consumes the long press.
        findViewById<ImageView>(R.id.ivAboutasIcon).setOnLongClickListener { v ->
            ToastUtils.show(this@AboutusActivity,
                "自有渠道：${
                    AppMetaData.readMetaData(
                        MintsApplication.getAppContext(), "CHANNEL_NAME"
                    )
                }\n 头条渠道：${HumeSDK.getChannel(activityContext)}"
            )
            true
        }
        // Returning true consumes the long press, so it does not also trigger the click listener
        // set on this same view below.
        findViewById<TextView>(R.id.tvAboutasVersion).setOnLongClickListener { v ->
            ToastUtils.show(this@AboutusActivity, "包名：com.obvalin.bidaai")
            true
        }

        // Only onClickValid is overridden, so MultiClickListener decides which clicks reach it.
        // Each valid click sends the service manager's token to getOrderRecord, and neither
        // callback changes the screen.
        findViewById<TextView>(R.id.tvAboutasVersion).setOnClickListener(object: MultiClickListener() {
            override fun onClickValid(v: View?) {
                ApiRequester.create(mintsApp)
                    .getOrderRecord(mintsApp.serviceManager.getToken(), object: HttpObserver<BaseResponse<OrderRecordBean>>() {
                        override fun onError(e: Throwable) {
                        }

                        override fun onSuccess(t: BaseResponse<OrderRecordBean>) {
                            // the status is read but not acted upon
                            t.status
                        }
                    })
            }
        })

        // Runs after the views above are set up, so the back icon is visible and has its arrow
        // image before it receives clicks.
        initClickListeners()
    }
}

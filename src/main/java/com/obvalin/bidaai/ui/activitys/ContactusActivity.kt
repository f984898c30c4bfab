/*
 * Shows a contact page with a back arrow and two tappable entries. Tapping the WeChat entry copies
 * its displayed text to the clipboard and tells the user to search for it in WeChat. Tapping the
 * phone entry opens the dialer.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.Intent
import android.net.Uri
import android.view.View

import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity

import com.obvalin.bidaai.utils.ClipboardUtils
import kotlinx.android.synthetic.main.activity_contactus.*

class ContactusActivity : BaseActivity(), View.OnClickListener {

    override fun hasPrimaryBackground(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_contactus

    override fun initView() {
        tv_title.text = "联系我们"
        iv_left_icon.visibility = View.VISIBLE
        iv_left_icon.setImageResource(R.mipmap.ic_arrow_back)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        iv_left_icon.setOnClickListener(this)
        tv_wechat.setOnClickListener(this)
        tv_phone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_icon -> finish()
            R.id.tv_wechat -> {
                showToast("公众号已复制，请打开微信搜索关注")
                ClipboardUtils.copyToClipboard(tv_wechat.text.toString())
            }
            R.id.tv_phone -> {
                // ACTION_DIAL only opens the dialer with the label's number filled in; the user
                // still places the call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${tv_phone.text}")
                }
                startActivity(intent)
            }
        }
    }
}

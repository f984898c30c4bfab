/*
 * Shows one page named by the "web_title" and "web_url" extras inside a BrowserLayout. initView
 * uses the fields that readIntentExtras fills in. A starting URL containing ".apk" is not loaded.
 * One containing "pgyer" is handed to another app through ACTION_VIEW, and this screen then
 * closes. Any other non-empty URL loads with a WebViewClient that intercepts the same patterns
 * plus two payment schemes during navigation. Back steps through page history before closing, and
 * onDestroy clears the web cache and releases the browser.
 */
package com.obvalin.bidaai.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.obvalin.bidaai.R
import com.obvalin.bidaai.ui.activitys.base.BaseActivity
import com.obvalin.bidaai.utils.WebCacheUtils
import com.obvalin.library.widgets.BrowserLayout

class WebActivity : BaseActivity(), View.OnClickListener {

    private var webTitle: String = ""
    private var webUrl: String = ""

    override fun readIntentExtras(bundle: Bundle?) {
        super.readIntentExtras(bundle)
        bundle?.let {
            // The defaults apply only to missing keys; a null bundle leaves both fields empty, so
            // initView shows the fallback title, then toasts and closes.
            webTitle = it.getString("web_title", "推荐")
            webUrl = it.getString("web_url", "")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun hasPrimaryBackground(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_activity_back -> {
                val browser = findViewById<BrowserLayout>(R.id.browser_layout)
                // Back walks the page history first and closes the screen only at the first page.
                if (browser != null && browser.canGoBack()) browser.goBack() else finish()
            }
            R.id.iv_activity_quit -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whichever page was shown.
        WebCacheUtils.clear()
        val webLayout = findViewById<BrowserLayout>(R.id.browser_layout)
        webLayout?.apply {
            destroyDrawingCache()
            release()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val browser = findViewById<BrowserLayout>(R.id.browser_layout)
            // Without history, back falls through to the default handling, which closes the
            // activity.
            if (browser.canGoBack()) {
                browser.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        findViewById<ProgressBar>(R.id.pb_web).progress = 0
        // title
        if (webTitle.isEmpty()) {
            findViewById<TextView>(R.id.tv_activity_title).text = "推荐"
        } else {
            findViewById<TextView>(R.id.tv_activity_title).text = webTitle
        }

        // back buttons
        findViewById<ImageView>(R.id.tv_activity_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_activity_quit).setOnClickListener(this)

        // a link containing .apk is not loaded here
        if (webUrl.isNotEmpty() && webUrl.contains(".apk")) {
            return
        }

        // pgyer links are handed to another app
        if (webUrl.isNotEmpty() && webUrl.contains("pgyer")) {
            // The ".apk" test runs first, so a URL containing both ".apk" and "pgyer" is never
            // handed off.
            val uri = Uri.parse(webUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            finish()
            return
        }

        if (webUrl.isNotEmpty()) {
            val browser = findViewById<BrowserLayout>(R.id.browser_layout)
            val web = browser.webView
            // When webView is null, no client is set, but loadUrl below still runs.
            web?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // 拦截 apk 下载
                    if (url.contains(".apk")) {
                        // Returning true marks the URL as handled, so the WebView does not load
                        // it.
                        return true
                    }
                    if (url.contains("pgyer") || url.contains("weixin://wap/pay") || url.contains("alipays://platformapi/startApp")) {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        return true
                    }
                    // Any other URL is left to the WebView to load itself.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            browser.loadUrl(webUrl)
        } else {
            // An empty URL closes the screen after a short message.
            showToast("获取URL地址失败")
            finish()
        }
    }
}

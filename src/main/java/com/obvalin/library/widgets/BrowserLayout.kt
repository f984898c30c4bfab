/*
 * Creates its WebView in code, turns on JavaScript and DOM storage, sets a plain WebViewClient,
 * and fills itself with the WebView. loadUrl, canGoBack and goBack pass straight through to it.
 * release stops the WebView, detaches it and destroys it.
 */
package com.obvalin.library.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.obvalin.bidaai.R

/**
 * Holds the screen's WebView; the load progress goes to the activity's `pb_web` bar, which hides
 * when the page is done.
 */
class BrowserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val webView: WebView = WebView(context)

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is looked up on every progress change; progress is ignored when the
                // context is not an Activity or the screen has no such bar.
                val bar = (context as? Activity)?.findViewById<ProgressBar>(R.id.pb_web) ?: return
                bar.progress = newProgress
                bar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun canGoBack() = webView.canGoBack()

    fun goBack() = webView.goBack()

    fun release() {
        webView.stopLoading()
        removeView(webView)
        webView.destroy()
    }
}

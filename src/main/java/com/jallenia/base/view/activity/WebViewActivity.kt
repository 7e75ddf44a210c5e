/*
 * Hosts a WebView created in code inside the layout's frame, loads the intent's "url" extra and
 * shows each finished page's title in the header. The onBackPressed override goes back one page
 * while the WebView has history, and otherwise lets the activity close.
 */
package com.jallenia.base.view.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.R
import unnamed.ContextWebView

/** Shows the web page given in the extra "url" (agreements, rules); back goes back in the page first. */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val title = findViewById<TextView>(R.id.tv_web_title)
        // The lateinit field is assigned here, before onBackPressed can read it.
        webView = ContextWebView(this).also { findViewById<FrameLayout>(R.id.web_view).addView(it) }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // This runs after every page load, so the header follows the page being shown.
                title.text = view.title
            }
        }
        findViewById<ImageView>(R.id.iv_web_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}

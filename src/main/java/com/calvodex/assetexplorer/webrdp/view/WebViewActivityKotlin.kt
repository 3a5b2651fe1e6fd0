package com.calvodex.assetexplorer.webrdp.view

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityWebRdpWebviewBinding

/**
 * Shows the web RDP session of a workstation. Extras: webview_title (toolbar title) and
 * webview_url (the page to load).
 */
class WebViewActivityKotlin : BaseActivityKotlin() {

    private lateinit var viewBinding: ActivityWebRdpWebviewBinding
    private var name: String? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebRdpWebviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Must run before the toolbar setup, which uses name as the title.
        readIntent()
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow))
        supportActionBar?.title = name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        populateScreen()
    }

    private fun readIntent() {
        val intent = intent
        name = intent.getStringExtra("webview_title")
        url = intent.getStringExtra("webview_url")
    }

    private fun populateScreen() {
        // The remote desktop client is a script page, so it needs JavaScript and DOM storage, and
        // its redirects stay inside this WebView.
        viewBinding.webview.settings.javaScriptEnabled = true
        viewBinding.webview.settings.domStorageEnabled = true
        viewBinding.webview.webViewClient = WebViewClient()
        viewBinding.webview.loadUrl(url.toString())
    }

    override fun onDestroy() {
        // Ends the remote session along with the screen.
        viewBinding.webview.destroy()
        super.onDestroy()
    }
}

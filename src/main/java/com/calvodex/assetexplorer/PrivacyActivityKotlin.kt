/*
 * Shows a web page in a web view under a toolbar. The toolbar title and the page address come from
 * the starting intent's "webview_title" and "webview_url" extras.
 */
package com.calvodex.assetexplorer

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.ActivityWebRdpWebviewBinding

class PrivacyActivityKotlin : BaseActivityKotlin() {

    private lateinit var viewBinding: ActivityWebRdpWebviewBinding
    private var name: String? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebRdpWebviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // readIntent has to run before the title is set and before populateScreen, since both read
        // the fields it fills.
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
        // JavaScript is switched on before loading so the page's scripts run.
        viewBinding.webview.settings.javaScriptEnabled = true
        // A missing URL extra leaves url null, and toString() then turns it into the text "null",
        // which is loaded as the address.
        viewBinding.webview.loadUrl(url.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Shows a web page in a WebView under a toolbar. onCreate reads the title and URL from the
 * webview_title and webview_url extras, binds the views and sets the title, then loads the URL
 * with JavaScript enabled. The toolbar's navigation button goes back.
 */
package com.calvodex.assetexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.basesetup.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String name, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_rdp_webview);
        // Read before the toolbar setup so that name is ready for setTitle. A missing extra leaves
        // the field null.
        readIntent();
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        populateScreen();
    }

    private void readIntent() {
        Intent i = getIntent();
        name = i.getStringExtra("webview_title");
        url = i.getStringExtra("webview_url");
    }

    private void populateScreen() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

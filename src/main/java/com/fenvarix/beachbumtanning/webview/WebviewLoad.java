package com.fenvarix.beachbumtanning.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.header.Header;

/**
 * Shows the page of the "url" extra in a WebView under a header titled by the "title" extra.
 */
public class WebviewLoad extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_load);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.webview);
        // JavaScript and DOM storage are off by default in a WebView; pages that rely on either
        // only work with them turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links open in this WebView
        webView.setWebViewClient(new WebViewClient());
        // A missing "url" extra reaches serverUrl as null, since getStringExtra gives null for an
        // absent key.
        webView.loadUrl(NetworkGlobals.serverUrl(getIntent().getStringExtra("url")));
    }
}

package com.fenvarix.beachbumtanning.giftcards;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.header.Header;

public class amexpayment extends Activity {

    String url = "";
    ProgressDialog pd;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amex_payment);
        webView = (WebView) findViewById(R.id.webView1);

        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, "Payment");
        Intent i = getIntent();
        url = i.getStringExtra("url");
        Log.d("SKP", "onCreate: url of amex " + url);
        // Script and DOM storage are switched on before the first load so the hosted page can use
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        final Activity activity = amexpayment.this;
        pd.show();
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Dismiss the loading dialog once the page has fully loaded
                activity.setProgress(progress * 100);
                if (progress == 100) {
                    pd.dismiss();
                }
            }
        });

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors are only logged; the dialog and the page stay as they are.
                Log.d("SKP", "onReceivedError: " + error.getDescription());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("SKP", "onPageFinished: " + url);
                if (url.contains("amex://success")) {

                } else if (url.contains("amex://error")) {

                } else if (url.contains("amex://cancel")) {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("SKP", "onPageStarted: " + url);

                if (url.contains("amex://success")) {
                    webView.setVisibility(View.INVISIBLE);
                    String[] urlArray = url.split("=");
                    Intent intent =new Intent();
                    intent.putExtra("transid",urlArray[1]);
                    setResult(Activity.RESULT_OK,intent);
                    finish();

                } else if (url.contains("amex://error")) {
                    // Error and cancel both return RESULT_CANCELED with no data, so the caller
                    // cannot tell them apart.
                    webView.setVisibility(View.INVISIBLE);
                    setResult(Activity.RESULT_CANCELED);
                    finish();


                } else if (url.contains("amex://cancel")) {
                    webView.setVisibility(View.INVISIBLE);
                    setResult(Activity.RESULT_CANCELED);
                    finish();

                }
            }

        });
    }
}

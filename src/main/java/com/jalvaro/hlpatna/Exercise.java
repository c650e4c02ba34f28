/*
 * Full-screen web page viewer: the caller passes the URL in the "address" extra and the title in
 * "heading". onCreate binds and configures the WebView. Only if a network is up does it clear
 * cached web data and load the page; offline it toasts and closes at once. The system back key
 * starts MainActivity again, while the on-screen back button only finishes.
 */
package com.jalvaro.hlpatna;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Exercise extends AppCompatActivity {
    WebView wvLoader;
    Button btnBack;
    TextView tvHeading;
    String webAddress;
    Intent intent;
    String strHeading;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        init();
        // Finishing when offline relies on isConnected having already shown the toast.
        if (isConnected()) {
            cleanWebView();
            startWebView(webAddress);
        } else
            finish();
    }

    public void init() {
        wvLoader = (WebView) findViewById(R.id.wvExercise);
        btnBack = (Button) findViewById(R.id.btnWebBack);
        tvHeading = (TextView) findViewById(R.id.tvHeader);
        intent = getIntent();
        webAddress = intent.getStringExtra("address");
        strHeading = intent.getStringExtra("heading");
        // Overview mode with a wide viewport loads pages that declare a wide layout zoomed out to
        // fit the screen. Built-in zoom lets the user pinch back in.
        wvLoader.getSettings().setJavaScriptEnabled(true);
        wvLoader.getSettings().setLoadWithOverviewMode(true);
        wvLoader.getSettings().setUseWideViewPort(true);
        wvLoader.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        wvLoader.setScrollbarFadingEnabled(false);
        wvLoader.getSettings().setBuiltInZoomControls(true);
        wvLoader.setBackgroundColor(Color.TRANSPARENT);
        tvHeading.setText(strHeading);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void startWebView(String url) {
        // The first client loads each followed link inside this same view. Right after loadUrl
        // starts, it is replaced by a client returning false, which also keeps navigation inside
        // the WebView.
        wvLoader.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                view.loadUrl(urlNewString);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });
        wvLoader.loadUrl(url);
        wvLoader.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                return false;
            }
        });
    }

    /**
     * Clears the WebView cache, disk files included, and deletes two named WebView databases, so
     * the page loads without previously cached content.
     */
    private void cleanWebView() {
        context = this;
        wvLoader.clearCache(true);
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /**
     * Unlike the ContactActivity version, this one always toasts when offline.
     */
    public Boolean isConnected() {
        Boolean connection = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() != null)
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            connection = true;
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.netconnectionmessage), Toast.LENGTH_LONG).show();
            connection = false;
        }
        return connection;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. MainActivity is then started fresh, because it
        // finishes itself when it opens this screen.
        super.onBackPressed();
        Intent intentHome = new Intent(this, MainActivity.class);
        startActivity(intentHome);
        finish();
    }

}

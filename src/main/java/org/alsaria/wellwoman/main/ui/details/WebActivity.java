/*
 * Shows a full-screen WebView loading the "website" extra, with the "title" extra as the activity
 * title.
 */
package org.alsaria.wellwoman.main.ui.details;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the "title" extra and loads the "website" extra's address.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("website"));
    }
}

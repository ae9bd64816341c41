/*
 * Screen holding a single WebView that loads AppConfig.privacyLink when the screen is created. The
 * link is read only then, so a later change appears the next time the screen opens.
 */
package com.zennevan.hairtrimmer.Splash.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import common.AppConfig;

/**
 * The privacy page: shows AppConfig.privacyLink.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(AppConfig.privacyLink);
    }
}

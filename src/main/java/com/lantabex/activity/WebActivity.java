/*
 * Shows a web page in a WebView, taking the URL from the "web_url" intent extra and the title from
 * "page_title". JavaScript is enabled, and a progress bar is driven by ProgressWebChromeClient.
 * The back key first moves back through the WebView's history and only finishes the activity when
 * no earlier page exists.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import display.ThemeApplier;

import widget.ProgressWebChromeClient;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import app.callbacks.MultiRegistryHandler;
import app.callbacks.WebViewUrlClient;

public class WebActivity extends BaseActivity {

    public static final int WEB_REQUEST_ID = 0;
    public WebView webView;

    @Override
    public final int F() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //noinspection SourceLockedOrientationActivity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new MultiRegistryHandler(0));

        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        Intent intent = getIntent();
        String webUrl = intent.getStringExtra("web_url");
        String webTitle = intent.getStringExtra("page_title");

        // On TV boxes this on-screen back arrow is hidden, leaving navigation to the remote's back
        // key.
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 24));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(webTitle);

        ProgressBar progressBar = findViewById(R.id.pb_web);

        webView = findViewById(R.id.web);
        webView.setWebViewClient(new WebViewUrlClient());
        // The progress bar is handed to the chrome client with code 1, which drives it while pages
        // load.
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar, 1));
        // JavaScript is turned on before the first loadUrl so the initial page can run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing URL extra leaves the WebView empty rather than loading anything.
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }

        // On TV boxes the WebView takes focus so the remote scrolls and clicks inside the page.
        if (DeviceUtils.isTvBox(this)) {
            webView.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 19));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Example: after following two links, two back presses return through those pages,
                // and a third finishes the activity.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

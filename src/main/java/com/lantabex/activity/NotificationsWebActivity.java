/*
 * Shows one notification from AppConfig.errorLog, picked by AppState.notificationIndex, which must
 * be set before this activity starts. A link opens in a JavaScript-enabled web view with a
 * progress bar. Without a link, the title and message are rendered as a small HTML page. Back
 * walks the web view's history before closing.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import app.callbacks.InsetsPaddingListener;
import app.config.AppConfig;
import app.util.AppUtils;
import config.AppState;
import display.ThemeApplier;
import model.NotificationItem;
import theme.ThemeUtils;
import widget.ProgressWebChromeClient;

/**
 * The notification picked in NotificationsActivity (AppState.notificationIndex): its link in a web view, or, without
 * one, its title and message.
 */
public class NotificationsWebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public final int F() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(4));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 17));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        webView = findViewById(R.id.web);
        ProgressBar progressBar = findViewById(R.id.pb_web);
        // The chrome client drives the page-load progress bar.
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar, 1));
        webView.getSettings().setJavaScriptEnabled(true);
        // The index is shared static state and the list can shrink, so an index of -1, or one
        // equal to the size, closes the screen before get could throw.
        if (AppState.notificationIndex < 0 || AppState.notificationIndex >= AppConfig.errorLog.size()) {
            finish();
            return;
        }
        // The list is cast item by item, so the entry at this index must be a NotificationItem.
        NotificationItem item = (NotificationItem) AppConfig.errorLog.get(AppState.notificationIndex);
        ((TextView) findViewById(R.id.tv_page_title)).setText(item.title);
        // status holds the notification's link.
        if (!TextUtils.isEmpty(item.status)) {
            // The link passes through AppUtils.stubHost before it is loaded.
            webView.loadUrl(AppUtils.stubHost(item.status));
        } else {
            // Escaping makes markup in the text show literally, so a title of "<b>Hi</b>" appears
            // with its tags rather than in bold.
            String page = "<h3>" + Html.escapeHtml(item.title) + "</h3><p>" + Html.escapeHtml(item.subtitle) + "</p>";
            // With a null base URL the page gets no origin of its own to resolve relative links
            // against.
            webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        }
        if (DeviceUtils.isTvBox(this)) {
            webView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps back through the pages visited in the web view, and closes the
            // screen only when there is no page to go back to.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

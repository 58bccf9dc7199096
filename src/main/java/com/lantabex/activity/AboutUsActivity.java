/*
 * Shows a landscape About screen. The company, email, website, contact and description fields are
 * read from shared preferences through an ApiClient, and each falls back to "N/A" when its stored
 * string is empty. The version label is set to a fixed string. Theme, window insets and the
 * background are applied before the text views are filled. Back and Home are handled in onKeyDown,
 * and a back-dispatcher callback is also registered.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;

import display.ThemeApplier;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import androidx.core.view.ViewCompat;

import data.ApiClient;

import java.util.WeakHashMap;

import app.callbacks.InsetsPaddingListener;

import theme.ThemeUtils;

public class AboutUsActivity extends BaseActivity {

    /**
     * Returns the layout resource this screen is built from, here the about-us layout.
     */
    @Override
    public final int F() {
        return R.layout.activity_about_us;
    }

    public ApiClient prefsHelper;
    public TextView companyView, emailView, websiteView, contactView, descriptionView;
    public TextView versionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(7);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        d_2.r(this);
        d_2.s(this);

        // The background drawable is picked at runtime by ThemeUtils for this context, so it
        // overrides whatever the layout declares.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 7));

        // On a TV box the on-screen back arrow is hidden, which leaves the remote's Back key,
        // handled in onKeyDown, as the way out.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefsHelper = new ApiClient(this);
        companyView = findViewById(R.id.tv_company);
        emailView = findViewById(R.id.tv_email);
        websiteView = findViewById(R.id.tv_website);
        contactView = findViewById(R.id.tv_contact);
        descriptionView = findViewById(R.id.tv_app_des);
        versionView = findViewById(R.id.tv_version);

        // Every key is read with an empty-string default, so a missing key and an empty stored
        // value look the same. For example, an absent app_author yields "", TextUtils.isEmpty is
        // true, and the company view shows N/A.
        String author = ((SharedPreferences) prefsHelper.sharedPreferences).getString("app_author", "");
        companyView.setText(TextUtils.isEmpty(author) ? "N/A" : author);
        String email = ((SharedPreferences) prefsHelper.sharedPreferences).getString("app_email", "");
        emailView.setText(TextUtils.isEmpty(email) ? "N/A" : email);
        String website = ((SharedPreferences) prefsHelper.sharedPreferences).getString("app_website", "");
        websiteView.setText(TextUtils.isEmpty(website) ? "N/A" : website);
        String contact = ((SharedPreferences) prefsHelper.sharedPreferences).getString("app_contact", "");
        contactView.setText(TextUtils.isEmpty(contact) ? "N/A" : contact);
        String description = ((SharedPreferences) prefsHelper.sharedPreferences).getString("app_description", "");
        descriptionView.setText(TextUtils.isEmpty(description) ? "N/A" : description);
        versionView.setText("3.1.0");

        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 1));
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on. Back finishes this screen and Home goes through
        // ThemeUtils.goHome, and both return true so the key is not handled again. Every other key
        // falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(AboutUsActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

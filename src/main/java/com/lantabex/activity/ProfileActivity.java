/*
 * Landscape account screen that reads the current profile from an ApiClient session and its
 * SharedPreferences and fills a card with name, connection usage, expiry date, user name, message
 * and status. Everything is read once in onCreate, so changes to the stored values show only when
 * the activity is created again. The status area switches between an active label and a view
 * showing the raw status text, and the back and home keys leave the screen directly.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import com.lantabex.R;

import androidx.activity.EdgeToEdge;

import java.util.WeakHashMap;

import data.ApiClient;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import app.callbacks.InsetsPaddingListener;

public class ProfileActivity extends BaseActivity {

    public static final int defaultFlag = 0;

    public ApiClient session;

    public TextView profileName, activeConnections, cardExpiry, cardUserName, profileNote, tvActive, tvActiveNone;

    @Override
    public final int F() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        session = new ApiClient(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // The back arrow is wired for touch devices but hidden on TV boxes, where the remote's
        // back key, handled in onKeyDown, closes the screen.
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(ProfileActivity.this, 19));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileName = findViewById(R.id.tv_profile_name);
        activeConnections = findViewById(R.id.tv_active_connections);
        cardExpiry = findViewById(R.id.tv_card_expiry);
        cardUserName = findViewById(R.id.card_any_name);
        profileNote = findViewById(R.id.tv_profile_note);
        tvActive = findViewById(R.id.tv_active);
        tvActiveNone = findViewById(R.id.tv_active_none);

        profileName.setText(session.getProfileName());
        // Shows current over maximum connections as stored strings, e.g. active_cons "1" and
        // max_connections "4" give "1 / 4"; missing keys yield " / ".
        String connections = ((SharedPreferences) session.sharedPreferences).getString("active_cons", "") + " / " + ((SharedPreferences) session.sharedPreferences).getString("max_connections", "");
        activeConnections.setText(connections);
        // The expiry comes from the session as a number and is formatted with the MMMM dd, yyyy
        // pattern.
        String dateTime = FormatUtils.convertIntToDate(session.getExpiryDate(), "MMMM dd, yyyy");
        cardExpiry.setText(dateTime);
        cardUserName.setText(session.getUserName());
        profileNote.setText(((SharedPreferences) session.sharedPreferences).getString("message", ""));
        // Exact, case-sensitive match on Active; any other value, including a missing key read as
        // empty, shows tvActiveNone with that raw text, which may be blank.
        if (((SharedPreferences) session.sharedPreferences).getString("status", "").equals("Active")) {
            tvActive.setVisibility(View.VISIBLE);
            tvActiveNone.setVisibility(View.GONE);
        } else {
            tvActive.setVisibility(View.GONE);
            tvActiveNone.setVisibility(View.VISIBLE);
            tvActiveNone.setText(((SharedPreferences) session.sharedPreferences).getString("status", ""));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity and home calls ThemeUtils.goHome, both consuming the down
        // event; other keys and key-up events fall through to the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN ) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

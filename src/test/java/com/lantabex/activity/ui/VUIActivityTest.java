/*
 * Checks the VUI home's greeting and expiry text after a saved Xtream login. The activity is
 * opened once and the test waits until ApiClient holds an expiry date; a second instance is then
 * opened and its two text views are checked.
 */
package com.lantabex.activity.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lantabex.AppRun;
import com.lantabex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import data.ApiClient;

/** The VUI theme's own job: the greeting with the user name and the account's expiry date. */
@RunWith(RobolectricTestRunner.class)
public class VUIActivityTest {

    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    @Test
    public void greetsTheUserAndShowsTheExpiryTheAccountGave() throws Exception {
        AppRun.savedXtreamLogin();
        AppRun.open(VUIActivity.class);
        AppRun.idleUntil("re-login", () -> !new ApiClient(AppRun.app()).getExpiryDate().isEmpty());

        VUIActivity home = AppRun.open(VUIActivity.class);

        String greeting = ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString();
        // \w+ matches a single word, so any greeting word passes as long as the user name is demo.
        assertTrue(greeting, greeting.matches("Good \\w+ demo"));
        String expiry = ((TextView) home.findViewById(R.id.tv_exp_date)).getText().toString();
        assertTrue(expiry, expiry.matches("Expires (January 01, 2100|December 31, 2099)"));
    }
}

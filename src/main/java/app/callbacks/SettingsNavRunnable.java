/*
 * Opens one settings-related destination, chosen by the action index given at construction.
 * Targets include an in-app web page for the privacy policy or terms, the app's settings, profile
 * and info screens, system notification or Wi-Fi settings, a feedback prompt, or a dialog. Values
 * 0 to 18 each have their own case, and every other value opens SettingUIActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lantabex.R;
import com.lantabex.activity.AboutUsActivity;
import com.lantabex.activity.NetworkSpeedActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SettingAutomationActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.activity.SettingDownloadActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.activity.SettingGeneralActivity;
import com.lantabex.activity.SettingMultiScreenActivity;
import com.lantabex.activity.SettingPlayerActivity;
import com.lantabex.activity.SettingTimeFormatActivity;
import com.lantabex.activity.SettingUIActivity;
import com.lantabex.activity.WebActivity;


import app.util.AppUtils;
import report.ActionCallback;
import of.DialogHelper;

public final class SettingsNavRunnable implements Runnable {

    public final int action;
    public final SettingActivity activity;
    public SettingsNavRunnable(SettingActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // Cases 0 and 1 both use WebActivity, passing the page address under "web_url" and
                // a localized title under "page_title".
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://panel.example/privacy-policy");
                intent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://panel.example/terms");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                break;
            }
            case 2: {
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            }
            case 3: {
                Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                intent.putExtra("from", "app");
                activity.startActivity(intent);
                break;
            }
            case 4: {
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                break;
            }
            case 5: {
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            }
            case 6: {

                try {
                    Intent intent = new Intent();
                    // From API 26 the app's own notification settings page is opened by package
                    // name. Older versions get the general app details page, addressed by a URI
                    // made of "package:" followed by the package name.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }

                    // Any exception from building or starting this intent, such as no activity
                    // handling the action, is caught and ignored, so the tap does nothing.
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                break;
            }
            case 7: {
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
                break;
            }
            case 8: {
                // Only creates a DialogHelper with the activity; the instance is not kept here.
                new DialogHelper(activity);
                break;
            }
            case 9: {
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            }
            case 10: {
                activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
                break;
            }
            case 11: {
                activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
                break;
            }
            case 12: {
                activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
                break;
            }
            case 13: {
                // Opens the system Wi-Fi settings through an implicit action, not an app class.
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
            }
            case 14: {
                activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
                break;
            }
            case 15: {
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                break;
            }
            case 16: {
                activity.startActivity(new Intent(activity, SettingDownloadActivity.class));
                break;
            }
            case 17: {
                // ActionCallback is built with the activity and shown with the localized feedback
                // string.
                new ActionCallback(activity).show(activity.getString(R.string.feedback));
                break;
            }
            case 18: {
                activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
                break;
            }
            default: {
                // Reached for 19 and above as well as for negative values.
                activity.startActivity(new Intent(activity, SettingUIActivity.class));
            }
        }

    }
}

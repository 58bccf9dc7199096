package androidx.nemosofts.material;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;
import app.dialog.DialogHelper;

/**
 * The clicks of DialogHelper's dialogs that leave them: kinds 2 and 4 are "yes" in the exit dialog (TV and phone
 * layouts) and close the app; kind 3 is the popup ad's image, which opens the ad's link outside the app.
 */
public final class b0_2 implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public b0_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (kind == 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.languageCode));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.finishAffinity();
        }
    }
}

/*
 * Starts the app's LauncherActivity after the device boots. onReceive filters the broadcast action
 * and checks the boot permission on the branches that need it. It then reads the "auto_start"
 * preference and launches through createLauncherIntent. Any exception after the action filter is
 * caught, so a failed launch ends the call quietly.
 */
package com.lantabex.utils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lantabex.activity.LauncherActivity;

import androidx.core.content.ContextCompat;

import ba.AdHelper;

public class BootReceiver extends BroadcastReceiver {

    /**
     * NEW_TASK is required because a receiver's context is not an Activity. On Q and later the
     * existing task is also cleared, and on S and later the activity opens as a new document.
     */
    public static Intent createLauncherIntent(Context context) {
        Intent launchIntent = new Intent(context, LauncherActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
        }
        return  launchIntent;
    }

    @Override
    final public void onReceive(Context context, Intent intent) {
        if ((intent == null) || (intent.getAction() == null)) {
            return;
        }

        String intentAction = intent.getAction();
        // The accepted actions are BOOT_COMPLETED, the two QUICKBOOT_POWERON variants and, on N
        // and later, LOCKED_BOOT_COMPLETED. Any other action returns before anything is created.
        boolean bootCompleted = intentAction.equals(Intent.ACTION_BOOT_COMPLETED);
        boolean quickBootPoweron = intentAction.equals("android.intent.action.QUICKBOOT_POWERON") || intentAction.equals("com.htc.intent.action.QUICKBOOT_POWERON");
        boolean lockedBootCompleted;
        // On N and later, BOOT_COMPLETED and quick boot pass without a permission check.
        // LOCKED_BOOT_COMPLETED counts only when RECEIVE_BOOT_COMPLETED is granted, and a check
        // that throws leaves it false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lockedBootCompleted = false;
            if (intentAction.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
                try {
                    lockedBootCompleted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED;
                } catch (Exception ignored) {
                }
            }
            if (!bootCompleted && !lockedBootCompleted && !quickBootPoweron) {
                return;
            }
        } else {
            // Below N the permission check guards BOOT_COMPLETED itself, so a denied or failing
            // check drops that action, while quick boot still passes.
            boolean bootPermitted = false;
            if (bootCompleted) {
                try {
                    bootPermitted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED;
                } catch (Exception ignored) {
                }
            }
            if (!bootPermitted && !quickBootPoweron) {
                return;
            }
        }

        try {
            // AdHelper is constructed before the preference is read, so it is created even when
            // auto start is turned off.
            new AdHelper(context);

            SharedPreferences sharedPref = context.getSharedPreferences("APPLICATION_ID" + "_sp_nemosofts", Context.MODE_PRIVATE);
            sharedPref.edit();
            // A missing key defaults to true, so the launch goes ahead until the preference is
            // explicitly stored as false.
            if (!sharedPref.getBoolean("auto_start", true)) {
                return;
            }

            try {
                context.startActivity(createLauncherIntent(context));
            } catch (SecurityException ignored) {
            } catch (ActivityNotFoundException ignored) {
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
    }

}

package com.lantabex.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.VpnProfile;

/**
 * The saved VPN profiles: a JSON list under open_vpn_profiles in the app's preferences.
 */
public final class OpenVpnProfileStore {
    public final SharedPreferences sharedPreferences;
    public final Gson gson = new Gson();

    public OpenVpnProfileStore(Context context) {
        sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
    }

    public ArrayList<VpnProfile> loadProfiles() {
        ArrayList<VpnProfile> profiles = null;
        try {
            profiles = gson.fromJson(sharedPreferences.getString("open_vpn_profiles", "[]"),
                    new TypeToken<ArrayList<VpnProfile>>() { }.getType());
        } catch (RuntimeException e) {
            // An unreadable list counts as empty.
        }
        return profiles == null ? new ArrayList<>() : profiles;
    }

    /** A profile with the name of an existing one replaces it. */
    public void addProfile(VpnProfile profile) {
        ArrayList<VpnProfile> profiles = loadProfiles();
        profiles.removeIf(saved -> saved.name != null && saved.name.equals(profile.name));
        profiles.add(profile);
        sharedPreferences.edit().putString("open_vpn_profiles", gson.toJson(profiles)).apply();
    }
}

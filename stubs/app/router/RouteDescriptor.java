/*
 * Replacement for mediarouter's MediaRouteDescriptor, as the merged library piece app/dispatch3/MultiTypeHolder builds
 * and copies it (app.router.RouteDescriptor): its bundle, member ids, control filters and allowed packages.
 */
package app.router;

import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;

public final class RouteDescriptor {
    public final Bundle bundle;

    public RouteDescriptor(Bundle bundle) {
        this.bundle = bundle;
    }

    public ArrayList<String> getGroupMemberIds() {
        ArrayList<String> ids = bundle.getStringArrayList("groupMemberIds");
        return ids != null ? new ArrayList<>(ids) : new ArrayList<>();
    }

    public ArrayList<IntentFilter> getControlFilters() {
        ArrayList<IntentFilter> filters = bundle.getParcelableArrayList("controlFilters");
        return filters != null ? new ArrayList<>(filters) : new ArrayList<>();
    }

    public HashSet<String> getAllowedPackages() {
        ArrayList<String> packages = bundle.getStringArrayList("allowedPackages");
        return packages != null ? new HashSet<>(packages) : new HashSet<>();
    }
}

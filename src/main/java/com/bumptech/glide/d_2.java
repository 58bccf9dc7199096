/*
 * Static helpers for unrelated jobs, each working only on its arguments: hex formatting, range and
 * null checks that hand failures to reporter helpers, copying Topics API and serializable array
 * data into app types, header assembly, reflective ViewModel creation, component dependency graph
 * validation, window setup for Android activities, HTTP response cacheability, and group merging.
 * Most helpers share no state. The cacheability check stores the parsed request cache control back
 * into the CacheStrategy it is given, and the RTL and screenshot helpers read flags from the same
 * private preferences file. Subclasses must supply the three abstract methods, which nothing here
 * calls.
 */
package com.bumptech.glide;

import errors.ErrorReporter;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.lifecycle.ViewModel;
import androidx.nemosofts.BaseActivity;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.playback.session.ErrorLogger;
import session.SessionController;
import session.SessionControllerProxy;

import channel.ChannelHelper;
import app.dispatch3.MultiTypeHolder;
import app.wrapper.MultiTypeWrapper;

import shape.CornerShape;

import ui.MovieDetailsView;

import app.util.AppUtils;
import data.ApiClient;
import events.EventSink;
import format.PercentFormatter;
import prefs.PrefsHelper;
import checks.Preconditions;
import cache.CacheStrategy;
import widget.DrawableManager;

import viewcompat.InsetsBehavior;
import viewcompat.InsetsControllerImpl;
import viewcompat.InsetsControllerImpl26;
import viewcompat.InsetsControllerImpl35;

import components.Component;
import components.DependencyException;
import components.Edge;
import components.Node;
import components.NodeKey;
import components.Provider;

import http.CacheControl;
import http.HttpHeaders;
import http.Response;
import http.ResponseBody;
import http.ResponseBuilder;

import internal.UnreadableResponseBody;

import topics.EncryptedTopicEntry;
import topics.GetTopicsResult;
import topics.TopicEntry;

import network.Headers;
import builders.HeaderBuilder;
import sdk.SdkIdentity;
import registry.SdkHolder;

import groups.Group;

/**
 * The two constructors do nothing, and the int argument of the second one is ignored.
 */
public abstract class d_2 {
    public d_2() {}

    /** Converts the given byte array to the represented hex string. */
    public static String a(byte[] data) {
        // Capacity is twice the array length because each byte becomes exactly two hex digits; for
        // example {0x0a, -1} gives "0aff", since the formatter treats a negative byte as unsigned;
        // a null array fails here.
        StringBuilder stringBuilder = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            stringBuilder.append(String.format("%02x", data[i]));
        }
        return stringBuilder.toString();
    }

    /**
     * Preconditions.fail is reached only when the condition is false; a true condition returns
     * without doing anything.
     */
    public static void b(String message, boolean condition) {
        if (!condition) {
            Preconditions.fail(message);
        }
    }

    /** Check that startIndex..endIndex is a valid range for a collection of size [size]. */
    public static void c(
            int startIndex,
            int endIndex,
            int size) {
        // The bounds check runs first and returns, so an out-of-range pair is reported only once,
        // with the size; for example start 2, end 5, size 4 goes here, while start 3, end 1, size
        // 4 passes this check and fails the next; start equal to end is a valid empty range.
        if (startIndex < 0 || endIndex > size) {
            EventSink.fail(size,
                    PrefsHelper.concat("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: "));
            return;
        }
        if (startIndex > endIndex) {
            Preconditions.fail(PercentFormatter.join(startIndex, endIndex, "startIndex: ", " > endIndex: "));
        }
    }

    public static void d(
            Object obj,
            String msg) {
        // Only a null object is reported; any non-null value, including an empty string, passes.
        if (obj == null) {
            ErrorLogger.fail(msg);
        }
    }

    public static void e(
            int fromIndex,
            int toIndex,
            int size) {
        // Same two-stage check as the startIndex/endIndex variant: out-of-bounds is reported with
        // the size and returns early, otherwise an inverted pair is reported.
        if (fromIndex < 0 || toIndex > size) {
            EventSink.fail(size,
                    PrefsHelper.concat("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: "));
            return;
        }
        if (fromIndex > toIndex) {
            Preconditions.fail(PercentFormatter.join(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Plain and encrypted topics go to two separate lists, in the response's order; an empty
     * response gives a result with two empty lists.
     */
    public static GetTopicsResult f(GetTopicsResponse getTopicsResponse) {
        ArrayList arrayList = new ArrayList();
        for (Topic topic : getTopicsResponse.getTopics()) {
            arrayList.add(new TopicEntry(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
        }
        ArrayList arrayList2 = new ArrayList();
        for (EncryptedTopic encryptedTopic : getTopicsResponse.getEncryptedTopics()) {
            arrayList2.add(new EncryptedTopicEntry(encryptedTopic.getKeyIdentifier(), encryptedTopic.getEncryptedTopic(), encryptedTopic.getEncapsulatedKey()));
        }
        return new GetTopicsResult(arrayList, arrayList2);
    }

    /**
     * An int[] is widened element by element, so {1, -2} becomes {1L, -2L}; a long[] is returned
     * as the same instance; null or any other type gives null, because instanceof is false for
     * null.
     */
    public static long[] g(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] iArr = (int[]) serializable;
            long[] jArr = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                jArr[i] = (long) iArr[i];
            }
            return jArr;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    public static Headers h(Map customHeaders) {
        // The shared default headers are the starting point; their values are copied into a fresh
        // builder, so the defaults object itself is not modified.
        Headers headers = Headers.DEFAULT;

        HeaderBuilder builder = new HeaderBuilder(6);
        builder.addAll(headers.values);
        String userAgent = headers.userAgent;
        if (userAgent == null) {
            userAgent = null;
        }

        // SDK identity headers are added only when an identity is registered and has at least one
        // entry.
        SdkIdentity sdkInfo = SdkHolder.current;
        if (sdkInfo != null && !sdkInfo.entries.isEmpty()) {
            builder.addWithSource(sdkInfo, "OneSignalDeviceSDK");
        }

        // Add custom headers
        for (Map.Entry entry : (Set<Map.Entry>) customHeaders.entrySet()) {

            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            // Entries with a null key or value are skipped; a non-String key or value makes the
            // cast above throw ClassCastException.
            if (key != null && value != null) {
                builder.put(key, value);
            }
        }

        return Headers.create(userAgent, builder.build());
    }

    /**
     * Requires a declared no-argument constructor that is public; a missing one goes to the
     * reporter, and a non-public one throws RuntimeException directly.
     */
    public static ViewModel i(Class cls) {
        Constructor constructor;
        try {
            constructor = cls.getDeclaredConstructor(new Class[0]);
        } catch (NoSuchMethodException e) {
            ErrorReporter.throwWithCause("Cannot create an instance of ", cls, e);
            // This return runs only if the reporter returns instead of throwing.
            return null;
        }
        if (!Modifier.isPublic(constructor.getModifiers())) {
            throw new RuntimeException("Cannot create an instance of " + cls);
        }
        try {
            return (ViewModel) constructor.newInstance(new Object[0]);
        } catch (InstantiationException e) {
            ErrorReporter.throwWithCause("Cannot create an instance of ", cls, e);
            return null;
        } catch (IllegalAccessException e) {
            ErrorReporter.throwWithCause("Cannot create an instance of ", cls, e);
            // An InvocationTargetException is rethrown as it is, not its cause, so callers see the
            // reflection wrapper.
            return null;
        } catch (InvocationTargetException e) {
            // Propagated unchanged, without wrapping
            throw sneakyThrow(e);
        }
    }

    public static void j(ArrayList components) {
        // Maps each (interface, set-or-single) key to the nodes that provide it; each component
        // gets one Node, and the same Node is shared by every key it provides.
        HashMap hashMap = new HashMap(components.size());
        Iterator it = components.iterator();
        while (it.hasNext()) {
            Provider component = (Provider) it.next();
            Node node = new Node(component);

            Iterator it2 = ((Set) component.providedInterfaces).iterator();
            while (it2.hasNext()) {
                Component dependency = (Component) it2.next();
                boolean isValue = component.type == 0;

                // A component of type 0 registers its interfaces as single-value keys; any other
                // type registers them as set keys, which allow many providers.
                NodeKey nodeKey = new NodeKey(dependency, !isValue);

                if (!hashMap.containsKey(nodeKey)) {
                    hashMap.put(nodeKey, new HashSet());
                }
                Set set = (Set) hashMap.get(nodeKey);

                // Check for multiple providers
                if (set.isEmpty() || !isValue) {
                    // A set key collects every provider; a single-value key accepts only its first
                    // provider, and a second one goes to the reporter.
                    set.add(node);
                } else {
                    ErrorReporter.throwFormatted(dependency, "Multiple components provide ", ".");
                    return;
                }
            }
        }


        // Create edges (matching nodes based on dependencies)
        Iterator it3 = hashMap.values().iterator();
        while (it3.hasNext()) {
            Set nodes = (Set) it3.next();
            Iterator it4 = nodes.iterator();
            while (it4.hasNext()) {
                Node node1 = (Node) it4.next();
                Iterator it5 = ((Set) node1.provider.dependencies).iterator();
                while (it5.hasNext()) {
                    Edge edge = (Edge) it5.next();
                    // Only dependencies with injection 0 become edges; the key's set flag comes
                    // from the dependency type being 2.
                    if (edge.injection == 0) {
                        boolean isSet = edge.type == 2;
                        NodeKey nodeKey = new NodeKey(edge.anInterface, isSet);
                        Set set2 = (Set) hashMap.get(nodeKey);
                        // A dependency with no registered provider is skipped here, so no edge is
                        // made and no error is raised for it.
                        if (set2 == null) {
                            continue;
                        }
                        Iterator it6 = set2.iterator();
                        while (it6.hasNext()) {
                            Node node2 = (Node) it6.next();
                            // Edges are recorded both ways: node1 needs node2, and node2 knows
                            // node1 depends on it.
                            node1.dependencies.add(node2);
                            node2.dependents.add(node1);
                        }
                    }
                }
            }
        }

        // Cycle detection using Kahn's algorithm
        HashSet hashSet = new HashSet();
        Iterator it7 = hashMap.values().iterator();
        while (it7.hasNext()) {
            // Because nodes are shared across keys, the union set holds each component's node
            // once.
            hashSet.addAll((Set) it7.next());
        }

        HashSet hashSet2 = new HashSet();
        Iterator it8 = hashSet.iterator();
        while (it8.hasNext()) {
            Node node0 = (Node) it8.next();
            // Processing starts from nodes that no other node depends on.
            if (node0.dependents.isEmpty()) {
                hashSet2.add(node0);
            }
        }
        int i2 = 0;
        while (!hashSet2.isEmpty()) {
            // Taking a node removes it as a dependent from each of its dependencies; a dependency
            // whose dependents become empty is queued in turn, and i2 counts the nodes processed.
            Node node3 = (Node) hashSet2.iterator().next();
            hashSet2.remove(node3);
            i2++;
            Iterator it9 = ((Set) node3.dependencies).iterator();
            while (it9.hasNext()) {
                Node node4 = (Node) it9.next();
                node4.dependents.remove(node3);
                if (node4.dependents.isEmpty()) {
                    hashSet2.add(node4);
                }
            }
        }

        // Fewer processed nodes than components means a cycle; for example, if A needs B and B
        // needs A, neither starts with empty dependents, so i2 stays 0 against a size of 2.
        if (i2 != components.size()) {
            ArrayList arrayList = new ArrayList();
            Iterator it10 = hashSet.iterator();
            while (it10.hasNext()) {
                Node node5 = (Node) it10.next();
                // Only nodes still holding both dependents and dependencies are listed, which
                // narrows the message to nodes on or between cycles.
                if (!node5.dependents.isEmpty() && !node5.dependencies.isEmpty()) {
                    arrayList.add(node5.provider);
                }
            }
            throw new DependencyException("Dependency cycle detected: " + Arrays.toString(arrayList.toArray()), 11);
        }
    }

    // Sends a one-way call (code 3006) to the controller's binder
    public static void k(SessionController sessionController) {
        // A null controller returns silently.
        if (sessionController == null) {
            return;
        }
        try {
            // The cast assumes the proxy implementation; any other implementation throws
            // ClassCastException, which the catch below does not handle.
            SessionControllerProxy iMediaController = (SessionControllerProxy) sessionController;
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
                obtain.writeInt(0);
                // Flag 1 is the binder one-way flag, so no reply parcel is passed and the call
                // does not wait for the remote side.
                iMediaController.remote.transact(3006, obtain, null, 1);
            } finally {
                // The parcel is recycled in finally so it goes back to the pool even when transact
                // throws.
                obtain.recycle();
            }
        } catch (RemoteException e) {
            // No-op.
        }
    }

    public static Drawable m(Context context, int i2) {
        // Whatever the manager returns is passed on, and null means no drawable was found for that
        // id.
        Drawable drawable = DrawableManager.getInstance().getDrawable(context, i2);
        if (drawable != null) {
            return drawable;
        }
        return null;
    }

    /**
     * Helper function to configure edge-to-edge for the activity's window.
     */
    public static void n(MovieDetailsView activity) {
        // Any failure is discarded, including a null activity or window.
        try {
            o(activity.getWindow());
        } catch (Exception e) {
        }
    }

    /**
     * A null window is logged and ignored; inside the try, any exception is discarded, so setup
     * may stop partway.
     */
    public static void o(Window window) {
        if (window == null) {
            Log.e("IfSupported", "Window is null");
            return;
        }

        try {
            View decorView = window.getDecorView();

            f_2.D(window);
            MultiTypeWrapper insetsHandler = new MultiTypeWrapper(decorView);

            int sdkInt = Build.VERSION.SDK_INT;

            // The controller is chosen by API level: 35 and up uses the newest implementation with
            // 1; 30 to 34 uses InsetsControllerImpl with 1; 26 to 29 uses the API 26
            // implementation with 0; below 26 uses InsetsControllerImpl with 0, so API 33 gets
            // InsetsControllerImpl with 1.
            ChannelHelper edgeToEdge;
            if (sdkInt >= 35) {
                edgeToEdge = new InsetsControllerImpl35(window, insetsHandler, 1);
            } else if (sdkInt >= 30) {
                edgeToEdge = new InsetsControllerImpl(window, insetsHandler, 1);
            } else if (sdkInt >= 26) {
                edgeToEdge = new InsetsControllerImpl26(window, insetsHandler, 0);
            } else {
                edgeToEdge = new InsetsControllerImpl(window, insetsHandler, 0);
            }

            // setup runs before show on the same controller.
            edgeToEdge.setup();
            edgeToEdge.show();

            // The black navigation bar is applied up to and including API 30, so API 30 gets both
            // the newer controller and this colour.
            if (Build.VERSION.SDK_INT <= 30) {
                window.setNavigationBarColor(Color.BLACK);
            }

        } catch (Exception e) {
        }
    }

    public static boolean p(Response response, CacheStrategy cacheStrategy) {
        int i2 = response.code;
        // Codes 200, 203, 204, 410, 414 and 501 go straight to the no-store checks, as do 300,
        // 301, 308, 404 and 405; codes 302 and 307 need extra freshness information, and every
        // other code is not cacheable.
        if (i2 != 200 && i2 != 410 && i2 != 414 && i2 != 501 && i2 != 203 && i2 != 204) {
            switch (i2) {
                case 300:
                case 301:
                    break;
                case 302:
                case 307:
                    String b = response.headers.get("Expires");
                    if (b == null) {
                        b = null;
                    }
                    // A temporary redirect with no Expires header, max-age of -1, and neither
                    // public nor private is rejected; for example, a 307 with max-age=60 continues
                    // to the no-store checks.
                    if (b == null && response.cacheControl().maxAgeSeconds == -1 && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
                        return false;
                    }
                    // fall through
                case 308:
                case 404:
                case 405:
                    break;
                default:
                    return false;
            }
        }
        // Both the response and the request must lack no-store for the result to be true.
        if (!response.cacheControl().noStore) {
            // The request's cache control is parsed once and then kept
            CacheControl requestCacheControl = (CacheControl) cacheStrategy.lazyCacheControl;
            // The request's headers are parsed only on the first call and the result is stored in
            // the strategy, so this method mutates its argument.
            if (requestCacheControl == null) {
                CacheControl companion = CacheControl.Companion;
                requestCacheControl = ChannelHelper.parseCacheControl((HttpHeaders) cacheStrategy.headers);
                cacheStrategy.lazyCacheControl = requestCacheControl;
            }
            if (!requestCacheControl.noStore) {
                return true;
            }
        }
        return false;
    }

    public static boolean q(MotionEvent motionEvent, int i2) {
        // Every bit of the mask must be present in the event source; for example, source 0x1002
        // with mask 0x2 gives true, and a mask of 0 always gives true.
        return (motionEvent.getSource() & i2) == i2;
    }

    /**
     * Helper function to enable RTL (Right-to-Left) layout for the UI based on saved preferences.
     * Adjusts the layout direction and hides system bars for RTL mode on Android 11+.
     *
     * @param activity The current activity
     */
    public static void r(Activity activity) {
        if (activity == null) {
            return;
        }
        // Any exception is discarded, so a failure partway can leave the window partly configured.
        try {
            new ApiClient(activity);
            // The preference defaults to false, so a missing key leaves the layout unchanged; bars
            // are hidden only on API 30 and up, while RTL direction is set on every level.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
            sharedPreferences.edit();
            // Ensure RTL is applied when the preference is true
            if (Boolean.TRUE.equals(sharedPreferences.getBoolean("is_rtl", false))) {
                // Get the window object for the activity
                Window window = activity.getWindow();

                // Check if the device is running Android 11 (API 30) or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Get the WindowInsetsController to control system bars visibility
                    WindowInsetsController windowInsetsController = window.getInsetsController();

                    // Ensure that the windowInsetsController is not null before making modifications
                    if (windowInsetsController != null) {
                        // Configure the behavior of the system bars when they show
                        InsetsBehavior.applySystemBarsBehavior(windowInsetsController);

                        // Hide the system bars (status bar and navigation bar) for a fullscreen effect
                        windowInsetsController.hide(WindowInsets.Type.systemBars());
                    }
                }
                // Set the layout direction of the decor view to RTL (Right-to-Left)
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Helper function to apply the screenshot flag based on the saved preference.
     * Prevents users from taking screenshots if the flag is enabled.
     *
     * @param activity The current activity
     */
    public static void s(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            new ApiClient(activity);
            // Same private preferences file as the RTL helper; the secure flag is passed as both
            // value and mask, so no other window flag changes.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
            sharedPreferences.edit();
            // Ensure the flag is applied when the preference is true
            if (Boolean.TRUE.equals(sharedPreferences.getBoolean("is_screenshot", false))) {
                // Disable the ability to take screenshots
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Helper function to keep the screen on during the activity's lifecycle.
     * This is useful for preventing the screen from turning off while the user is active.
     *
     * @param activity The current activity
     */
    public static void t(Activity activity) {
        // A null activity returns early; addFlags only sets this bit and keeps the window's other
        // flags.
        if (activity == null){
            return;
        }
        try {
            // Keep the screen on by adding the FLAG_KEEP_SCREEN_ON window flag
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
    }

    /**
     * Helper function to configure edge-to-edge for the activity's window.
     */
    public static void w(BaseActivity activity) {
        // Same controller selection as the Window variant, but a null activity or window ends up
        // in the catch, and the navigation bar colour is not changed.
        try {
            Window window = activity.getWindow();

            View decorView = window.getDecorView();

            f_2.D(window);
            MultiTypeWrapper insetsHandler = new MultiTypeWrapper(decorView);

            int sdkInt = Build.VERSION.SDK_INT;

            ChannelHelper edgeToEdge;
            if (sdkInt >= 35) {
                edgeToEdge = new InsetsControllerImpl35(window, insetsHandler, 1);
            } else if (sdkInt >= 30) {
                edgeToEdge = new InsetsControllerImpl(window, insetsHandler, 1);
            } else if (sdkInt >= 26) {
                edgeToEdge = new InsetsControllerImpl26(window, insetsHandler, 0);
            } else {
                edgeToEdge = new InsetsControllerImpl(window, insetsHandler, 0);
            }

            edgeToEdge.setup();
            edgeToEdge.show();

        } catch (Exception e) {
        }
    }

    public static Group x(Group header, String[] footers, Map data) {
        // With no header, a null footer list gives null, one footer returns the mapped group
        // itself, and several are wrapped in a new Group; an empty footer array falls through and
        // returns the null header.
        if (header == null) {
            if (footers == null) {
                return null;
            }

            if (footers.length == 1) {
                // A single footer group is returned as is
                return (Group) data.get(footers[0]);
            }

            if (footers.length > 1) {
                // Create a new group and add all footer groups to it
                Group emptyHeader = new Group();
                for (String footerId : footers) {
                    emptyHeader.add((Group) data.get(footerId));
                }
                return emptyHeader;
            }

        }

        // Add the footer groups to the existing header group
        if (footers != null && footers.length == 1) {
            // With a header, each footer is looked up and added in order; a key missing from the
            // map passes null to add.
            header.add((Group) data.get(footers[0]));
        } else if (footers != null && footers.length > 1) {
            for (String footerId : footers) {
                header.add((Group) data.get(footerId));
            }
        }

        return header;
    }

    // Returns a copy of the response whose body keeps only its content type and length
    public static final Response y(Response response) {
        // The input response is left unchanged, and only the copy's body is swapped; a null body
        // fails at contentType().
        ResponseBuilder builder = response.newBuilder();
        ResponseBody body = response.body;
        builder.body = new UnreadableResponseBody(body.contentType(), body.contentLength());
        return builder.build();
    }

    /**
     * Subclasses implement this with a shape and two float values; no method here calls it.
     */
    public abstract void l(CornerShape shape, float p1, float p2);

    public abstract void u(Throwable th);

    public abstract void v(MultiTypeHolder multiTypeHolder);

    public d_2(int i) {}

    /**
     * The cast is erased at runtime, so any Throwable, checked or not, is thrown without being
     * declared; the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

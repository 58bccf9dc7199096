/*
 * Stores the app's cached catalogue (live streams, movies, series, categories, playlists and their
 * counts) as JSON strings in shared preferences and reads them back with a streaming JsonReader,
 * handing each parsed entry to a callback or collecting the entries into a list. The same class
 * also serves other roles. It forwards audio sink events to a renderer's dispatcher, builds an
 * embedded player's option object, chooses a media codec adapter, scans input for an ID3 tag,
 * copies a stream to a file, measures views and bridges WebView messages. One instance holds only
 * an int kind and an Object target, and each method casts target to the type it needs. An instance
 * must therefore be built with the constructor and kind that match the methods later called on it,
 * or those casts fail with ClassCastException.
 */
package app.stream.parser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import b6.c0_2;
import b6.g0_2;
import b6.v_2;
import b6.w_2;

import com.lantabex.utils.helper.ListCollector;
import com.lantabex.utils.helper.ProfileCredentials;
import com.lantabex.utils.helper.ProfileCredentialsCallback;
import com.lantabex.utils.helper.ProfileEndpoint;
import com.lantabex.utils.helper.ProfileEndpointCallback;
import com.lantabex.utils.helper.ProfileTuple;
import com.lantabex.utils.helper.ProfileTupleCallback;
import com.lantabex.utils.helper.SearchCollector;
import com.lantabex.utils.helper.StreamItem;
import com.lantabex.utils.helper.StreamItemCallback;
import com.lantabex.utils.helper.StringPair;
import com.lantabex.utils.helper.StringPairCallback;

import d2.l0;

import e5.p1_2;
import e5.r0_2;
import e5.s0_2;

import e8.b0_2;
import e8.o_2;
import e8.z_2;

import f2.p0_2;
import f2.u_2;

import f8.n0_2;

import i9.m_2;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import k6.t_2;

import of.r1_2;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import app.stream.parser.e_2;
import app.stream.parser.j_2;

import t2.d1_2;
import t2.o1_2;

import u1.e1_2;
import u1.j0_2;
import u1.k0_2;
import u1.q_2;

import x1.h0_2;

/**
 * A role-switching adapter: kind picks the role at construction, and target holds the single
 * object that role works on.
 */
public final class StreamAdapter implements WebMessageListenerBoundaryInterface, w_2, b6.a_2, v5.b_2, p1_2, b0_2, u_2, com.google.common.collect.Maps.EntryTransformer, m_2, g2.j_2, d1_2, m2.j_2 {
    /**
     * Fixed by every constructor; the constructors and g() branch on it to decide what target is.
     */
    public final int kind;
    /**
     * Public and untyped; whoever reads it must know which constructor built this instance, for
     * example SharedPreferences for the catalogue methods or JSONObject for kind 28.
     */
    public Object target;

    /**
     * Kind 28 builds the JSON option set for an embedded player. Every other kind opens a private
     * preferences file (mode 0) through the application context, and all get/put/read methods
     * below require that.
     */
    public StreamAdapter(Context context, int kind) {
        this.kind = kind;
        switch(kind) {
            case 28: {
                JSONObject options = new JSONObject();
                // target has to be assigned first, because putJsonInt casts target to JSONObject.
                this.target = options;
                this.putJsonInt(0, "autoplay");
                this.putJsonInt(0, "mute");
                this.putJsonInt(0, "controls");
                this.putJsonInt(1, "enablejsapi");
                this.putJsonInt(0, "fs");
                String origin = "https://" + context.getPackageName();
                try {
                    options.put("origin", origin);
                }
                catch(JSONException e) {
                    r1_2.d("Illegal JSON value origin: ".concat(origin));
                    throw null;
                }

                this.putJsonInt(0, "rel");
                this.putJsonInt(3, "iv_load_policy");
                this.putJsonInt(0, "cc_load_policy");
                return;
            }
            default: {
                this.target = context.getApplicationContext().getSharedPreferences("APPLICATION_ID_js_nemosofts", 0);
            }
        }
    }

    /**
     * Always kind 19, and refresh() depends on target being this wrapper around the edit text.
     */
    public StreamAdapter(EditText editText) {
        this.kind = 19;
        this.target = new m4.t_2(editText);
    }

    /**
     * Nothing is checked here, so the caller is responsible for passing a target whose type
     * matches the methods it will call.
     */
    public StreamAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 3, 5, 11 and 22 get their own default target, and kind 7 leaves target null. Any other
     * kind gets the buffer that readId3Tag casts target to.
     */
    public StreamAdapter(int kind) {
        this.kind = kind;
        switch(kind) {
            case 3: {
                this.target = new g0_2(7);
                return;
            }
            case 5: {
                this.target = new ba.c_2(4);
                return;
            }
            case 7: {
                return;
            }
            case 11: {
                this.target = new y7.f_2();
                return;
            }
            case 22: {
                this.target = n0_2.k();
                return;
            }
            default: {
                this.target = new x1.v_2(10);
            }
        }
    }

    /**
     * Always kind 18. A protocol mode of 0 selects gh.d_2 for type ordinals 0 to 10, and a mode of
     * 1 selects gh.h_2 unless the type code is 4. Every other case keeps gh.f_2.a, except a mode
     * other than 0 or 1, which throws.
     */
    public StreamAdapter(int protocol, Supplier supplier, th.m_2 config, String url) {
        this.kind = 18;
        th.l_2 type = config.c;
        int typeCode = type.t;
        int mode = z.f_2.d(protocol);
        Object instance = gh.f_2.a;
        if(mode != 0) {
            if(mode != 1) {
                k0.a_2.k("Unhandled case: ".concat(p1.a_2.u(protocol)));
                throw null;
            }

            if(typeCode != 4) {
                xf.a_2 attributes;
                try {
                    URI uri = new URI(url);
                    jf.a_2 builder = new jf.a_2(6);
                    String host = uri.getHost();
                    if(host != null) {
                        builder.h(th.k.d, host);
                    }

                    int port = uri.getPort();
                    if(port == -1) {
                        // Fall back to the scheme's default port
                        String scheme = uri.getScheme();
                        if("https".equals(scheme)) {
                            port = 443;
                        }
                        else if("http".equals(scheme)) {
                            port = 80;
                        }
                    }

                    if(port != -1) {
                        builder.h(th.k.e, ((long)port));
                    }

                    attributes = builder.e();
                }
                catch(URISyntaxException e) {
                    // A URL that cannot be parsed does not stop construction; the fixed attribute
                    // set xf.a_2.v is used instead.
                    attributes = xf.a_2.v;
                }

                instance = new gh.h_2(supplier, typeCode, config, attributes);
            }

            this.target = instance;
        }
        else {
            cg.g_2 defaults = gh.d_2.i;
            // Ordinals 0 through 10 all yield the same kind of instance; a higher ordinal leaves
            // the default object in place.
            switch(type.ordinal()) {
                case 0: 
                case 1: 
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 6: 
                case 7: 
                case 8: 
                case 9: 
                case 10: {
                    instance = new gh.d_2(supplier, type);
                    break;
                }
                default: {
                    break;
                }
            }

            this.target = instance;
        }
    }

    /**
     * Picks the codec adapter factory. From API 31 on, the asynchronous path is always taken.
     * Below that, target (a j.l_2 context, possibly null) must be non-null, the API must be at
     * least 28 and a TV screen feature must be present; otherwise the y7.f_2 factory is used. For
     * example, API 29 without the feature uses y7.f_2, while API 33 goes asynchronous.
     */
    @Override
    public m2.k A(e2.f_2 configuration) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt < 31) {
            Context context = (j.l_2)this.target;
            // Before API 31 asynchronous adapters are only used on Amazon TV devices
            if(context == null || sdkInt < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new y7.f_2().A(configuration);
            }
        }

        // Both m2.b_2 helpers are built from the same track type, which is also named in the log
        // line.
        int trackType = k0_2.i(((q_2)configuration.v).n);
        x1.a_2.g("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(h0_2.H(trackType)));
        t_2 factory = new t_2(new m2.b_2(trackType, 0), new m2.b_2(trackType, 1));
        factory.t = true;
        return factory.A(configuration);
    }

    /**
     * This and the other no-argument audio sink hooks require target to be an f2.h0_2 renderer.
     */
    @Override
    public void B() {
        ((f2.h0_2)this.target).onPositionDiscontinuity();
    }

    /**
     * target is not used; the fetcher is built only from the asset manager and path it receives.
     */
    @Override
    public com.bumptech.glide.load.data.d_2 C(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.j_2(assetManager, assetPath, 0);
    }

    /**
     * Always returns true, whatever the state.
     */
    @Override
    public boolean E() {
        return true;
    }

    /**
     * Delegates to the r0_2 held in target, looking up by index; H, k, q and x below measure
     * against the same object.
     */
    @Override
    public View F(int index) {
        return ((r0_2)this.target).u(index);
    }

    @Override
    public long G() {
        return 0L;
    }

    /**
     * Right edge plus the right inset and right margin from the layout params; for example, right
     * 300, inset 8 and margin 16 give 324.
     */
    @Override
    public int H(View view) {
        return view.getRight() + ((s0_2)view.getLayoutParams()).b.right + ((s0_2)view.getLayoutParams()).rightMargin;
    }

    @Override
    public void I() {
    }

    /**
     * Ignores value and always returns 1; K returns 1 as well, while b, j and t return 0.
     */
    @Override
    public long J(long value) {
        return 1L;
    }

    @Override
    public long K(long first, long second) {
        return 1L;
    }

    /**
     * Requires the kind 28 JSONObject target. Note the argument order: value first, then name. A
     * failure is rethrown as an unchecked RuntimeException that names both, so the constructor
     * declares no checked exception.
     */
    public void putJsonInt(int value, String name) {
        try {
            ((JSONObject)this.target).put(name, value);
        }
        catch(JSONException e) {
            throw new RuntimeException("Illegal JSON value " + name + ": " + value);
        }
    }

    /**
     * Writes the entries as key=value pairs with the joiner's separator only between pairs. For
     * example, with a separator of "&", entries a=1 and b=2 give "a=1&b=2". An empty iterator
     * appends nothing, and o_2.f turns each key and value into text.
     */
    public void appendQueryParams(StringBuilder builder, Iterator entries) throws IOException {
        o_2 joiner = (o_2)this.target;
        if(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            ((Appendable)builder).append(o_2.f(entry.getKey()));
            ((Appendable)builder).append(((CharSequence)"="));
            ((Appendable)builder).append(o_2.f(entry.getValue()));
            while(entries.hasNext()) {
                ((Appendable)builder).append(((CharSequence)joiner.t));
                entry = (Map.Entry)entries.next();
                ((Appendable)builder).append(o_2.f(entry.getKey()));
                ((Appendable)builder).append(((CharSequence)"="));
                ((Appendable)builder).append(o_2.f(entry.getValue()));
            }
        }
    }

    /**
     * Each event forwarder posts to the dispatcher's handler. When that handler is null, the event
     * is dropped without any error.
     */
    @Override
    public void a(int value) {
        f2.q_2 dispatcher = ((f2.h0_2)this.target).eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new l0(value, 1, dispatcher));
        }
    }

    @Override
    public long b(long value) {
        return 0L;
    }

    // A JSON null gives the default; string, number and boolean values are read as text
    public static String readStringOrDefault(JsonReader reader, String defaultValue) throws IOException {
        JsonToken token = reader.peek();
        if(token == JsonToken.NULL) {
            reader.nextNull();
            return defaultValue;
        }

        // Strings and numbers come back as text, for example 4.5 as "4.5". An array or object is
        // skipped whole, so the reader ends up before the next name and the default is returned.
        switch(token) {
            case STRING: 
            case NUMBER: 
            case BOOLEAN: {
                return reader.nextString();
            }
            default: {
                reader.skipValue();
            }
        }

        return defaultValue;
    }

    public static boolean isMediaSegmentUrl(String url) {
        return url.toLowerCase().contains(".ts") || url.toLowerCase().contains("/ts") || (url.toLowerCase().contains(".ts?token")) || (url.toLowerCase().contains(".m3u8")) || (url.toLowerCase().contains("/m3u8")) || (url.toLowerCase().contains(".m3u8?")) || (url.toLowerCase().contains(".m3u8?token")) || (url.toLowerCase().contains(".mpd")) || (url.toLowerCase().contains("/mpd"));
    }

    @Override
    public void c(boolean value) {
        f2.q_2 dispatcher = ((f2.h0_2)this.target).eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new f2.p_2(dispatcher, value));
        }
    }

    /**
     * The advancing flag is set even when no handler exists to receive the event.
     */
    @Override
    public void d(long positionUs) {
        f2.h0_2 renderer = (f2.h0_2)this.target;
        renderer.hasReportedAudioPositionAdvancing = true;
        f2.q_2 dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new f2.o_2(dispatcher, positionUs));
        }
    }

    /**
     * The callback is notified with AUTO only when both display fields are set. Both are cleared
     * after the dismiss call, so a repeated call skips the notification.
     */
    @Override
    public void e() {
        g9.e_2 listener = (g9.e_2)this.target;
        g9.g_2 display = listener.z;
        if(display.B != null) {
            e9.t_2 callbacks = display.C;
            if(callbacks != null) {
                ((da.c_2)callbacks).g(e9.r_2.AUTO);
            }
        }

        Activity activity = listener.x;
        i9.e_2.a("Dismissing fiam");
        display.c(activity);
        display.B = null;
        display.C = null;
    }

    /**
     * Returns second unchanged and ignores first.
     */
    @Override
    public long f(long first, long second) {
        return second;
    }

    /**
     * Ids are turned into strings to match the map keys. Matching categories come first, in id
     * order, and the rest follow in the map's own iteration order. For example, ids [5, 2] with
     * keys "1", "2" and "5" give categories 5, 2, 1. Ids with no category are skipped.
     */
    public static ArrayList orderedValues(ArrayList ids, HashMap categories) {
        ArrayList ordered = new ArrayList();
        HashSet added = new HashSet();
        int size = ids.size();
        int index;
        for(index = 0; index < size; ++index) {
            String key = String.valueOf(((Integer)ids.get(index)));
            model.CategoryItem category = (model.CategoryItem)categories.get(key);
            if(category != null) {
                ordered.add(category);
                added.add(key);
            }
        }

        // Entries missing from the saved order are appended at the end
        Iterator iterator = categories.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(!added.contains(entry.getKey())) {
                ordered.add((model.CategoryItem)entry.getValue());
            }
        }

        return ordered;
    }

    /**
     * Any read failure, for example a non-string value stored under key or a target that is not
     * SharedPreferences, returns null. The only exception is "update_date", which returns "".
     */
    public String getStringPref(String key, String defaultValue) {
        try {
            return ((SharedPreferences)this.target).getString(key, defaultValue);
        }
        catch(Exception e) {
            if(key.equals("update_date")) {
                return "";
            }

            return null;
        }
    }

    /**
     * The factory argument is not used. Kind 2 needs an AssetManager target and passes this
     * adapter along. Kind 3 needs the target made by the int constructor for kind 3, and any other
     * kind casts target to ba.c_2, the kind 5 default.
     */
    @Override
    public v_2 g(c0_2 factory) {
        switch(this.kind) {
            case 2: {
                return new b6.b_2(0, ((AssetManager)this.target), this);
            }
            case 3: {
                return new b6.c_2(((g0_2)this.target), 1);
            }
            default: {
                return new c6.a_2(((ba.c_2)this.target));
            }
        }
    }

    /**
     * Declares array-buffer messages, which is why onPostMessage handles payload type 1 as well as
     * strings.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Never returns null: a missing key and a failed read both give FALSE.
     */
    public Boolean getBooleanPref(String key) {
        try {
            return Boolean.valueOf(((SharedPreferences)this.target).getBoolean(key, false));
        }
        catch(Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * A missing key and a failed read both return 0; the movie and series counts below follow the
     * same rule.
     */
    public int getLiveSizeAll() {
        try {
            return ((SharedPreferences)this.target).getInt("live_size_all", 0);
        }
        catch(Exception e) {
            return 0;
        }
    }

    public int getMovieSizeAll() {
        try {
            return ((SharedPreferences)this.target).getInt("movie_size_all", 0);
        }
        catch(Exception e) {
            return 0;
        }
    }

    public int getSeriesSizeAll() {
        try {
            return ((SharedPreferences)this.target).getInt("series_size_all", 0);
        }
        catch(Exception e) {
            return 0;
        }
    }

    /**
     * The iterator is built from this adapter together with the splitter and text; target is not
     * read here.
     */
    @Override
    public Iterator h(e8.c0_2 splitter, CharSequence sequence) {
        return new z_2(this, splitter, sequence, 0);
    }

    /**
     * Only sets the flag on the renderer; no event is posted.
     */
    @Override
    public void i() {
        ((f2.h0_2)this.target).hasPendingReportedSkippedSilence = true;
    }

    /**
     * J counts children still preparing, and only the call that brings it to 0 continues. The
     * first pass sums the group counts and the second copies the groups into one flat array in
     * wrapper order. For example, wrappers with 2 and 3 groups fill slots 0–1 and 2–4. K is
     * assigned before I.D is called, so the callback sees the complete track group set.
     */
    public void onPrepared() {
        j2.k period = (j2.k)this.target;
        if(--period.J > 0) {
            return;
        }

        int totalTrackGroupCount = 0;
        for(j2.q_2 wrapper : period.L) {
            wrapper.a();
            totalTrackGroupCount += wrapper.a0.a;
        }

        e1_2[] trackGroups = new e1_2[totalTrackGroupCount];
        int trackGroupIndex = 0;
        for(j2.q_2 wrapper : period.L) {
            wrapper.a();
            int wrapperTrackGroupCount = wrapper.a0.a;
            int groupIndex = 0;
            while(groupIndex < wrapperTrackGroupCount) {
                wrapper.a();
                trackGroups[trackGroupIndex] = wrapper.a0.a(groupIndex);
                groupIndex++;
                trackGroupIndex++;
            }
        }

        period.K = new o1_2(trackGroups);
        period.I.D(period);
    }

    /**
     * Reads as false when the flag was never stored.
     */
    public boolean isCategoriesOrderSaved() {
        return this.getBooleanPref("is_categories_order").booleanValue();
    }

    @Override
    public long j(long first, long second) {
        return 0L;
    }

    /**
     * Scans the input through a sliding 10-byte window. When an ID3 tag is found, the first such
     * tag is decoded and any later ones are skipped by size, with every tag's full length added to
     * peekedId3Bytes. If a window matches neither a tag nor the b3.b_2.k test, the window moves
     * forward one byte, up to maxSearchLength times.
     */
    public j0_2 readId3Tag(b3.q_2 input, p3.g_2 framePredicate, int maxSearchLength) {
        x1.v_2 scratch = (x1.v_2)this.target;
        j0_2 metadata = null;
        int peekedId3Bytes = 0;
        while(true) {
            int searched = 0;
            while(true) {
                // The window start is searched mod 10. For example, searched 3 gives bytes 3..13,
                // and only the newest byte, at index 12, is read.
                int offset = searched % 10;
                int end = offset + 10;
                // When the start wraps to 0 (searched 10, 20, …), the last nine bytes are moved to
                // the front, so bytes 0..10 continue the same run of input.
                if(offset == 0 && searched != 0) {
                    byte[] data = scratch.a;
                    System.arraycopy(data, 10, data, 0, 9);
                }

                int length;
                if(searched == 0) {
                    length = 10;
                }
                else {
                    length = 1;
                }

                try {
                    if(false) {
                        throw (EOFException)null;
                    }

                    input.a(end - length, length, scratch.a);
                }
                catch(EOFException e) {
                    input.x();
                    input.s(peekedId3Bytes);
                    return metadata;
                }

                scratch.N(offset);
                scratch.M(end);
                // Fewer than 3 readable bytes in the window ends the scan with null.
                if(scratch.a() < 3) {
                    al.v_2.f(scratch.b, scratch.c, ", limit=", "position=");
                    return null;
                }

                int id = scratch.D();
                // tagStart marks where the three matched bytes begin, so the header copy below
                // starts at the tag itself.
                int tagStart = scratch.b -= 3;
                // 4801587 is the "ID3" header tag
                if(id == 4801587) {
                    scratch.O(6);
                    int tagLength = scratch.z();
                    // Adds the 10 header bytes to the size from the header; for example, a size of
                    // 2048 gives 2058.
                    int totalLength = tagLength + 10;
                    if(metadata == null) {
                        byte[] tag = new byte[totalLength];
                        System.arraycopy(scratch.a, tagStart, tag, 0, 10);
                        input.a(10, tagLength, tag);
                        metadata = new p3.i_2(framePredicate).O(totalLength, tag);
                    }
                    else {
                        input.s(tagLength);
                    }

                    peekedId3Bytes += totalLength;
                    // Breaking out resets searched to 0, so the bytes right after this tag are
                    // checked for another tag.
                    break;
                }

                // Only a -1 result moves the window. For example, with maxSearchLength 0 the scan
                // stops after the first window; any other result stops the search at once.
                if(b3.b_2.k(scratch.i()) == -1) {
                    if(searched == 0) {
                        scratch.c(20);
                    }

                    if(++searched <= maxSearchLength) {
                        continue;
                    }
                }

                input.x();
                input.s(peekedId3Bytes);
                return metadata;
            }
        }
    }

    @Override
    public int k(View view) {
        return view.getLeft() - ((s0_2)view.getLayoutParams()).b.left - ((s0_2)view.getLayoutParams()).leftMargin;
    }

    /**
     * Returns a fixed constant whatever the arguments.
     */
    @Override
    public long l(long first, long second) {
        return 0x8000000000000001L;
    }

    /**
     * The time is ignored; the same stored object is returned every time.
     */
    @Override
    public h2.j_2 m(long timeUs) {
        return (h2.j_2)this.target;
    }

    @Override
    public void n() {
    }

    @Override
    public void o(p0_2 config) {
        f2.q_2 dispatcher = ((f2.h0_2)this.target).eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new f2.o_2(dispatcher, config, 4));
        }
    }

    /**
     * The key is ignored; only the value goes through the function held in target.
     */
    @Override
    public Object transformEntry(Object first, Object second) {
        return ((com.google.common.base.Function)this.target).apply(second);
    }

    @Override
    public int q() {
        return ((r0_2)this.target).D();
    }

    /**
     * Reports the period back to its own callback; the argument source is not used.
     */
    @Override
    public void r(t2.e1_2 source) {
        ((j2.k)this.target).I.r(((j2.k)this.target));
    }

    /**
     * Reads the "json_movie" string. When it is missing or empty, or the top-level value is JSON
     * null, nothing is delivered. Otherwise every object in the array becomes one callback call,
     * in array order, and unknown keys are skipped.
     */
    public void readMovies(ProfileCredentialsCallback callback) throws IOException {
        String json = this.getStringPref("json_movie", null);
        if(json != null && !json.isEmpty()) {
            // The reader is closed even if parsing or the callback throws partway through the
            // array.
            try(JsonReader reader = new JsonReader(new StringReader(json))) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return;
                }

                reader.beginArray();
                while(reader.hasNext()) {
                    reader.beginObject();
                    // Fields are reset for each object, so a field missing from one entry is ""
                    // rather than carried over from the previous entry.
                    String name = "";
                    String streamId = "";
                    String streamIcon = "";
                    String rating = "";
                    String categoryId = "";
                    while(reader.hasNext()) {
                        switch(reader.nextName()) {
                            case "rating": {
                                rating = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "stream_id": {
                                streamId = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "name": {
                                name = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "category_id": {
                                categoryId = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "stream_icon": {
                                streamIcon = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            default: {
                                reader.skipValue();
                                break;
                            }
                        }
                    }

                    reader.endObject();
                    // The constructor takes name, stream id, icon, rating and category id in that
                    // order, not in the order the JSON keys are matched.
                    callback.accept(new ProfileCredentials(name, streamId, streamIcon, rating, categoryId));
                }

                reader.endArray();
            }
        }
    }

    /**
     * key selects which stored list is parsed, for example "json_live_cat". Each object becomes a
     * StringPair of id first and name second.
     */
    public void parseCategoryList(String key, StringPairCallback callback) throws IOException {
        String json = this.getStringPref(key, null);
        if(json != null && !json.isEmpty()) {
            try(JsonReader reader = new JsonReader(new StringReader(json))) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return;
                }

                reader.beginArray();
                while(reader.hasNext()) {
                    reader.beginObject();
                    String categoryId = "";
                    String categoryName = "";
                    while(reader.hasNext()) {
                        switch(reader.nextName()) {
                            case "category_name": {
                                categoryName = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "category_id": {
                                categoryId = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            default: {
                                reader.skipValue();
                                break;
                            }
                        }
                    }

                    reader.endObject();
                    callback.accept(new StringPair(categoryId, categoryName));
                }

                reader.endArray();
            }
        }
    }

    /**
     * Any exception stops parsing, but entries collected before the failure stay in the returned
     * list.
     */
    public ArrayList parseCategories(String key) {
        ArrayList categories = new ArrayList();
        try {
            this.parseCategoryList(key, new ListCollector(5, categories));
        }
        catch(Exception e) {
        }

        return categories;
    }

    /**
     * An empty order keeps the stored order, and a null order throws. Otherwise the ids are parsed
     * from the comma list: " 3, x,7" gives [3, 7], with anything that is not a number dropped.
     */
    public List getOrderedCategories(String key, String order) {
        if(order.isEmpty()) {
            return this.parseCategories(key);
        }

        ArrayList ids = new ArrayList();
        for(String part : order.split(",")) {
            try {
                ids.add(Integer.valueOf(Integer.parseInt(part.trim())));
            }
            catch(NumberFormatException e) {
            }
        }

        try {
            // A LinkedHashMap keeps the stored order for the categories that orderedValues appends
            // after the listed ids.
            HashMap categories = new java.util.LinkedHashMap();
            this.parseCategoryList(key, new androidx.media3.decoder.mpegh.a_2(categories, 5));
            return StreamAdapter.orderedValues(ids, categories);
        }
        catch(Exception e) {
            // Unlike parseCategories, a failure here returns an empty list rather than a partial
            // one.
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * A null or empty query returns an empty list without reading preferences.
     */
    public ArrayList parseLiveStreams(String query) {
        ArrayList streams = new ArrayList();
        if(query != null && !query.isEmpty()) {
            try {
                this.readLiveStreams(new SearchCollector(0, query, streams));
            }
            catch(Exception e) {
            }

            return streams;
        }

        return streams;
    }

    /**
     * The reader must be positioned at an object's start; the whole object is consumed, and a
     * missing field is left as "" (tv_archive as 0).
     */
    public static StreamItem readLiveStream(JsonReader reader) throws IOException {
        reader.beginObject();
        String name = "";
        String streamId = "";
        String streamIcon = "";
        String categoryId = "";
        String streamType = "";
        int tvArchive = 0;
        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "stream_id": {
                    streamId = StreamAdapter.readStringOrDefault(reader, "");
                    break;
                }
                case "name": {
                    name = StreamAdapter.readStringOrDefault(reader, "");
                    break;
                }
                case "category_id": {
                    categoryId = StreamAdapter.readStringOrDefault(reader, "");
                    break;
                }
                case "stream_icon": {
                    streamIcon = StreamAdapter.readStringOrDefault(reader, "");
                    break;
                }
                case "stream_type": {
                    streamType = StreamAdapter.readStringOrDefault(reader, "");
                    break;
                }
                case "tv_archive": {
                    // Accepts numbers, numeric strings and booleans; anything else resets the flag
                    JsonToken token = reader.peek();
                    if(token == JsonToken.NULL) {
                        reader.nextNull();
                        tvArchive = 0;
                        break;
                    }

                    if(token == JsonToken.NUMBER) {
                        tvArchive = reader.nextInt();
                        break;
                    }

                    if(token == JsonToken.STRING) {
                        String value = reader.nextString();
                        try {
                            tvArchive = Integer.parseInt(value);
                        }
                        catch(NumberFormatException e) {
                            tvArchive = 0;
                        }

                        break;
                    }

                    if(token == JsonToken.BOOLEAN) {
                        tvArchive = reader.nextBoolean() ? 1 : 0;
                        break;
                    }

                    reader.skipValue();
                    tvArchive = 0;
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return new StreamItem(name, streamId, streamIcon, categoryId, streamType, tvArchive);
    }

    /**
     * Same null and empty handling as readMovies, but for the "json_live" string, with each object
     * parsed by readLiveStream.
     */
    public void readLiveStreams(StreamItemCallback callback) throws IOException {
        String json = this.getStringPref("json_live", null);
        if(json != null && !json.isEmpty()) {
            try(JsonReader reader = new JsonReader(new StringReader(json))) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return;
                }

                reader.beginArray();
                while(reader.hasNext()) {
                    callback.accept(StreamAdapter.readLiveStream(reader));
                }

                reader.endArray();
            }
        }
    }

    /**
     * Errors are swallowed, so a failure yields only the movies parsed before it.
     */
    public ArrayList loadMovies() {
        ArrayList movies = new ArrayList();
        try {
            this.readMovies(new ListCollector(0, movies));
        }
        catch(Exception e) {
        }

        return movies;
    }

    public ArrayList loadPlaylists() {
        ArrayList playlists = new ArrayList();
        try {
            // Collector modes 3 and 4 both receive this adapter and read the same stored playlist;
            // only the mode differs between the two methods.
            this.readPlaylists(new ListCollector(3, playlists, this));
        }
        catch(Exception e) {
        }

        return playlists;
    }

    public ArrayList loadPlaylistsAlt() {
        ArrayList playlists = new ArrayList();
        try {
            this.readPlaylists(new ListCollector(4, playlists, this));
        }
        catch(Exception e) {
        }

        return playlists;
    }

    /**
     * Series are collected the same way, and a read failure likewise leaves a partial list.
     */
    public ArrayList loadSeriesList() {
        ArrayList series = new ArrayList();
        try {
            this.readSeriesStreams(new ListCollector(1, series));
        }
        catch(Exception e) {
        }

        return series;
    }

    /**
     * Reads the "json_playlist" string with the same empty and null handling as the other readers.
     */
    public void readPlaylists(ProfileTupleCallback consumer) throws IOException {
        String stringPref = getStringPref("json_playlist", null);
        if (stringPref != null && !stringPref.isEmpty()) {
            try (JsonReader jsonReader = new JsonReader(new StringReader(stringPref))) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return;
                }
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    consumer.accept(readPlaylistEntry(jsonReader));
                }
                jsonReader.endArray();
            }
        }
    }

    /**
     * Missing or JSON null fields get visible defaults: "Default Name", "Default group", an empty
     * url, and the text "null" for logo rather than a Java null.
     */
    public static ProfileTuple readPlaylistEntry(JsonReader reader) throws IOException {
        reader.beginObject();
        String str = "Default Name";
        String str2 = "null";
        String str3 = "Default group";
        String str4 = "";
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "url":
                    str4 = readStringOrDefault(reader, "");
                    break;
                case "logo":
                    str2 = readStringOrDefault(reader, "null");
                    break;
                case "group":
                    str3 = readStringOrDefault(reader, "Default group");
                    break;
                case "playlistName":
                    str = readStringOrDefault(reader, "Default Name");
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new ProfileTuple(str, str2, str3, str4);
    }

    /**
     * Like readMovies, but for "json_series", with "series_id" and "cover" in place of the stream
     * id and icon.
     */
    public void readSeriesStreams(ProfileEndpointCallback profileEndpointCallback) throws IOException {
        String json = this.getStringPref("json_series", null);
        if(json != null && !json.isEmpty()) {
            try(JsonReader reader = new JsonReader(new StringReader(json))) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return;
                }

                reader.beginArray();
                while(reader.hasNext()) {
                    reader.beginObject();
                    String name = "";
                    String seriesId = "";
                    String cover = "";
                    String rating = "";
                    String categoryId = "";
                    while(reader.hasNext()) {
                        switch(reader.nextName()) {
                            case "rating": {
                                rating = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "series_id": {
                                seriesId = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "name": {
                                name = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "cover": {
                                cover = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            case "category_id": {
                                categoryId = StreamAdapter.readStringOrDefault(reader, "");
                                break;
                            }
                            default: {
                                reader.skipValue();
                                break;
                            }
                        }
                    }

                    reader.endObject();
                    profileEndpointCallback.accept(new ProfileEndpoint(name, seriesId, cover, rating, categoryId));
                }

                reader.endArray();
            }
        }
    }

    /**
     * apply() writes asynchronously, and any failure is ignored; a null value throws inside the
     * try and is therefore swallowed.
     */
    public void putBooleanPref(String key, Boolean value) {
        try {
            ((SharedPreferences)this.target).edit().putBoolean(key, value.booleanValue()).apply();
        }
        catch(Exception e) {
        }
    }

    public void putIntPref(String key, int value) {
        try {
            ((SharedPreferences)this.target).edit().putInt(key, value).apply();
        }
        catch(Exception e) {
        }
    }

    public void putStringPref(String key, String value) {
        try {
            ((SharedPreferences)this.target).edit().putString(key, value).apply();
        }
        catch(Exception e) {
        }
    }

    /**
     * Removes every cached JSON list and count (the whole JSON cache), as on logout.
     */
    public void clearCachedJson() {
        // clear() removes every key in this preferences file, so flags such as
        // "is_categories_order" and playlist data are removed too.
        try {
            ((SharedPreferences)this.target).edit().clear().apply();
        }
        catch(Exception e) {
        }
    }

    /**
     * Same write as setString and putStringPref.
     */
    public void saveString(String key, String value) {
        this.putStringPref(key, value);
    }

    public void setString(String key, String value) {
        this.putStringPref(key, value);
    }

    public void setInt(String key, int value) {
        this.putIntPref(key, value);
    }

    /**
     * getLiveSize, getLiveCount and getLiveSizeAll all return the same stored value; the movie and
     * series pairs work the same way.
     */
    public int getLiveSize() {
        return this.getLiveSizeAll();
    }

    public int getMovieSize() {
        return this.getMovieSizeAll();
    }

    public int getSeriesSize() {
        return this.getSeriesSizeAll();
    }

    public void setBoolean(String key, boolean value) {
        this.putBooleanPref(key, Boolean.valueOf(value));
    }

    public int getLiveCount() {
        return this.getLiveSizeAll();
    }

    public int getMoviesCount() {
        return this.getMovieSizeAll();
    }

    public int getSeriesCount() {
        return this.getSeriesSizeAll();
    }

    /**
     * The categories stored under key, in the order of the comma-separated ids (see getOrderedCategories).
     */
    public List getOrderedStreams(String key, String order) {
        return this.getOrderedCategories(key, order);
    }

    /**
     * The live channels of the stored playlist (its media-segment entries), each with its group as category.
     */
    public ArrayList getAllChannels() {
        return this.loadPlaylists();
    }

    /**
     * The other entries of the stored playlist, as movies with their group.
     */
    public ArrayList getPlaylistMovies() {
        return this.loadPlaylistsAlt();
    }

    /**
     * The stored live channels (live and created_live) of a category; empty when reading fails.
     */
    public ArrayList getLiveByCategory(String categoryId) {
        // Unlike parseLiveStreams, this runs even when categoryId is null or empty.
        ArrayList channels = new ArrayList();
        try {
            this.readLiveStreams(new SearchCollector(0, categoryId, channels));
        }
        catch(Exception e) {
        }

        return channels;
    }

    public ArrayList getChannelsByCategory(String categoryId) {
        return this.getLiveByCategory(categoryId);
    }

    /**
     * queryMovies and readMovieStreams are both plain pass-throughs to readMovies.
     */
    public void readMovieStreams(ProfileCredentialsCallback callback) throws IOException {
        this.readMovies(callback);
    }

    public void queryMovies(ProfileCredentialsCallback callback) throws IOException {
        this.readMovies(callback);
    }

    /**
     * Kind 19 (an EditText's emoji helper): processes the text again once emoji are loaded.
     */
    public void refresh() {
        ((m4.t_2)this.target).refresh();
    }

    /**
     * Only the stream counts and JSON lists are reset; a null string removes its key. All the
     * edits go through a single apply.
     */
    public void clearStreamData() {
        try {
            ((SharedPreferences)this.target).edit().putInt("live_size_all", 0).putString("json_live", null)
                    .putString("json_live_cat", null).putInt("movie_size_all", 0).putString("json_movie", null)
                    .putString("json_movie_cat", null).putInt("series_size_all", 0).putString("json_series", null)
                    .putString("json_series_cat", null).apply();
        }
        catch(Exception e) {
        }
    }

    @Override
    public void s(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        f2.q_2 dispatcher = ((f2.h0_2)this.target).eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new f2.o_2(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }
    }

    @Override
    public long t(long first, long second) {
        return 0L;
    }

    /**
     * Copies the stream into the file through a 65536-byte buffer taken from the pool in target.
     * The buffer goes back to the pool in finally, even when writing fails. An IOException returns
     * false and is logged only at debug level; the input stream is left open.
     */
    @Override
    public boolean u(Object data, File file, v5.h_2 options) {
        InputStream input = (InputStream)data;
        f2.l0 arrayPool = (f2.l0)this.target;
        byte[] buffer = (byte[])arrayPool.h(byte[].class, 65536);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            int read;
            while((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            output.close();
            success = true;
        }
        catch(IOException e) {
            if(Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        }
        finally {
            if(output != null) {
                try {
                    output.close();
                }
                catch(IOException ignored) {
                }
            }

            arrayPool.m(buffer);
        }

        return success;
    }

    @Override
    public void v(p0_2 config) {
        f2.q_2 dispatcher = ((f2.h0_2)this.target).eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new f2.o_2(dispatcher, config, 3));
        }
    }

    @Override
    public void w() {
        ((f2.h0_2)this.target).onRendererCapabilitiesChanged();
    }

    @Override
    public int x() {
        return ((r0_2)this.target).n - ((r0_2)this.target).E();
    }

    @Override
    public void z(Exception error) {
        // The error is logged before the event is posted, so it is recorded even when no handler
        // exists.
        x1.a_2.d("DecoderAudioRenderer", "Audio sink error", error);
        f2.q_2 dispatcher = ((f2.h0_2)this.target).eventDispatcher;
        Handler handler = dispatcher.a;
        if(handler != null) {
            handler.post(new f2.o_2(dispatcher, error, 6));
        }
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
            InvocationHandler replyProxy) {
        // The raw handlers are turned into typed boundary interfaces before any field of the
        // message is read.
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) wl.b_2.f(
                WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessage.getPorts();
        le.a_2[] messagePorts = new le.a_2[ports.length];
        for (int index = 0; index < ports.length; ++index) {
            InvocationHandler portHandler = ports[index];
            le.a_2 port = new le.a_2('\0', 18);
            port.t = (WebMessagePortBoundaryInterface) wl.b_2.f(WebMessagePortBoundaryInterface.class, portHandler);
            messagePorts[index] = port;
        }
        p5.c_2 compatMessage = null;
        // With payload support, type 0 is read as a string and type 1 as an array buffer. Any
        // other type leaves the message null, so nothing is forwarded. Without payload support,
        // the plain string data is used.
        if (j_2.a.b()) {
            WebMessagePayloadBoundaryInterface payload =
                    (WebMessagePayloadBoundaryInterface) wl.b_2.f(WebMessagePayloadBoundaryInterface.class,
                            webMessage.getMessagePayload());
            switch (payload.getType()) {
                case 0: {
                    compatMessage = new p5.c_2(payload.getAsString());
                    break;
                }
                case 1: {
                    compatMessage = new p5.c_2(payload.getAsArrayBuffer());
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            compatMessage = new p5.c_2(webMessage.getData());
        }
        if (compatMessage != null) {
            IsomorphicObjectBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) wl.b_2.f(
                    JsReplyProxyBoundaryInterface.class, replyProxy);
            // The reply proxy is wrapped in a peer, which is passed along with the message to the
            // listener held in target.
            e_2 peer = (e_2) proxy.getOrCreatePeer(new androidx.work.impl.utils.a_2(proxy, 3));
            ((p5.d_2) target).onPostMessage(view, compatMessage, sourceOrigin, isMainFrame, peer);
        }
    }
}

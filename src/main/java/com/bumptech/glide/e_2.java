package com.bumptech.glide;

import android.os.Trace;

import app.headers.HeaderList;
import storage.KeyValueStore;

/**
 * Static helpers that the app's shrinker merged into one class, as the merged library pieces call them: OkHttp's
 * header name and value checks and header adding (Headers.Builder), and androidx.core's trace sections.
 */
public final class e_2 {
    /** OkHttp's header name check: not empty, printable ASCII without spaces. */
    public static void y(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** OkHttp's header value check: tabs and printable ASCII. */
    public static void z(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= 0x1f && c != '\t') || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value: " + value);
            }
        }
    }

    /** Adds a header (already checked) to the app's request headers. */
    public static void h(HeaderList headers, String name, String value) {
        headers.add(name, value);
    }

    /** Adds a header (already checked) to the headers of a telemetry request. */
    public static void h(KeyValueStore headers, String name, String value) {
        headers.add(name, value);
    }

    public static void d(String sectionName) {
        Trace.beginSection(sectionName);
    }
}

package com.bumptech.glide;

import android.database.Cursor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import collections.GrowableList;

/**
 * Static helpers that the app's shrinker merged into one class, as the merged library pieces call them: Kotlin's
 * addSuppressed, closeFinally and buildList, androidx.core's setDecorFitsSystemWindows, Guava's Ascii.toUpperCase, and emoji2's reading of the emoji metadata
 * table of a font file.
 */
public final class f_2 {
    /** Kotlin's addSuppressed: cause is kept on error. */
    public static void d(Throwable error, Throwable cause) {
        if (error != cause) {
            error.addSuppressed(cause);
        }
    }

    /** Kotlin's closeFinally for a cursor that a failure left open. */
    public static void g(Cursor cursor, Throwable cause) {
        try {
            cursor.close();
        } catch (Throwable closeError) {
            d(cause, closeError);
        }
    }

    /** The list that buildList fills. */
    public static GrowableList n() {
        return new GrowableList();
    }

    /** The built list of buildList. */
    public static GrowableList f(GrowableList builder) {
        return builder;
    }

    /** androidx.core's WindowCompat.setDecorFitsSystemWindows(window, false): the content goes behind the system bars. */
    public static void D(android.view.Window window) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    /** Guava's Ascii.toUpperCase: only the ASCII letters change. */
    public static String I(String text) {
        return com.google.common.base.Ascii.toUpperCase(text);
    }

    /** The emoji metadata list of a font file: the flatbuffer in its "meta" table's "Emji" entry (emoji2's MetadataListReader). */
    public static app.emoji.flatbuffer.MetadataList C(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        buffer.position(buffer.position() + 4);
        int tableCount = buffer.getShort() & 0xffff;
        buffer.position(buffer.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.position(buffer.position() + 4);
            long offset = buffer.getInt() & 0xffffffffL;
            buffer.position(buffer.position() + 4);
            if (tag == 0x6d657461) { // "meta"
                metaOffset = offset;
            }
        }
        if (metaOffset != -1) {
            buffer.position((int) metaOffset + 12);
            long mapCount = buffer.getInt() & 0xffffffffL;
            for (int i = 0; i < mapCount; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xffffffffL;
                buffer.getInt();
                if (tag == 0x456d6a69) { // "Emji"
                    buffer.position((int) (metaOffset + dataOffset));
                    return app.emoji.flatbuffer.MetadataList.getRootAsMetadataList(buffer.slice().order(ByteOrder.LITTLE_ENDIAN));
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /** Starts the VPN tunnel with a profile's .ovpn config and credentials (OpenVPN profiles and the add screen). */
    public static void h(android.app.Activity activity, String config, String username, String password) {
        if (!openvpn.OpenVpnTunnel.start(activity, config, username, password)) {
            androidx.nemosofts.material.Toasty.makeText(activity, true, activity.getString(com.lantabex.R.string.err_vpn_unavailable), 0);
        }
    }
}

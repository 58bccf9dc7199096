/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its global logging state, which the
 * merged piece app/logging/LogManagerImpl reads and sets: the log level, the level shown to the user, and listeners.
 */
package com.onesignal.debug.internal.logging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rb.b_2;
import rb.c_2;

public final class Logging {
    public static final Logging INSTANCE = new Logging();
    private static volatile c_2 logLevel = c_2.WARN;
    private static volatile c_2 visualLogLevel = c_2.NONE;
    private final Set<b_2> listeners = new CopyOnWriteArraySet<>();

    public void addListener(b_2 listener) {
        listeners.add(listener);
    }

    public void removeListener(b_2 listener) {
        listeners.remove(listener);
    }

    public static c_2 getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(c_2 level) {
        logLevel = level;
    }

    public static c_2 getVisualLogLevel() {
        return visualLogLevel;
    }

    public static void setVisualLogLevel(c_2 level) {
        visualLogLevel = level;
    }
}

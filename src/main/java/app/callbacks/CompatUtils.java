/*
 * Gathers one-line static wrappers around platform and JDK calls: stream mapping and collecting,
 * map lookups, comparators, string joiners, and notification, display HDR, accessibility and
 * picture-in-picture queries. Most bodies pass their arguments straight to a single call and
 * return its result, and none keeps state. The exception is shutdownExecutor, which decides from
 * the SDK level and the executor's identity whether to call shutdown.
 */
package app.callbacks;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lantabex.activity.ExoPlayerLiveActivity;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class CompatUtils {
    /**
     * An empty joiner yields "InstrumentSelector{}". Added parts are separated by ", ", so a and b
     * give "InstrumentSelector{a, b}".
     */
    public static StringJoiner instrumentSelectorJoiner() {
        return new StringJoiner(", ", "InstrumentSelector{", "}");
    }

    /**
     * mapElements, mapEntries, mapItems and mapStream have the same body. Stream.map is lazy, so
     * the mapper runs only when a terminal operation consumes the returned stream.
     */
    public static Stream mapElements(Stream stream, cg.d_2 mapper) {
        return stream.map(mapper);
    }

    public static Stream mapEntries(Stream stream, cg.d_2 mapper) {
        return stream.map(mapper);
    }

    public static Stream mapItems(Stream stream, cg.d_2 mapper) {
        return stream.map(mapper);
    }

    /**
     * Rebuilds a Notification.Builder from an already built notification, so it can be changed and
     * built again.
     */
    public static Notification.Builder recoverNotificationBuilder(Context context, Notification notification) {
        return Notification.Builder.recoverBuilder(context, notification);
    }

    public static Display.HdrCapabilities getHdrCapabilities(Display display) {
        return display.getHdrCapabilities();
    }

    public static AccessibilityNodeInfo.AccessibilityAction accessibilityActionSetProgress() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS;
    }

    /**
     * A key already present returns its value without calling the mapper. If the mapper returns
     * null, nothing is stored and null is returned.
     */
    public static Object computeIfAbsentObject(Map map, Object obj, cg.d_2 mapper) {
        return map.computeIfAbsent(obj, mapper);
    }

    /**
     * ConcurrentHashMap runs the factory atomically, at most once per absent key. A null key
     * throws NullPointerException.
     */
    public static Object computeIfAbsentString(ConcurrentHashMap concurrentHashMap, String str, th.c_2 valueFactory) {
        return concurrentHashMap.computeIfAbsent(str, valueFactory);
    }

    public static Object applyFunction(Function function, rh.a_2 input) {
        return function.apply(input);
    }

    public static Object getSuppliedValue(Supplier supplier) {
        return supplier.get();
    }

    /**
     * collect is a terminal operation, so the stream cannot be used again afterwards.
     */
    public static Object collectStream(Stream stream, Collector collector) {
        return stream.collect(collector);
    }

    /**
     * comparingByKey and comparingByValue have identical bodies. Both order by the mapper's result
     * in natural order, so that result must be Comparable, and a null result throws during
     * comparison.
     */
    public static Comparator comparingByKey(cg.d_2 mapper) {
        return Comparator.comparing(mapper);
    }

    public static Locale.Category displayCategory() {
        return Locale.Category.DISPLAY;
    }

    /**
     * Reads the locale for displaying user interface text, which can differ from the one used for
     * formatting.
     */
    public static Locale defaultDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    /**
     * Works like instrumentSelectorJoiner with a different prefix. An empty joiner gives
     * "ScopeConfiguratorImpl{}".
     */
    public static StringJoiner scopeConfiguratorJoiner() {
        return new StringJoiner(", ", "ScopeConfiguratorImpl{", "}");
    }

    public static CompletableFuture completedFutureOf(xg.a_2 resultValue) {
        return CompletableFuture.completedFuture(resultValue);
    }

    public static Function identityFunction() {
        return Function.identity();
    }

    /**
     * This is an unchecked cast: anything that is not a Supplier throws ClassCastException here,
     * while null passes through.
     */
    public static Supplier asSupplier(Object obj) {
        return (Supplier) obj;
    }

    /**
     * Joins CharSequence elements. An empty stream gives "[]", and x, y give "[x, y]".
     */
    public static Collector joiningBrackets() {
        return Collectors.joining(", ", "[", "]");
    }

    /**
     * Collectors.toMap throws IllegalStateException on a duplicate key, and NullPointerException
     * when the value mapper returns null.
     */
    public static Collector toMapCollector(Function function, zh.t_2 valueMapper) {
        return Collectors.toMap(function, valueMapper);
    }

    public static Stream listStream(List list) {
        return list.stream();
    }

    public static Stream setStream(Set set) {
        return set.stream();
    }

    public static Stream asStream(java.util.Collection collection) {
        return collection.stream();
    }

    public static Stream mapStream(Stream stream, cg.d_2 mapper) {
        return stream.map(mapper);
    }

    public static void shutdownExecutor(u8.e_2 executor) {
        // On SDK 23 or lower any executor qualifies. Above 23 the common ForkJoinPool is never
        // shut down here. In both cases shutdown runs only while executor.s reports not
        // terminated. Example: on SDK 30 a separate executor whose s is still running is shut
        // down, and the common pool is skipped.
        if ((Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) && !executor.s.isTerminated()) {
            executor.shutdown();
        }
    }

    public static boolean isImportantForAccessibility(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isImportantForAccessibility();
    }

    public static boolean isInPictureInPictureMode(ExoPlayerLiveActivity exoPlayerLiveActivity) {
        return exoPlayerLiveActivity.isInPictureInPictureMode();
    }

    /**
     * The result holds the HDR type constants the display supports. An empty array means none.
     */
    public static int[] getSupportedHdrTypes(Display.HdrCapabilities hdrCapabilities) {
        return hdrCapabilities.getSupportedHdrTypes();
    }

    /**
     * The factory receives the element count and must return an array of exactly that length whose
     * type can hold every element.
     */
    public static Object[] toArrayOf(Stream stream, xf.f_2 arrayFactory) {
        return stream.toArray(arrayFactory);
    }

    public static Comparator comparingByValue(cg.d_2 mapper) {
        return Comparator.comparing(mapper);
    }
}

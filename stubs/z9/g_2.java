/*
 * Replacement for firebase-messaging's request deduplicator as the merged library piece app/callbacks/CallbackAdapter
 * reads it (z9.g_2): b holds the pending token requests by sender, an androidx.collection.ArrayMap.
 */
package z9;

public final class g_2 {
    public final Object b = new androidx.collection.ArrayMap<String, Object>();
}

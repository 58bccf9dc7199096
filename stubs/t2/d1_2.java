/*
 * Replacement for media3's SequenceableLoader.Callback, as the merged library piece app/stream/parser/StreamAdapter
 * implements it (t2.d1_2): r is told a loader wants to continue loading.
 */
package t2;

public interface d1_2 {
    void r(e1_2 source);
}

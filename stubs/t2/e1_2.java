/*
 * Replacement for media3's SequenceableLoader, as the merged library piece app/stream/parser/StreamAdapter is told of
 * it (t2.e1_2).
 */
package t2;

public interface e1_2 {
}

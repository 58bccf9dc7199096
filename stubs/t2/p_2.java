/*
 * Replacement for media3's DefaultMediaSourceFactory as the merged library piece app/callbacks/CallbackAdapter reads
 * it (t2.p_2): its subtitle parser factory c (a private field of the real class).
 */
package t2;

public final class p_2 {
    public final q9.i_2 c;

    public p_2(q9.i_2 subtitleParserFactory) {
        this.c = subtitleParserFactory;
    }
}

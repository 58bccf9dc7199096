/*
 * Replacement for Kotlin's kotlin.ResultKt helpers, which the merged library piece app/coroutine2 names
 * app.channel.l_2.
 */
package app.channel;

public final class l_2 {
    /** Throws the failure that a resumed result holds; a value passes. */
    public static void K(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The raw form of a failed result, as a continuation is resumed with it. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}

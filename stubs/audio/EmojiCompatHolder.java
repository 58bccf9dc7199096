/*
 * Replacement for the statics of media3's DefaultAudioSink that release audio tracks (a lock, the count of pending
 * releases and their executor), as the merged library piece app/dispatch2/TaskRunner uses them
 * (audio.EmojiCompatHolder).
 */
package audio;

import java.util.concurrent.ExecutorService;

public final class EmojiCompatHolder {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}

/*
 * Replacement for the activity that media3's DefaultAudioSink.Builder takes its context from, as the merged library
 * piece app/dispatch3/MultiTypeHolder reads it (app.base.HostActivity).
 */
package app.base;

public class HostActivity extends android.app.Activity {
}

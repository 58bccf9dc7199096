/*
 * Replacement for a WebView message writer that the merged library piece app/dispatch2/TaskRunner writes bytes to
 * (webview.StreamWriter): its output stream.
 */
package webview;

import java.io.OutputStream;

public final class StreamWriter {
    public final Object output;

    public StreamWriter(OutputStream output) {
        this.output = output;
    }
}

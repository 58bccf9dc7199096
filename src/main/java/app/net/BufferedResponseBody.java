/*
 * Reads an HTTP body fully into memory once and caches the bytes, so later calls to bytes() return
 * the same array without reading the source again. A declared length above Integer.MAX_VALUE is
 * refused. The source is closed after reading, and a known declared length that differs from the
 * bytes read raises IOException. Checked exceptions escape unchecked through rethrowUnchecked.
 */
package app.net;

import http.HttpBody;
import http.HttpResponse;

import java.io.IOException;

import streams.ByteSource;

import text.Messages;

public final class BufferedResponseBody {
    public byte[] cachedBytes;
    public final HttpBody body;
    public final HttpResponse source;

    public BufferedResponseBody(HttpResponse source, HttpBody body) {
        this.source = source;
        this.body = body;
    }

    public final byte[] bytes() {
        try {
            byte[] content;
            HttpBody response = this.body;
            // The cache is set only after a read that passes the length check, so a failed read
            // leaves it null and the next call reads again.
            if (this.cachedBytes == null) {
                long contentLength = response.contentLength();
                // A byte array holds at most 2147483647 elements, so a longer declared body cannot
                // fit in one buffer.
                if (contentLength > 2147483647L) {
                    errors.Failures.raise(Messages.concat(contentLength, "Cannot buffer entire body for content length: "));
                } else {
                    ByteSource byteSource = response.source();
                    Throwable closeError = null;
                    try {
                        content = byteSource.readAllBytes();
                    } catch (Throwable error) {
                        if (byteSource != null) {
                            try {
                                byteSource.close();
                            } catch (Throwable suppressed) {
                                com.bumptech.glide.f_2.d(error, suppressed);
                            }
                        }
                        throw error;
                    }
                    // Closing happens only after a successful read; if close fails, that error is
                    // thrown and nothing is cached.
                    try {
                        byteSource.close();
                    } catch (Throwable error) {
                        closeError = error;
                    }
                    if (closeError != null) {
                        throw closeError;
                    }
                    int length = content.length;
                    // A length of -1 means unknown and is not compared; for example, a declared
                    // length of 100 with 80 bytes read throws.
                    if (contentLength != -1 && contentLength != length) {
                        throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                    } else {
                        this.cachedBytes = content;
                    }
                }
            }
            return this.cachedBytes;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

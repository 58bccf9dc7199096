/*
 * Replacement for OpenTelemetry's Marshaler (writes a message to a stream), as the merged library piece
 * app/net/StreamRequestBody names it upload.StreamWriter.
 */
package upload;

import java.io.OutputStream;

public interface StreamWriter {
    void write(OutputStream output);
}

/*
 * Replacement for media3's ParserException.createForMalformedManifest, which the merged library piece
 * app/callbacks/DispatchHolder calls as failures.ParserFailure.malformed(message, cause).
 */
package failures;

import java.io.IOException;

public final class ParserFailure extends IOException {
    public ParserFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserFailure malformed(String message, Throwable cause) {
        return new ParserFailure(message, cause);
    }
}

/*
 * Replacement for media3's ParserException, as the merged library piece app/callbacks/CallbackDispatcher throws it
 * (common.ParserException.create(cause, message)).
 */
package common;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException create(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}

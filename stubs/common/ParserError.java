/*
 * Replacement for media3's ParserException of an SDP range, as the merged library piece
 * app/media/core/MultiRoleWrapper catches it (common.ParserError).
 */
package common;

public class ParserError extends Exception {
    public ParserError(String message) {
        super(message);
    }
}

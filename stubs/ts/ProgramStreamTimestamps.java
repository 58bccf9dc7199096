/*
 * Replacement for media3's PsDurationReader.readScrValueFromPack, which the merged library piece
 * app/media/core/MultiRoleWrapper calls as ts.ProgramStreamTimestamps.readScr(buffer): the system clock reference of a
 * pack header, or C.TIME_UNSET.
 */
package ts;

import parsing.ParsableBytes;

public final class ProgramStreamTimestamps {
    public static long readScr(ParsableBytes buffer) {
        int start = buffer.position;
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scrBytes = new byte[9];
        buffer.readBytes(0, 9, scrBytes);
        buffer.setPosition(start);
        if ((scrBytes[0] & 0xc4) != 0x44 || (scrBytes[2] & 0x04) != 0x04 || (scrBytes[4] & 0x04) != 0x04
                || (scrBytes[5] & 0x01) != 0x01 || (scrBytes[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((scrBytes[0] & 0x38L) >> 3) << 30) | ((scrBytes[0] & 0x03L) << 28) | ((scrBytes[1] & 0xffL) << 20)
                | (((scrBytes[2] & 0xf8L) >> 3) << 15) | ((scrBytes[2] & 0x03L) << 13) | ((scrBytes[3] & 0xffL) << 5)
                | ((scrBytes[4] & 0xf8L) >> 3);
    }
}

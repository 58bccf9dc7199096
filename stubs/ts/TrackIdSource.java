/*
 * Replacement for media3's TsPayloadReader.TrackIdGenerator, as the merged library piece
 * app/media/core/MultiRoleWrapper is given it (ts.TrackIdSource).
 */
package ts;

public final class TrackIdSource {
}

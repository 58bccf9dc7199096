/*
 * Replacement for media3's ExoMediaDrm, as the merged library piece shape/corner/PlaybackSupport implements it
 * (drm.DecoderHost): sessions, keys and provisioning of a DRM scheme.
 */
package drm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.media.MediaDrmException;

public interface DecoderHost {
    boolean canHandle(String mimeType, byte[] sessionId);

    Map parseHeaders(byte[] sessionId);

    DecoderSession createDecoder();

    crypto.ByteReader createReader(byte[] sessionId);

    byte[] openSession() throws MediaDrmException;

    void verifySignature(byte[] sessionId, byte[] keySetId);

    void release();

    void restoreKeys(byte[] sessionId);

    byte[] provideKeyResponse(byte[] scope, byte[] response);

    void closeSession(byte[] sessionId);

    KeyRequest provideKeyRequest(byte[] scope, List schemeData, int keyType, HashMap parameters);

    void setKeys(byte[] sessionId, config.PlayerToken playerToken);
}

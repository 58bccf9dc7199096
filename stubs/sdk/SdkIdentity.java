/*
 * Replacement for the SDK identity that OneSignal's OpenTelemetry exporter sends, as the merged library piece
 * com/bumptech/glide/d_2 reads it (sdk.SdkIdentity).
 */
package sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkIdentity {
    public final Map<String, String> entries = new LinkedHashMap<>();
}

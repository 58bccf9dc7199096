/*
 * Replacement for the holder of the current SDK identity, as the merged library piece com/bumptech/glide/d_2 reads it
 * (registry.SdkHolder.current).
 */
package registry;

import sdk.SdkIdentity;

public final class SdkHolder {
    public static volatile SdkIdentity current;
}

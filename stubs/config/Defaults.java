/*
 * Replacement for a library's default call timeout, which the merged library piece app/media/core/MultiRoleWrapper
 * reads (config.Defaults.defaultTimeout, 10 seconds).
 */
package config;

import java.time.Duration;

public final class Defaults {
    public static final Duration defaultTimeout = Duration.ofSeconds(10);
}

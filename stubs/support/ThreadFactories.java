/*
 * Replacement for Guava's ThreadFactoryBuilder.setNameFormat, which the merged library piece
 * shape/corner/PlaybackSupport calls as support.ThreadFactories.forNameFormat(format): daemon threads named by the
 * format and a count.
 */
package support;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    public static ThreadFactory forNameFormat(String format) {
        return new com.google.common.util.concurrent.ThreadFactoryBuilder().setNameFormat(format).setDaemon(true).build();
    }
}

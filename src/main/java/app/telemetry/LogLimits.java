/*
 * Immutable value holding a single limit, compared and hashed by that limit alone.
 */
package app.telemetry;

public final class LogLimits {
    /**
     * Integer.MAX_VALUE as the limit means no practical cap.
     */
    public static final LogLimits MAX_LIMITS = new LogLimits(Integer.MAX_VALUE);
    public final int limit;

    public LogLimits(int limit) {
        this.limit = limit;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof LogLimits) && this.limit == ((LogLimits) obj).limit;
    }

    public int hashCode() {
        // Equal limits give equal hashes, which keeps hashCode consistent with equals.
        return 0xdca1bf09 ^ this.limit;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("LogLimits{maxNumberOfAttributes=");
        // The attribute count printed is fixed at 128, and the stored limit is reported as
        // maxAttributeValueLength.
        builder.append(128);
        builder.append(", maxAttributeValueLength=");
        return x4.a_2.l(this.limit, "}", builder);
    }
}

/*
 * Replacement for OpenTelemetry's LogRecordData (a finished log record), as the merged library piece app/telemetry
 * names it vh.a_2.
 */
package vh;

public interface a_2 {
    xf.h_2 getBody();

    long getTimestampEpochNanos();
}

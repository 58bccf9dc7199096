/*
 * Replacement for the lambda by which OpenTelemetry's log record builder adds each attribute of a set
 * (attributes.forEach), merged by the app's shrinker as ag.a_2(builder, kind).
 */
package ag;

import java.util.function.BiConsumer;

import app.telemetry.TrackingEventBuilder;

public final class a_2 implements BiConsumer {
    private final TrackingEventBuilder builder;

    public a_2(TrackingEventBuilder builder, int kind) {
        this.builder = builder;
    }

    @Override
    public void accept(Object key, Object value) {
        builder.addAttributeValue((cg.g_2) key, value);
    }
}

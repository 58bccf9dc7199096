/*
 * Passes its state, scope and config to uh.l_2 unchanged and narrows a() by casting the parent's
 * result to TrackingEventBuilder.
 */
package app.telemetry;

public final class DefaultEventBuilder extends uh.l_2 {
    public DefaultEventBuilder(TrackerState eventBuilderState, rh.a_2 scope, yh.a_2 config) {
        super(eventBuilderState, scope, config);
    }

    @Override // uh.l_2
    public dg.e_2 a() {
        return (TrackingEventBuilder) super.a();
    }
}

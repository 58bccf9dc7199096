package shape.corner;

public final class RoundedCornerTreatment extends com.bumptech.glide.d_2 {
    public RoundedCornerTreatment() {
        super(0);
    }

    @Override
    public final void l(shape.CornerShape center, float interpolation, float radius) {
        // Scales the radius by the interpolation; for example, radius 10 at interpolation 0.5
        // gives 5.
        float arcRadius = radius * interpolation;

        center.addArc(arcRadius, 180, 90);
        // sin 90° is 1 and sin 0° is 0, so the line ends at (arcRadius, 0).
        float extension = (float) (arcRadius * Math.sin(Math.toRadians(90)));
        float offset = (float) (arcRadius * Math.sin(Math.toRadians(0)));
        center.lineTo(extension, offset);
    }

    // The base class also serves emoji2's metadata loader callback; a corner treatment is never told of a load
    @Override
    public final void u(Throwable th) {
    }

    @Override
    public final void v(app.dispatch3.MultiTypeHolder multiTypeHolder) {
    }
}

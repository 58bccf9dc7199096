/*
 * Replacement for dynamicanimation's SpringForce, as the merged library piece app/dispatch/DispatchRunnable runs it
 * (animation.SpringSpec): a damped spring towards its final position, with the thresholds at which it settles.
 */
package animation;

public final class SpringSpec {
    /**
     * Defaults to 0 with no check, unlike SpringForce, which throws IllegalStateException when the
     * animation starts with no final position set.
     */
    public double finalPosition;
    public float velocityThreshold = 0.75f;
    public float valueThreshold = 0.75f / 62.5f;
    private final double naturalFreq;
    private final double dampingRatio;

    /**
     * This stub does no input checks, unlike SpringForce, which throws IllegalArgumentException
     * for a stiffness of zero or less or a negative damping ratio.
     */
    public SpringSpec(float stiffness, float dampingRatio) {
        this.naturalFreq = Math.sqrt(stiffness);
        this.dampingRatio = dampingRatio;
    }

    /** The value and velocity after deltaTime milliseconds (SpringForce.updateValues). */
    public SpringResult updateValues(float lastDisplacement, float lastVelocity, long deltaTime) {
        double t = deltaTime / 1000d;
        double x0 = lastDisplacement - finalPosition;
        double displacement;
        double currentVelocity;
        if (dampingRatio > 1) {
            double gammaPlus = -dampingRatio * naturalFreq + naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
            double gammaMinus = -dampingRatio * naturalFreq - naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
            double coeffA = x0 - (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * x0 - lastVelocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.exp(gammaMinus * t) + coeffB * Math.exp(gammaPlus * t);
            currentVelocity = coeffA * gammaMinus * Math.exp(gammaMinus * t) + coeffB * gammaPlus * Math.exp(gammaPlus * t);
        } else if (dampingRatio == 1) {
            double coeffA = x0;
            double coeffB = lastVelocity + naturalFreq * x0;
            displacement = (coeffA + coeffB * t) * Math.exp(-naturalFreq * t);
            currentVelocity = (coeffA + coeffB * t) * Math.exp(-naturalFreq * t) * -naturalFreq + coeffB * Math.exp(-naturalFreq * t);
        } else {
            double dampedFreq = naturalFreq * Math.sqrt(1 - dampingRatio * dampingRatio);
            double cosCoeff = x0;
            double sinCoeff = (1 / dampedFreq) * (dampingRatio * naturalFreq * x0 + lastVelocity);
            displacement = Math.pow(Math.E, -dampingRatio * naturalFreq * t) * (cosCoeff * Math.cos(dampedFreq * t) + sinCoeff * Math.sin(dampedFreq * t));
            currentVelocity = displacement * -naturalFreq * dampingRatio + Math.pow(Math.E, -dampingRatio * naturalFreq * t)
                    * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * t) + dampedFreq * sinCoeff * Math.cos(dampedFreq * t));
        }
        SpringResult result = new SpringResult();
        result.value = (float) (displacement + finalPosition);
        result.velocity = (float) currentVelocity;
        return result;
    }
}

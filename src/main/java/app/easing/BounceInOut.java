/*
 * Splits the duration in half, bouncing in over the first half and out over the second, each at
 * double speed and half the change. At t = d/2 the second branch gives 0.5·c + b, which matches
 * where the first half ends.
 */
package app.easing;

import app.animation.EasingFunction;

public class BounceInOut extends EasingFunction {

    private BounceOut bounceOut = new BounceOut();
    private BounceIn bounceIn = new BounceIn();

    @Override
    public Float calculate(float t, float b, float c, float d) {
        // The trailing + c * 0.5F belongs only to the else branch, because the conditional
        // operator binds more loosely than +.
        return (
                (t < d / 2)
                        ? (bounceIn.calculate(t * 2, 0, c, d) * 0.5F)
                        : (bounceOut.calculate(t * 2 - d, 0, c, d) * 0.5F) + c * 0.5F
        ) + b;
    }
}

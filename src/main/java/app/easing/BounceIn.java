/*
 * Eases in with a bounce by running BounceOut backwards in time and mirroring its output.
 */
package app.easing;

import app.animation.EasingFunction;

public class BounceIn extends EasingFunction {

    private BounceOut bounceOut = new BounceOut();

    @Override
    public Float calculate(float t, float b, float c, float d) {
        return c - bounceOut.calculate(d - t, 0, c, d) + b;
    }
}

/*
 * Eases out with a bounce by mapping normalized time onto four parabolas with the same 7.5625
 * curvature. Each later parabola is shifted so its peak sits closer to c. At t = d the last branch
 * gives 7.5625·(0.125/2.75)² + 0.984375 = 1, so the result is c + b.
 */
package app.easing;

import app.animation.EasingFunction;

public class BounceOut extends EasingFunction {
    @Override
    public Float calculate(float t, float b, float c, float d) {
        if ((t /= d) < (1 / 2.75)) {
            return c * (7.5625F * t * t) + b;
        } else if (t < (2 / 2.75)) {
            return c * (7.5625F * (t -= (1.5F / 2.75F)) * t + .75F) + b;
        } else if (t < (2.5 / 2.75)) {
            return c * (7.5625F * (t -= (2.25F / 2.75F)) * t + .9375F) + b;
        } else {
            return c * (7.5625F * (t -= (2.625F / 2.75F)) * t + .984375F) + b;
        }
    }
}

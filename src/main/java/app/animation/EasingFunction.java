package app.animation;

/**
 * An easing curve: the value at time t of a change from b by c over the duration d.
 */
public abstract class EasingFunction {

    /**
     * Linear example: b=0, c=100, d=200 at t=50 gives 25.
     */
    public abstract Float calculate(float t, float b, float c, float d);
}

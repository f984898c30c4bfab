package app.refresh;

/**
 * Test that decides whether a given refresh layout matches a condition.
 */
public interface RefreshPredicate {
    boolean matches(RefreshLayout layout);
}

package app.refresh;

/**
 * A refresh component that can also be switched into a no-more-data state.
 */
public interface RefreshFooter extends RefreshComponent {

    boolean setNoMoreData(boolean noMoreData);
}

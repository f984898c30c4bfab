package app.refresh;

import android.view.View;

/**
 * Decides, per view, whether refresh or load-more may start.
 */
public interface ScrollBoundaryListener {

    boolean canRefresh(View v);

    boolean canLoadMore(View v);
}

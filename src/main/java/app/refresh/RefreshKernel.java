/*
 * Declares the calls that finish a refresh or load-more, set state, drag limit and rebound time,
 * and make a spinner animator. Apart from the animator and the two getters, each call returns the
 * kernel, so calls chain.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshKernel finishRefresh(RefreshComponent refreshFooter, boolean success);

    RefreshKernel finishLoadMore(RefreshComponent refreshFooter, boolean success);

    ValueAnimator createSpinnerAnimator(int height);

    RefreshKernel setState(RefreshState state);

    RefreshLayout getRefreshLayout();

    RefreshKernel resetNoMoreData();

    RefreshContent getRefreshContent();

    RefreshKernel setEnableRefresh(boolean enabled);

    RefreshKernel setHeaderMaxDrag(RefreshComponent header, int height);

    RefreshKernel autoRefresh(int duration, boolean mustNotify);

    RefreshKernel setReboundDuration(int duration);
}

package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout2 {
    RefreshLayout2 finishRefresh(RefreshComponent refreshFooter, boolean success);

    RefreshLayout2 finishLoadMore(RefreshComponent refreshFooter, boolean success);

    ValueAnimator createSpinnerAnimator(int height);

    RefreshLayout2 setState(RefreshState state);

    RefreshLayout getKernel();

    RefreshLayout2 resetNoMoreData();

    RefreshContent getRefreshContent();

    RefreshLayout2 setEnableRefresh(boolean b);

    RefreshLayout2 setHeaderMaxDrag(RefreshComponent header, int height);

    RefreshLayout2 autoRefresh(int duration, boolean mustNotify);

    RefreshLayout2 setReboundDuration(int duration);
}

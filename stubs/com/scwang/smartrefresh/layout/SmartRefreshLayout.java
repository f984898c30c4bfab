// Small working replacement for SmartRefreshLayout 1.x (not the real library): a FrameLayout whose
// content child follows a downward pull while it is at its top; released past the threshold it
// calls OnRefreshListener.onRefresh and stays open until finishRefresh. No header view is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.refresh.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int threshold = (int) (60 * getResources().getDisplayMetrics().density);
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float dragRate = 0.5f;
    private float downY;
    private boolean dragging;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && content != null && state == RefreshState.None && dy > touchSlop
                        && !content.canScrollVertically(-1)) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    float offset = Math.max(0, dy * dragRate);
                    content.setTranslationY(offset);
                    state = offset >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy * dragRate >= threshold) {
                        autoRefresh();
                    } else {
                        content.setTranslationY(0);
                        state = RefreshState.None;
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Opens the refresh at once and calls the listener. */
    private void autoRefresh() {
        if (getChildCount() > 0) getChildAt(0).setTranslationY(threshold);
        state = RefreshState.Refreshing;
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /**
     * The success flag is ignored here and the content jumps back at once, where the real
     * SmartRefreshLayout animates the header closed.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (getChildCount() > 0) getChildAt(0).setTranslationY(0);
        state = RefreshState.None;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /**
     * In this stub the argument is ignored, as in each setter below except setDragRate; the real
     * SmartRefreshLayout applies each of these options to its layout and scrolling.
     */
    @Override
    public RefreshLayout setFooterHeight(int height) {
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslation(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScroll(boolean enableOverScroll) {
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScroll(boolean enabled) {
        return this;
    }
}

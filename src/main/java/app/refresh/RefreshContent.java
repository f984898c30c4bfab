/*
 * The scrollable content inside a refresh layout: it wraps the content view and an optional fixed
 * header, and follows touches, scrolling and nested scrolling. Its scroll boundary is decided by a
 * pluggable ScrollBoundaryListener.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface RefreshContent {

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int height);

    void setNestedEnabled(boolean enabled);

    View getView();

    boolean isDragging();

    void setupContent(RefreshKernel kernel, View content, View fixedHeader);

    void onScrollChanged(int top, int contentHeight, int bound);

    void handleTouchEvent(MotionEvent ev);

    View getFixedView();

    boolean isFixedContent();

    void setScrollBoundaryListener(ScrollBoundaryListener listener);
}

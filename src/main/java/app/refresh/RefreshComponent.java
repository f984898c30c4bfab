/*
 * A view-backed refresh header or footer that hears state changes as a RefreshStateListener. It
 * also receives callbacks while the user pulls, on release, when an animator starts and when the
 * refresh finishes. It is handed a RefreshKernel, its height and the maximum drag height on
 * initialization.
 */
package app.refresh;

import android.view.View;

import app.refresh.listener.RefreshStateListener;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshComponent extends RefreshStateListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPulling(float beforeHeaderOffset, int stage, int headerMaxDragHeight);

    void onReleasing(boolean isDragging, float headerOffset, int stage, int afterStage, int offset);

    boolean isSupportHorizontalDrag();

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Receives whether the refresh succeeded and returns an int to the layout.
     */
    int onFinish(RefreshLayout layout, boolean success);

    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);
}

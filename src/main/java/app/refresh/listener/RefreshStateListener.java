/*
 * Receives each refresh state change along with the layout and the previous and new states.
 */
package app.refresh.listener;

import app.refresh.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshStateListener {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}

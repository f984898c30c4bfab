// Small working replacement for SmartRefreshLayout 1.x's RefreshState (not the real library).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only four of the library's refresh states exist here.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}

// Small working replacement for SmartRefreshLayout 1.x's OnRefreshListener (not the real library).
package com.scwang.smartrefresh.layout.listener;

import app.refresh.RefreshLayout;

public interface OnRefreshListener {
    /**
     * Takes the app's RefreshLayout, not the library's api.RefreshLayout.
     */
    void onRefresh(RefreshLayout refreshLayout);
}

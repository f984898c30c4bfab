// Small working replacement for SmartRefreshLayout 1.x's SpinnerStyle (not the real library).
package com.scwang.smartrefresh.layout.constant;

/**
 * No constants here, unlike the library's Translate, Scale and others.
 */
public enum SpinnerStyle {
}

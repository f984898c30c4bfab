package app.refresh;

import android.view.ViewGroup;

/**
 * Refresh layout settings exposed as setters that return the layout, so calls can be chained.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setFooterHeight(int height);

    RefreshLayout setEnableHeaderTranslation(boolean enabled);

    RefreshLayout setDragRate(float rate);

    RefreshLayout setEnableNestedScroll(boolean enabled);

    RefreshLayout setEnableOverScroll(boolean enableOverScroll);

    RefreshLayout setEnablePureScroll(boolean enabled);
}

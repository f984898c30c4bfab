package app.refresh;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setFooterHeight(int height);

    RefreshLayout setEnableHeaderTranslation(boolean useContentDrawable);

    RefreshLayout setDragRate(float rate);

    RefreshLayout setEnableNestedScroll(boolean enso);

    RefreshLayout setEnableOverScroll(boolean enableOverScroll);

    RefreshLayout setEnablePureScroll(boolean b);
}

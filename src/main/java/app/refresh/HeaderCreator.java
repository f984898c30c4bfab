package app.refresh;

import android.content.Context;

public interface HeaderCreator {
    RefreshFooter createHeader(Context context, RefreshLayout layout);
}

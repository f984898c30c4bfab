package app.refresh;

import android.content.Context;

public interface FooterCreator {
    RefreshHeader createFooter(Context context, RefreshLayout layout);
}

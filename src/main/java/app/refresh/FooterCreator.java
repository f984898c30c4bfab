/*
 * Factory that builds a refresh footer for a context and layout.
 */
package app.refresh;

import android.content.Context;

public interface FooterCreator {
    RefreshFooter createFooter(Context context, RefreshLayout layout);
}

/*
 * Hook that receives a context and refresh layout to configure.
 */
package app.refresh;

import android.content.Context;

public interface Initializer {
    void initialize(Context context, RefreshLayout layout);
}

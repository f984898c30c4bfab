/*
 * Shows a short toast, and does nothing when the context is null or the text is null or empty.
 */
package com.obvalin.bidaai.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", through the
 * application context, in place of the current clip.
 */
package com.obvalin.bidaai.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.obvalin.bidaai.MintsApplication

object ClipboardUtils {
    fun copyToClipboard(text: String?) {
        val clipboard = MintsApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

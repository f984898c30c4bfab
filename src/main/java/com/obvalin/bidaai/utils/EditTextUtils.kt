/*
 * Groups a phone number as it is typed by rewriting the whole text after each edit.
 */
package com.obvalin.bidaai.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

object EditTextUtils {
    /**
     * Shows the digits typed as a phone number, "138 0000 0000" (11 digits, 13 characters).
     */
    @JvmStatic
    fun formatPhone(editText: EditText) {
        // This replaces any filters the field already had; 13 is 11 digits plus two spaces.
        editText.filters = arrayOf(InputFilter.LengthFilter(13))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val digits = s.filter { it.isDigit() }.take(11).toString()
                val formatted = if (digits.length <= 3) digits
                else digits.substring(0, 3) + " " + digits.substring(3).chunked(4).joinToString(" ")
                // replace runs afterTextChanged again, and that second pass finds the text already
                // formatted and stops. For example, "1380000" becomes "138 0000" with the cursor
                // at the end.
                if (formatted != s.toString()) {
                    s.replace(0, s.length, formatted)
                    editText.setSelection(s.length)
                }
            }
        })
    }
}

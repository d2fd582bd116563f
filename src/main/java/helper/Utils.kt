/*
 * Small shared helpers: normalising a link, reading a preference and hiding the soft keyboard.
 */
package helper

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import k0.PreferenceHelper

object Utils {
    /** A link without a scheme gets https; null gives "". */
    fun buildUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.contains("://") -> url
        else -> "https://$url"
    }

    fun getPreference(key: String, prefManager: PreferenceHelper): String = prefManager.getString(key)

    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token, so nothing is hidden.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

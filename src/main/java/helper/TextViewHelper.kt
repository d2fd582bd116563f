package helper

import android.text.Html
import android.widget.TextView

object TextViewHelper {
    /** Shows text that may carry HTML markup or entities, as the feed sends it. */
    fun setText(textView: TextView, text: String) {
        textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }
}

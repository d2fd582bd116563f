/*
 * Holds the web screen's views, found once by id when the binding is built. requireViewById throws
 * if the inflated layout lacks either id.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R

/** Binding of fragment_webview: the page and its loading indicator. */
class FragmentWebviewBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val webView: WebView = ViewCompat.requireViewById(root, R.id.webView)
    @JvmField val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progressBar)
}

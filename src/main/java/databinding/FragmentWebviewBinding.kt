package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.velsatec.airnews.R

/** Binding of fragment_webview: the page and its loading indicator. */
class FragmentWebviewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val webView: WebView = root.findViewById(R.id.webView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
}

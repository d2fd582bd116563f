package fragment

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import web.WebFragment

/**
 * The web page's client: pages load inside the WebView, and the progress bar shows while one is
 * loading.
 */
class WebFragmentCallback(private val fragment: WebFragment, id: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        fragment.binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        fragment.binding?.progressBar?.visibility = View.GONE
    }
}

/*
 * Hosts a WebView that loads url once when its view is created, with JavaScript on and, if one is
 * set, callback as its WebViewClient. The fields are read only in onCreateView, so they must be
 * set before the fragment's view is created.
 */
package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.velsatec.airnews.R
import databinding.FragmentWebviewBinding
import fragment.BaseFragment
import fragment.WebFragmentCallback

/**
 * Shows url in a WebView; links open inside it. The hub sets title, url and callback before
 * adding it.
 */
class WebFragment : BaseFragment() {
    var title: String = ""
    var url: String = ""
    var callback: WebFragmentCallback? = null
    /**
     * Holds a binding only between onCreateView and onDestroyView and is null otherwise, so code
     * outside that span must not use it.
     */
    var binding: FragmentWebviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        binding!!.webView.settings.javaScriptEnabled = true
        // With no callback the WebView keeps its own default client.
        callback?.let { binding!!.webView.webViewClient = it }
        binding!!.webView.loadUrl(url)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed views be freed while the fragment object itself
        // may live on.
        binding = null
    }
}

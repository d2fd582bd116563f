package com.velsatec.airnews

import android.os.Bundle
import android.text.Html
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays one video of the video lists (home's latest and most viewed videos, a playlist's videos):
 * its page, the extra "link", in a WebView under its "name", with its "description" below.
 */
class VideoPlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        findViewById<TextView>(R.id.videoTitle)!!.text = Html.fromHtml(intent.getStringExtra("name") ?: "")
        findViewById<TextView>(R.id.videoDescription)!!.text = intent.getStringExtra("description")
        val webView = findViewById<WebView>(R.id.videoWebView)!!
        // video pages need JavaScript and DOM storage to play
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        intent.getStringExtra("link")?.let { webView.loadUrl(it) }
    }
}

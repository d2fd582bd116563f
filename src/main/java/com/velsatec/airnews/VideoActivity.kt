package com.velsatec.airnews

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The videos behind home's "more" links on its video rows: the video channels (VideoChannelsFragment). */
class VideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extra)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.extraFrameContainer, VideoChannelsFragment()).commit()
        }
    }
}

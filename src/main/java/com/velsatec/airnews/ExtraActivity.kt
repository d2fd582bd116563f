package com.velsatec.airnews

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one of the full lists behind home's "more" links: the fragment whose class name is the
 * extra "tag" (AIRNewsFragment, PodcastFragment or ProgramsFragment, in this package).
 */
class ExtraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extra)
        if (savedInstanceState == null) {
            val tag = intent.getStringExtra("tag")
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, "${javaClass.getPackage()!!.name}.$tag")
            supportFragmentManager.beginTransaction().replace(R.id.extraFrameContainer, fragment, tag).commit()
        }
    }
}

package ui

import android.view.View
import com.velsatec.airnews.view.activity.ActivityMain

/** The toolbar's back arrow on screens above the root: it acts as back. */
class NavigationClickListener(id: Int, private val activity: ActivityMain) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}

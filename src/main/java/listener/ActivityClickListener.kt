package listener

import android.app.Activity
import android.view.View

/** Clicks on the sign-in and player screens. 11: the video player's close button leaves it. */
class ActivityClickListener(private val activity: Activity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            11 -> activity.finish()
        }
    }
}

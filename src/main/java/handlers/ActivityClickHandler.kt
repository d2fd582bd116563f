package handlers

import android.app.Activity
import android.view.View

/**
 * The click handler bound to a screen's buttons. 2: the language screen, whose back button returns
 * to the caller.
 */
class ActivityClickHandler(private val activity: Activity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            2 -> activity.finish()
        }
    }
}

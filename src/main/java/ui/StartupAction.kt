package ui

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Sets the hub's fields as soon as it has a context (what Hilt's generated base does with inject());
 * it registers itself when created.
 */
class StartupAction(private val activity: ActivityMain, id: Int) : OnContextAvailableListener {
    init {
        activity.addOnContextAvailableListener(this)
    }

    override fun onContextAvailable(context: Context) {
        activity.beforeCreate()
    }
}

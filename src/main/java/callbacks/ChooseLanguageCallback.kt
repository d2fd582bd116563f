package callbacks

import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityChooseLanguage

/**
 * The language screen's LiveData callbacks. 1: a playback error (MyApplication.playbackErrorData),
 * whatever value it carries, is told in a toast, as on the player screen.
 */
class ChooseLanguageCallback(private val activity: ActivityChooseLanguage, private val id: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (id) {
            1 -> Toast.makeText(activity, activity.getString(R.string.skipped_all_due_to_other_errors), Toast.LENGTH_SHORT).show()
        }
    }
}

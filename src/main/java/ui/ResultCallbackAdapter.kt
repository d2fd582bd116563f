package ui

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * 1: the notification permission's answer for the hub; once granted, the notification channel is
 * created. 0: hands a Play task's result to a MainCallback.
 */
class ResultCallbackAdapter(private val target: Any, private val id: Int) :
    ActivityResultCallback<Boolean>, OnSuccessListener<Any> {
    override fun onActivityResult(granted: Boolean) {
        if (id == 1 && granted) {
            ActivityMain.createNotificationChannel(target as ActivityMain)
        }
    }

    override fun onSuccess(result: Any) {
        if (id == 0) {
            (target as MainCallback).invoke(result)
        }
    }
}

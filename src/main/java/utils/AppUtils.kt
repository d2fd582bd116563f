package utils

import android.provider.Settings
import com.velsatec.airnews.MyApplication

/** Helpers of the app's API calls. */
object AppUtils {
    /** This device's id, sent with the API's requests; "" where the system has none. */
    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(MyApplication.instance!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

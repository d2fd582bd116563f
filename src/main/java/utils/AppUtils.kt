package utils

import android.content.ContextWrapper
import android.provider.Settings
import com.velsatec.airnews.MyApplication
import helper.Utils
import k0.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Locale

/** The device id the API asks for, and dates as the API takes them. */
object AppUtils {
    /** This device's id, sent with the API's requests; "" where the system has none. */
    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(MyApplication.instance!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getDeviceId(): String = deviceId()

    /** This device's id, read through the given context. */
    @JvmStatic
    fun deviceIdOf(context: ContextWrapper): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A stored setting, "" when unset (helper.Utils.getPreference). */
    @JvmStatic
    fun getPreference(key: String, prefs: PreferenceHelper): String = Utils.getPreference(key, prefs)

    /** A picked date, "dd-MM-yyyy", as the API's "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(date: String): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(date)!!)
}

package utils

import android.provider.Settings
import com.velsatec.airnews.MyApplication
import java.text.SimpleDateFormat
import java.util.Locale

/** The device id the API asks for, and dates as the API takes them. */
object AppUtils {
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(MyApplication.instance!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A picked date, "dd-MM-yyyy", as the API's "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(date: String): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(date)!!)
}

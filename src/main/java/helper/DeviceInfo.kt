package helper

import android.annotation.SuppressLint
import android.provider.Settings
import com.velsatec.airnews.MyApplication

/** The device's id that the API's requests carry (device_id): the Android id. */
object DeviceInfo {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(MyApplication.instance!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

package M0

import k0.PreferenceHelper

/** utils.AppUtils' device id, and a stored preference, under the name the profile's view model uses. */
object AppUtils {
    @JvmStatic
    fun getDeviceId(): String = utils.AppUtils.deviceId()

    /** The stored text of key; "" when none is stored. */
    @JvmStatic
    fun getPreferenceString(key: String, preference: PreferenceHelper): String = preference.getString(key)
}

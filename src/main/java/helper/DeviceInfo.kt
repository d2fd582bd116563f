package helper

import utils.AppUtils

/** This device's id for the API's requests, under the name the section list uses (utils.AppUtils). */
object DeviceInfo {
    @JvmStatic
    fun getDeviceId(): String = AppUtils.deviceId()
}

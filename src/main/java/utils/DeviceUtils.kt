package utils

/** helper.DeviceInfo's device id under the name the archive screen uses. */
object DeviceUtils {
    @JvmStatic
    fun deviceId(): String = helper.DeviceInfo.getDeviceId()
}

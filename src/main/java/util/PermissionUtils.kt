package util

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import com.velsatec.airnews.R

object PermissionUtils {
    /** 1 when every permission asked for was granted; otherwise a toast says it is needed, and 0. */
    fun checkPermissionResult(permissions: Array<out String?>, grantResults: IntArray, activity: Activity): Int {
        if (permissions.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return 1
        Toast.makeText(activity, R.string.account_permission_needed, Toast.LENGTH_SHORT).show()
        return 0
    }
}

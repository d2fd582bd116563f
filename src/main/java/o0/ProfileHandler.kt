package o0

import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.businesslogic.pojo.myactivitycount.PojoMyActivityCount
import com.velsatec.airnews.businesslogic.viewmodel.fragment.ViewModelProfile

/**
 * The profile's answers. 0: apivr3/getprofile; the account's name, e-mail and id are shown, and
 * the account goes to profileResult (the edit form starts from it); the device id it was asked
 * for is kept as the user's device (user_device_id, which the hub's unread count sends).
 * 1: apivr3/myactivitycount; the likes, shares, bookmarks and their total. An answer that
 * refuses shows the general error; the profile's clears it. Either way the progress indicators stop.
 */
class ProfileHandler(private val viewModel: ViewModelProfile, private val deviceId: String, private val id: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.showProgress.set(false)
        viewModel.showRefresh.set(false)
        val ok = value is PojoLogin && value._resultflag == "1" || value is PojoMyActivityCount && value._resultflag == "1"
        if (!ok) return viewModel.errorMessage.set(R.string.msg_error_general)
        if (id == 0) {
            viewModel.errorMessage.set(0)
            val user = (value as PojoLogin).data.firstOrNull() ?: return
            viewModel.name.set(user.name)
            viewModel.email.set(user.email)
            viewModel.userId.set(user.id)
            viewModel.profileResult.value = user
            viewModel.preference.preferences.edit().putString("user_device_id", deviceId).apply()
        } else {
            val counts = value as PojoMyActivityCount
            viewModel.likeCount.set(counts.like_count.toString())
            viewModel.shareCount.set(counts.share_count ?: "0")
            viewModel.bookmarkCount.set(counts.bookmark_count ?: "0")
            viewModel.activityCount.set(counts.total_count?.toIntOrNull() ?: 0)
        }
    }
}

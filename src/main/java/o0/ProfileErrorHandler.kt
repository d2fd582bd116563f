package o0

import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.fragment.ViewModelProfile
import java.io.IOException

/**
 * A failed profile request (0: the profile, 1: the activity counts): the progress indicators stop
 * and the error's message shows (no connection, or the general one).
 */
class ProfileErrorHandler(private val viewModel: ViewModelProfile, private val id: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        viewModel.showProgress.set(false)
        viewModel.showRefresh.set(false)
        viewModel.errorMessage.set(if (value is IOException) R.string.msg_error_no_internet else R.string.msg_error_general)
    }
}

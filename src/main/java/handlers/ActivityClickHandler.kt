package handlers

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityLogin
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The click handler bound to a screen's buttons. 2: the language screen's back button, which
 * returns to the caller. 4: the login button. An empty username or password, or
 * no network, is told as a toast; otherwise the form is posted to apivr3/login and the answer, or
 * the failure, goes to the view model's loginResult.
 */
class ActivityClickHandler(private val activity: Activity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            2 -> activity.finish()
            4 -> login(activity as ActivityLogin)
        }
    }

    private fun login(activity: ActivityLogin) {
        val viewModel = activity.mViewModel
        val problem = when {
            viewModel.username.get().isEmpty() -> R.string.screens_enter_username
            viewModel.password.get().isEmpty() -> R.string.screens_enter_password
            !activity.mApplication.isNetworkConnected() -> R.string.main_no_internet
            else -> 0
        }
        if (problem != 0) {
            Toast.makeText(activity, problem, Toast.LENGTH_SHORT).show()
            return
        }
        val params = hashMapOf(
            "username" to viewModel.username.get(),
            "password" to viewModel.password.get()
        )
        activity.mCompositeDisposable.add(
            activity.mApiHelper.callUserLogin(params)
                .subscribeOn(activity.mSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.loginResult.value = it }, { viewModel.loginResult.value = it })
        )
    }
}

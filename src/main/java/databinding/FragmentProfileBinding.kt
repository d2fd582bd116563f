/*
 * Shows the account's profile: name, e-mail, activity counts, picture, the profile's menu rows,
 * pull to refresh and the state views. Text fields are kept in step through property callbacks
 * that apply the current value first and then each change. The picture comes from
 * viewModel.profileResult, observed under the caller's lifecycle owner. Taps on rows go to the
 * caller as the tapped item, and the retry button stays hidden.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoProfileItemMenu
import com.velsatec.airnews.businesslogic.pojo.login.PojoLoginData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.ViewModelProfile
import f0.ObservableString

/**
 * Binding of fragment_profile: the account's picture, name and e-mail, its activity counts, and
 * the profile's rows (layout_of_profile_menu_item's title), with pull to refresh; the progress
 * bar and the error's message as the view model sets them.
 */
class FragmentProfileBinding(root: View) : NewsListBinding(root) {
    @JvmField val profileImage: ImageView = ViewCompat.requireViewById(root, R.id.profileImage)
    @JvmField val profileName: TextView = ViewCompat.requireViewById(root, R.id.profileName)
    @JvmField val profileEmail: TextView = ViewCompat.requireViewById(root, R.id.profileEmail)
    @JvmField val activityCount: TextView = ViewCompat.requireViewById(root, R.id.activityCount)
    @JvmField val likeCount: TextView = ViewCompat.requireViewById(root, R.id.likeCount)
    @JvmField val shareCount: TextView = ViewCompat.requireViewById(root, R.id.shareCount)
    @JvmField val bookmarkCount: TextView = ViewCompat.requireViewById(root, R.id.bookmarkCount)
    @JvmField val swipeRefresh: SwipeRefreshLayout = ViewCompat.requireViewById(root, R.id.swipeRefresh)

    fun setViewModel(viewModel: ViewModelProfile, owner: LifecycleOwner, onRefresh: () -> Unit, onItem: (PojoProfileItemMenu) -> Unit) {
        bindString(profileName, viewModel.name) { it }
        bindString(profileEmail, viewModel.email) { it }
        // Each count shows as the value, a line break, then its label. For example, a likeCount of
        // "12" shows 12 on one line and the profile_likes text below it.
        bindString(likeCount, viewModel.likeCount) { it + "\n" + root.context.getString(R.string.profile_likes) }
        bindString(shareCount, viewModel.shareCount) { it + "\n" + root.context.getString(R.string.profile_shares) }
        bindString(bookmarkCount, viewModel.bookmarkCount) { it + "\n" + root.context.getString(R.string.profile_bookmarks) }
        // activityCount's value goes through toString() and, like the others, is shown now and on
        // each change.
        val total = { activityCount.text = viewModel.activityCount.get().toString() + "\n" + root.context.getString(R.string.profile_activity) }
        total()
        viewModel.activityCount.addOnPropertyChangedCallback(changed(total))
        viewModel.profileResult.observe(owner) { user ->
            val image = (user as PojoLoginData).profileImage
            // A null or empty image leaves the current picture in place. Otherwise Glide loads it,
            // showing main_img_profile until it arrives.
            if (!image.isNullOrEmpty()) Glide.with(profileImage).load(image).placeholder(R.drawable.main_img_profile).into(profileImage)
        }
        bindRows(viewModel.profileItems, { (it as PojoProfileItemMenu).name }, { null }) { onItem(viewModel.profileItems[it] as PojoProfileItemMenu) }
        swipeRefresh.setOnRefreshListener(onRefresh)
        // The spinner follows only later changes of showRefresh; its current value is not applied
        // here.
        viewModel.showRefresh.addOnPropertyChangedCallback(changed { swipeRefresh.isRefreshing = viewModel.showRefresh.get() })
        bindVisible(progressBar, viewModel.showProgress)
        // hasError starts false and is set only when errorMessage changes, so an error already set
        // before binding stays hidden until the next change.
        val hasError = ObservableBoolean()
        bindVisible(messageView, hasError)
        bindMessage(viewModel.errorMessage)
        viewModel.errorMessage.addOnPropertyChangedCallback(changed { hasError.set(viewModel.errorMessage.get() != 0) })
        // The profile has no retry.
        retryButton.visibility = View.GONE
    }

    /**
     * Puts text(value) into the view now, and again on every change of value.
     */
    private fun bindString(view: TextView, value: ObservableString, text: (String) -> String) {
        val show = { view.text = text(value.get()) }
        show()
        value.addOnPropertyChangedCallback(changed(show))
    }

    /**
     * Wraps an action as a property callback that ignores which property changed.
     */
    private fun changed(action: () -> Unit) = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) = action()
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentProfileBinding(inflater.inflate(R.layout.fragment_profile, parent, attach))
    }
}

/*
 * Fills an edit form from the account it was handed, lets the user pick a new picture, and posts
 * the changes. The view model holds the form fields, the picked file and a saveResult LiveData.
 * save() checks the fields, builds the multipart parts and subscribes to callUpdateProfile. Both
 * the answer and any failure go into saveResult, and the observer set in onCreateView passes them
 * to saved(). saved() updates the session, leaves the screen and has the profile tab reload.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.businesslogic.pojo.login.PojoLoginData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.ViewModelEditProfile
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentEditProfileBinding
import fragment.BaseFragment
import helper.AppHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import util.Utility

/**
 * Edit profile, from the profile tab, filled from the account it showed (profile). The picture is
 * picked from the gallery. Save checks the name, city, state and country (each must be filled; a
 * wrong one shows its error at the field, and nothing is sent), then posts the fields with the
 * signed-in user's id, and the picture if one was picked, to apivr3/updateprofile. Saved: the
 * session the drawer shows takes the new account, and the profile shows it again; otherwise the
 * server's message, or a failed request's, is a toast.
 */
class ProfileEditFragment : BaseFragment() {
    /**
     * Set by the caller before the fragment is added. When it is null, the form keeps whatever the
     * view model already holds.
     */
    var profile: PojoLoginData? = null
    private lateinit var viewModel: ViewModelEditProfile
    private lateinit var binding: FragmentEditProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment, so it outlives a configuration change
        // together with the user's edits and the picked file.
        viewModel = ViewModelProvider(this)[ViewModelEditProfile::class.java]
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        // The form is filled only on first creation. After a restore the view model already holds
        // what the user typed, and refilling it would overwrite those edits.
        profile?.takeIf { savedInstanceState == null }?.let {
            viewModel.name.set(it.name)
            viewModel.email.set(it.email)
            viewModel.phone.set(it.mobile)
            viewModel.city.set(it.city)
            viewModel.state.set(it.state)
            viewModel.country.set(it.country)
            // The picture is loaded only when there is a URL; otherwise the layout's own image
            // stays.
            if (!it.profileImage.isNullOrEmpty()) Glide.with(this).load(it.profileImage).into(binding.editPhoto)
        }
        binding.setViewModel(viewModel)
        binding.editPhoto.setOnClickListener {
            // Request code 20 is the one onActivityResult accepts. pickerConfig is used as the
            // picker's MIME type filter.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(viewModel.pickerConfig), 20)
        }
        binding.btnSave.setOnClickListener { save() }
        // Tied to the view's lifecycle, so saved() runs only while the view exists; success and
        // failure both arrive here.
        viewModel.saveResult.observe(viewLifecycleOwner) { saved(it) }
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A different request, a cancelled pick or a result without a URI leaves the current
        // picture unchanged.
        if (requestCode != 20 || resultCode != Activity.RESULT_OK || uri == null) return
        val detail = Utility.getFileDetails(uri, requireContext(), viewModel.pickerConfig)
        // The pick is dropped silently unless the first detail is non-empty and the second is "1".
        if (TextUtils.isEmpty(detail[0]) || detail[1] != "1") return
        // Kept in the view model so it survives rotation and save() can attach it.
        viewModel.profileImage = Utility.createFileFromUri(requireContext(), uri, detail[0], true)
        Glide.with(this).load(viewModel.profileImage).into(binding.editPhoto)
    }

    private fun save() {
        // listOf runs all four checks before all() looks at them, so every empty field shows its
        // error at once. If only the name were empty, validation would still mark city, state and
        // country too.
        val valid = listOf(
            check(viewModel.nameValid, viewModel.nameErrorRes, viewModel.name.get(), R.string.profile_enter_name),
            check(viewModel.cityValid, viewModel.cityErrorRes, viewModel.city.get(), R.string.profile_enter_city),
            check(viewModel.stateValid, viewModel.stateErrorRes, viewModel.state.get(), R.string.profile_enter_state),
            check(viewModel.countryValid, viewModel.countryErrorRes, viewModel.country.get(), R.string.profile_enter_country)
        ).all { it }
        // Field errors take precedence over a missing connection; 0 means the request can go
        // ahead.
        val problem = if (!valid) R.string.account_check_fields else if (!viewModel.mApplication.isNetworkConnected()) R.string.main_no_internet else 0
        if (problem != 0) return Toast.makeText(requireContext(), problem, Toast.LENGTH_SHORT).show()
        val text = MediaType.parse("text/plain")
        // Each value becomes its own text/plain part. The email shown in the form is not among the
        // fields sent.
        val fields = hashMapOf(
            "user_id" to viewModel.mPrefs.getString("user_id"),
            "name" to viewModel.name.get(),
            "mobile" to viewModel.phone.get(),
            "city" to viewModel.city.get(),
            "state" to viewModel.state.get(),
            "country" to viewModel.country.get()
        ).mapValues { RequestBody.create(text, it.value) }
        // Null when no picture was picked, so callUpdateProfile gets no file part; otherwise the
        // part is "profile_image", named after the file, with pickerConfig as its type.
        val picture = viewModel.profileImage?.let {
            MultipartBody.Part.createFormData("profile_image", it.name, RequestBody.create(MediaType.parse(viewModel.pickerConfig), it))
        }
        // saved() switches loading off, whatever the outcome.
        viewModel.loading.set(true)
        // Added to the view model's composite disposable. The answer or the Throwable is posted to
        // saveResult on the main thread.
        viewModel.compositeDisposable.add(viewModel.apiHelper.callUpdateProfile(fields, picture)
            .subscribeOn(viewModel.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.saveResult.value = it }, { viewModel.saveResult.value = it }))
    }

    /** Sets the field's validity and its error (0 when filled); true when filled. */
    private fun check(valid: ObservableBoolean, errorRes: ObservableInt, value: String, messageRes: Int): Boolean {
        // A value of only spaces counts as empty: for "  ", valid becomes false and errorRes
        // becomes messageRes.
        valid.set(value.isNotBlank())
        errorRes.set(if (valid.get()) 0 else messageRes)
        return valid.get()
    }

    private fun saved(answer: Any?) {
        viewModel.loading.set(false)
        // A Throwable, or anything that is not a PojoLogin, gets the generic failure toast.
        if (answer !is PojoLogin) return Toast.makeText(requireContext(), R.string.account_request_failed, Toast.LENGTH_SHORT).show()
        Toast.makeText(requireContext(), answer.message, Toast.LENGTH_SHORT).show()
        // The server's message is shown even when the flag is not "1"; in that case the form stays
        // open.
        if (answer._resultflag != "1") return
        val hub = requireActivity() as ActivityMain
        // firstOrNull hands saveSession null when the answer's data list is empty.
        AppHelper.saveSession(hub.getPrefManager(), answer.data.firstOrNull())
        hub.updateUserInfo()
        // Popping this screen first brings the profile tab back. The tab is then found by the tag
        // it was added under; if it is not found, no reload happens.
        hub.onBackPressed()
        (hub.supportFragmentManager.findFragmentByTag(ProfileFragment::class.java.canonicalName) as? BaseFragment)?.refresh()
    }
}

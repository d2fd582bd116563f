/*
 * Builds the contact screen from a ViewModelFeedback and its FragmentFeedBackBinding, sends the
 * form when the button is tapped, and shows the server's answer as a toast. submit checks the
 * message first and the e-mail second, so only the first failure is shown. A passing form goes out
 * through apiHelper on an io scheduler. The answer, or null on any error, is stored in
 * submitResult on the main thread, where the observer set up in onCreateView reads it.
 */
package contact

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.businesslogic.viewmodel.fragment.feedback.ViewModelFeedback
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentFeedBackBinding
import fragment.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import l0.SchedulerProvider

/**
 * Settings' Contact: name, e-mail and message go to the server's feedback (apivr3/feedback);
 * an empty message or a malformed e-mail shows its message and sends nothing.
 */
class ContactFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelFeedback::class.java]
        // apiHelper must be set before any submit, because submit calls through it. The cast
        // throws ClassCastException if the fragment is hosted by any activity other than
        // ActivityMain.
        viewModel.apiHelper = (requireActivity() as ActivityMain).getMyApplication().apiHelper
        val binding = FragmentFeedBackBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.feedbackSubmit.setOnClickListener { submit(viewModel) }
        // The observer is tied to viewLifecycleOwner, so answers are shown only while the view
        // exists. A null value means the request failed.
        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            val answer = result as PojoLogin?
            if (answer == null) toast(getString(R.string.msg_error_general))
            else {
                toast(answer.message)
                // On flag "1" only the message is cleared; name and e-mail stay for another note.
                // Any other flag leaves the form as typed.
                if (answer._resultflag == "1") viewModel.messageText.set("")
            }
        }
        return binding.root
    }

    private fun submit(viewModel: ViewModelFeedback) {
        val check = when {
            // isBlank also rejects a message of spaces only.
            viewModel.messageText.get().isBlank() -> R.string.contact_enter_message
            // An empty e-mail fails this pattern, so an e-mail is required. The name is never
            // checked.
            !Patterns.EMAIL_ADDRESS.matcher(viewModel.emailText.get()).matches() -> R.string.account_enter_valid_email
            else -> 0
        }
        // 0 means no check failed. toast returns Unit, so return toast(...) shows the message and
        // ends submit.
        if (check != 0) return toast(getString(check))
        val form = hashMapOf(
            "name" to viewModel.nameText.get(),
            "email" to viewModel.emailText.get(),
            "message" to viewModel.messageText.get()
        )
        // The subscription is kept in the view model's compositeDisposable, not in anything owned
        // by the fragment.
        viewModel.compositeDisposable.add(viewModel.apiHelper.callFeedbackApi(form)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.submitResult.value = it }, { viewModel.submitResult.value = null }))
    }

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
}

/*
 * Shows the special programmes list. It gets the view model, binds the layout and sends a tapped
 * programme's slug, name, image and numeric id to the hub. The first load starts only while the
 * view model holds no items, so a recreated view keeps the pages already loaded.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialPrograms
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentSpecialProgramsBinding
import model.ProgramDetail

/**
 * The drawer's Programs: the special programmes, a page at a time as the list scrolls; a
 * programme opens its detail in the hub (showOptionsWithValues).
 */
class ListingFragment(val listingId: String? = null) : BaseFragment() {
    var binding: FragmentSpecialProgramsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this).get(ViewModelSpecialPrograms::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_programs, container, false)
        binding!!.setViewModel(viewModel)
        // A programsId that is null or not a number is sent as 0.
        binding!!.programListener = { program ->
            (requireActivity() as ActivityMain).showOptionsWithValues(
                program.slug, null, null, ProgramDetail(program.name, program.image), program.programsId?.toIntOrNull() ?: 0
            )
        }
        if (viewModel.items.isEmpty()) viewModel.retryAction()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with its view so it does not outlive it. Using binding!! before
        // onCreateView or after this throws.
        binding = null
    }
}

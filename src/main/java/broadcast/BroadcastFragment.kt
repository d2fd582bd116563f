/*
 * Builds the broadcasts screen from a view model scoped to this fragment, so the list outlives the
 * fragment's view. A tapped category opens a new CategoryFragment in the hub, titled with that
 * item's name and filtered by its id.
 */
package broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import category.CategoryFragment
import com.velsatec.airnews.businesslogic.viewmodel.fragment.broadcast.ViewModelBroadCast
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentBroadCastBinding
import fragment.BaseFragment

/** The drawer's Broadcasts: the broadcast categories, searchable; a tap opens that category's broadcasts. */
class BroadcastFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelBroadCast::class.java]
        val binding = FragmentBroadCastBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel) { item ->
            val category = CategoryFragment()
            category.title = item.newsName()
            category.categoryId = item.newsId().toString()
            (requireActivity() as ActivityMain).addFragment(category, item.newsName(), CategoryFragment::class.java.canonicalName)
        }
        // Loads only while the list is empty, so a view rebuilt from the back stack reuses what is
        // already loaded.
        if (viewModel.broadcasts.isEmpty()) viewModel.loadBroadcasts()
        return binding.root
    }
}

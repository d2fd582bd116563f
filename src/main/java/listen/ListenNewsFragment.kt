/*
 * Shows the listen-news list and, on a tap, pushes a ListenNewsDetailFragment through the hub,
 * labelled with the item's name and the detail class's canonical name.
 */
package listen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNews
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentListenNewsBinding
import fragment.BaseFragment

/** The drawer's Listen News: the news items with audio; a tap opens the item's audio list. */
class ListenNewsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelListenNews::class.java]
        val binding = FragmentListenNewsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel) { item ->
            val detail = ListenNewsDetailFragment()
            // Set before the detail is added, because its onCreateView reads title for the played
            // tracks and slug for its first load.
            detail.title = item.newsName()
            detail.slug = item.newsSlug()
            (requireActivity() as ActivityMain).addFragment(detail, item.newsName(), ListenNewsDetailFragment::class.java.canonicalName)
        }
        // The view model outlives a recreated view, so a list that is already filled is kept; only
        // an empty one starts a load.
        if (viewModel.newsItems.isEmpty()) viewModel.loadListenNews()
        return binding.root
    }
}

package news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.pojo.newslist.PojoNewsListData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.latestnews.ViewModeLatestNews
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentLatestNewsBinding
import fragment.BaseFragment

/**
 * The drawer's Latest News. A tapped item opens its details: the same screen showing that item's
 * text above its related news (the view model's source 2).
 */
class LatestNewsFragment : BaseFragment() {
    /** The item whose related news this screen lists; null for the latest news. */
    var news: PojoNewsListData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModeLatestNews::class.java]
        val binding = FragmentLatestNewsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel, news) { item ->
            val details = LatestNewsFragment()
            details.news = item
            (requireActivity() as ActivityMain).addFragment(details, item.postTitle, LatestNewsFragment::class.java.canonicalName)
        }
        if (viewModel.newsItems.isEmpty()) {
            news?.let {
                viewModel.sourceType = 2
                viewModel.newsId = it.id ?: ""
            }
            viewModel.refresh(false)
        }
        return binding.root
    }
}

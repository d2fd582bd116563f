package listencallbacks

import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNews

/** Scrolling to the end of the listen-news list loads its next page. */
class LoadMoreListener(private val viewModel: ViewModelListenNews) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.requesting && !viewModel.reachedEnd) viewModel.loadListenNews()
    }
}

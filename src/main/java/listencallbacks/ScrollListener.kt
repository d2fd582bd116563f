package listencallbacks

import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNewsDetails

/** Scrolling to the end of a listen-news item's audio list loads its next page. */
class ScrollListener(private val viewModel: ViewModelListenNewsDetails) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.progressVisible.get() && !viewModel.reachedEnd) {
            viewModel.loadListenNewsDetails()
        }
    }
}

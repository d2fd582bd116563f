package broadcastcallbacks

import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_broadcast.ViewModelListenBroadcast

/** Scrolling to the end of a category's broadcasts loads their next page. */
class BroadcastLoadMoreListener(private val viewModel: ViewModelListenBroadcast) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.requesting && !viewModel.reachedEnd) {
            viewModel.loadBroadcastsByCategory(viewModel.categoryId)
        }
    }
}

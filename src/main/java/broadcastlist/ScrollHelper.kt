package broadcastlist

import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.viewmodel.fragment.broadcast.ViewModelBroadCast

/** Scrolling to the end of the broadcasts loads their next page, one request at a time. */
class ScrollHelper(private val viewModel: ViewModelBroadCast) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.isRequested && !viewModel.isLoadingMore && !viewModel.error.get()) {
            viewModel.isLoadingMore = true
            viewModel.currentPage++
            viewModel.loadBroadcasts()
        }
    }
}

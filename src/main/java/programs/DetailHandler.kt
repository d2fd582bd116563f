package programs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialProgramsDetail

/**
 * A programme's episode list paging: once its last row shows, the next page loads, unless a page is on
 * its way or the last page is in.
 */
class DetailHandler(private val viewModel: ViewModelSpecialProgramsDetail) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (!viewModel.requesting && !viewModel.endReached && viewModel.items.isNotEmpty() && last == viewModel.items.size - 1) {
            viewModel.retryAction()
        }
    }
}

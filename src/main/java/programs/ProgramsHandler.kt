package programs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialPrograms

/**
 * The programme list's paging: once its last row shows, the next page loads, unless a page is on
 * its way or the last page is in.
 */
class ProgramsHandler(private val viewModel: ViewModelSpecialPrograms) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (!viewModel.requesting && !viewModel.endReached && viewModel.items.isNotEmpty() && last == viewModel.items.size - 1) {
            viewModel.retryAction()
        }
    }
}

package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velsatec.airnews.businesslogic.viewmodel.fragment.latestnews.ViewModeLatestNews

/** Pull to refresh on the latest news: the list reloads from its first page. */
class RefreshListener(private val viewModel: ViewModeLatestNews) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = viewModel.refresh(true)
}

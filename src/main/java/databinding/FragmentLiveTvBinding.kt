/*
 * Shows the live TV channels with pull to refresh and paging. The adapter draws each channel's
 * titles and sends taps to viewModel.itemClickHandler, while bindState handles progress, the
 * message and retry. A pull resets the view model to page 1 and reloads, and scrolling to the end
 * asks for the next page. The spinner is set from viewModel.isRefreshing whenever the list,
 * messageRes or showNoData changes.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import channel.RadioListAdapter
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.live_tv.PojoLiveTvList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.live_tv.ViewModelLiveTv

/**
 * Binding of fragment_live_tv: the live TV channels, one fragment_live_tv_item row each (channel
 * and programme); a tap goes to the view model's handler. Pulling down reloads the first page; the
 * next page loads once the last row shows, while the last page came in full (ten a page).
 */
class FragmentLiveTvBinding(root: View) : RegionalListBinding(root) {
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)!!

    fun setViewModel(viewModel: ViewModelLiveTv) {
        list.adapter = RadioListAdapter(viewModel.liveTvList, R.layout.fragment_live_tv_item) { row, channel ->
            channel as PojoLiveTvList
            row.requireViewById<TextView>(R.id.liveTvChannel).text = channel.youtube_channel_title
            row.requireViewById<TextView>(R.id.liveTvTitle).text = channel.youtube_video_title
            row.setOnClickListener { viewModel.itemClickHandler.onItemClick(it, channel) }
        }
        // radio_no_channels is the text given for the no-data state.
        bindState(viewModel, viewModel.retryAction, R.string.radio_no_channels)
        // A pull first clears messageRes to 0 and marks the view model refreshing, then restarts
        // from page 1 before loading.
        swipeRefresh.setOnRefreshListener {
            viewModel.messageRes.set(0)
            viewModel.isRefreshing = true
            viewModel.page = 1
            viewModel.loadLiveTv()
        }
        // isRefreshing is read, not observed, so the spinner updates only when one of the
        // callbacks below fires.
        val refreshed = { swipeRefresh.isRefreshing = viewModel.isRefreshing }
        viewModel.liveTvList.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
            override fun onChanged(sender: ObservableList<Any>) = refreshed()
            override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) = refreshed()
            override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) = refreshed()
            override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) = refreshed()
            override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) = refreshed()
        })
        val onState = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = refreshed()
        }
        viewModel.messageRes.addOnPropertyChangedCallback(onState)
        viewModel.showNoData.addOnPropertyChangedCallback(onState)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // More channels load only at the list's end, with no refresh, load or progress
                // under way, and only while every loaded page came in full. Page 2 with 20
                // channels asks for page 3; with 17, the last page came short and paging stops.
                if (!recyclerView.canScrollVertically(1) && !viewModel.isRefreshing && !viewModel.isLoading.get()
                    && !viewModel.showProgress.get() && viewModel.liveTvList.size == viewModel.page * 10) {
                    // page is raised and isLoading is set before loadLiveTv, so later scroll
                    // events fail the check while isLoading stays set. After page 3, the size test
                    // expects 30.
                    viewModel.page++
                    viewModel.isLoading.set(true)
                    viewModel.loadLiveTv()
                }
            }
        })
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentLiveTvBinding(inflater.inflate(R.layout.fragment_live_tv, parent, attach))
    }
}

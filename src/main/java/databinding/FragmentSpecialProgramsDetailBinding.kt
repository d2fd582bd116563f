/*
 * Shows a programme's episodes. Each row gets a title, the date with the time and a Glide-loaded
 * picture, and a tap calls episodeListener with the item's position. The view model's handler is
 * the scroll listener, and bindListState drives the state view from loading, empty, error and
 * retry.
 */
package databinding

import base.errorMessage
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialProgramsDetailData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialProgramsDetail
import channel.RadioListAdapter
import programs.bindListState

/**
 * Binding of fragment_special_programs_detail: a programme's episodes, one
 * layout_item_special_programs_detail row each (picture, title, date and time; a tap goes to the
 * episode listener with the row's position), paged by the view model's handler, and the list's
 * state.
 */
class FragmentSpecialProgramsDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val episodesList: RecyclerView = root.findViewById<RecyclerView>(R.id.episodesList)!!
    @JvmField val state: View = root.findViewById<View>(R.id.state)!!
    /**
     * A no-op until set; it is read at tap time, so it may be assigned after setViewModel.
     */
    var episodeListener: (Int) -> Unit = {}

    fun setViewModel(viewModel: ViewModelSpecialProgramsDetail) {
        episodesList.layoutManager = LinearLayoutManager(root.context)
        episodesList.adapter = RadioListAdapter(viewModel.items, R.layout.layout_item_special_programs_detail) { row, item ->
            val episode = item as PojoSpecialProgramsDetailData
            row.findViewById<TextView>(R.id.episodeTitle)!!.text = episode.postTitle
            // A missing date or time is dropped before joining with two spaces; if both are
            // missing, the line is empty.
            row.findViewById<TextView>(R.id.episodeDate)!!.text = listOfNotNull(episode.newsDate, episode.newsTime).joinToString("  ")
            Glide.with(row).load(episode.image).placeholder(MyApplication.instance!!.placeholderResId)
                .into(row.findViewById<ImageView>(R.id.episodeImage)!!)
            // The position comes from indexOf at tap time, so it tracks the item's current place.
            // An item no longer in the list gives -1, and equal items give the first match.
            row.setOnClickListener { episodeListener(viewModel.items.indexOf(item)) }
        }
        episodesList.addOnScrollListener(viewModel.handler)
        bindListState(state, viewModel.loading, viewModel.empty, viewModel.errorMessage, viewModel.retryAction)
    }
}

package programs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.R

/**
 * The rows of the programme and archive lists: one [layout] an item, filled by [bind] (the row's
 * view and its position), kept in step with the view model's observable list.
 */
class ProgrammeRowsAdapter(
    private val items: ObservableArrayList<Any>,
    private val layout: Int,
    private val bind: (View, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
            override fun onChanged(sender: ObservableList<Any>) = notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) = notifyDataSetChanged()
        })
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, position)

    companion object {
        /**
         * Shows a list's state (layout_programmes_state): the progress while loading, the error's
         * message with a retry, else the empty note when there is nothing to show.
         */
        @JvmStatic
        fun bindState(state: View, loading: ObservableBoolean, empty: ObservableBoolean, error: ObservableInt, retry: () -> Unit) {
            val progress = state.findViewById<View>(R.id.progressBar)!!
            val emptyView = state.findViewById<View>(R.id.emptyView)!!
            val errorLayout = state.findViewById<View>(R.id.errorLayout)!!
            val errorText = state.findViewById<android.widget.TextView>(R.id.errorText)!!
            val show = {
                progress.visibility = if (loading.get()) View.VISIBLE else View.GONE
                errorLayout.visibility = if (error.get() != 0 && !loading.get()) View.VISIBLE else View.GONE
                if (error.get() != 0) errorText.setText(error.get())
                emptyView.visibility = if (empty.get() && error.get() == 0 && !loading.get()) View.VISIBLE else View.GONE
            }
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) = show()
            }
            for (field in listOf(loading, empty, error)) field.addOnPropertyChangedCallback(callback)
            state.findViewById<View>(R.id.retryButton)!!.setOnClickListener {
                error.set(0)
                retry()
            }
            show()
        }
    }
}

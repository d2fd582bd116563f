package channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of the radio screens (channels, regional stations, their bulletins), the live TV
 * channels, the messages, and the programme and archive lists: one row layout per item, filled by
 * bindRow, redrawn whenever the view model's list changes.
 */
class RadioListAdapter<T>(
    private val items: ObservableList<T>,
    private val rowLayout: Int,
    private val bindRow: (View, T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<T>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<T>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<T>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<T>, start: Int, count: Int) = notifyDataSetChanged()
        })
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(rowLayout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindRow(holder.itemView, items[position])
}

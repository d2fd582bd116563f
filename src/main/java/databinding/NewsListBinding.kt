package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.R

/**
 * What the news destinations' layouts share (fragment_listen_news, fragment_listen_news_details,
 * fragment_latest_news, fragment_broad_cast, fragment_listen_broadcast, fragment_sport_light): a
 * list of news_list_row rows, a progress bar, a message for an empty list or an error, a retry
 * button. The subclasses bind their view model's flags and lists to these.
 */
open class NewsListBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)
    @JvmField val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progressBar)
    @JvmField val messageView: TextView = ViewCompat.requireViewById(root, R.id.messageView)
    @JvmField val retryButton: Button = ViewCompat.requireViewById(root, R.id.retryButton)

    init {
        recyclerView.layoutManager = LinearLayoutManager(root.context)
    }

    /** The view shows while the flag is set. */
    protected fun bindVisible(view: View, flag: ObservableBoolean) {
        val show = { view.visibility = if (flag.get()) View.VISIBLE else View.GONE }
        show()
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = show()
        })
    }

    /** The message shows the error's text while there is one, else the empty list's. */
    protected fun bindMessage(error: ObservableInt) {
        val show = { messageView.setText(if (error.get() != 0) error.get() else R.string.news_list_empty) }
        show()
        error.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = show()
        })
    }

    /** The list shows the items as title and subtitle rows; a tap hands on the row's position. */
    protected fun <T> bindRows(items: List<T>, title: (T) -> String?, subtitle: (T) -> String?, onTap: (Int) -> Unit) {
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.news_list_row, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.rowTitle)!!.text = title(items[position])
                holder.itemView.findViewById<TextView>(R.id.rowSubtitle)!!.text = subtitle(items[position])
                holder.itemView.setOnClickListener { onTap(holder.bindingAdapterPosition) }
            }
        }
        recyclerView.adapter = adapter
        (items as? ObservableList<T>)?.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>) = adapter.notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<T>, start: Int, count: Int) = adapter.notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<T>, start: Int, count: Int) = adapter.notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<T>, from: Int, to: Int, count: Int) = adapter.notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<T>, start: Int, count: Int) = adapter.notifyDataSetChanged()
        })
    }
}

package Adapter

import Model.NotfDetails
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.R

/** App notification rows: title, message and date. */
class NotfAdapter(private val notfDetails: ArrayList<NotfDetails>, @Suppress("UNUSED_PARAMETER") context: Context) :
    RecyclerView.Adapter<NotfAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val message: TextView = view.findViewById<TextView>(R.id.message)!!
        val date: TextView = view.findViewById<TextView>(R.id.date)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_list, parent, false))

    override fun getItemCount() = notfDetails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notf = notfDetails[position]
        holder.title.text = notf.title
        holder.message.text = notf.message
        holder.date.text = notf.date
    }
}

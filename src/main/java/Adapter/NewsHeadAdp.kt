package Adapter

import Model.NewsHeadlineDetails
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.NewsPlay
import com.velsatec.airnews.R

/**
 * Headline rows (title, source and date); a tap opens the headline in NewsPlay. The flag is passed
 * by every caller with one value (true) and changes nothing here.
 */
class NewsHeadAdp(private var newsDetails: List<NewsHeadlineDetails>, private val context: Context, @Suppress("UNUSED_PARAMETER") isTab: Boolean) :
    RecyclerView.Adapter<NewsHeadAdp.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.image)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val time: TextView = view.findViewById<TextView>(R.id.time)!!
    }

    fun setNewsDetails(newsDetails: List<NewsHeadlineDetails>) {
        this.newsDetails = newsDetails
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list, parent, false))

    override fun getItemCount() = newsDetails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val news = newsDetails[position]
        holder.image.visibility = View.GONE
        holder.title.text = Html.fromHtml(news.title ?: "")
        holder.time.text = Html.fromHtml("${news.source ?: ""} ${news.date ?: ""}").toString().trim()
        // NewsPlay's extras: txt2 is the date (an HTML paragraph), txt3 the source, source_url the
        // origin link that its share buttons send
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, NewsPlay::class.java)
                    .putExtra("newsid", news.id)
                    .putExtra("txt1", news.title)
                    .putExtra("detailstxt", news.content)
                    .putExtra("txt2", news.date)
                    .putExtra("txt3", news.source)
                    .putExtra("source_url", news.origin)
                    .putExtra("bookmark_status", news.status)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

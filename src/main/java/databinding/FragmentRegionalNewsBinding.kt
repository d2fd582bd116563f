package databinding

import android.view.View
import android.widget.TextView
import channel.RadioListAdapter
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalNewsData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalNews

/**
 * Binding of fragment_regional_news: a station's bulletins, one layout_item_regional_news row each
 * (title, date and time); a tap goes to the view model's handler.
 */
class FragmentRegionalNewsBinding(root: View) : RegionalListBinding(root) {
    fun setViewModel(viewModel: ViewModelRegionalNews) {
        list.adapter = RadioListAdapter(viewModel.newsList, R.layout.layout_item_regional_news) { row, news ->
            news as PojoRegionalNewsData
            row.requireViewById<TextView>(R.id.regionalNewsTitle).text = news.postTitle
            row.requireViewById<TextView>(R.id.regionalNewsDate).text = listOfNotNull(news.postDate, news.postTime).joinToString(" ")
            row.setOnClickListener { viewModel.adapterHandler.onNewsClick(it, news) }
        }
        bindState(viewModel, viewModel.retryAction, R.string.radio_no_news)
    }
}

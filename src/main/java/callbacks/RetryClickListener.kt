package callbacks

import android.view.View
import base.BaseViewModel
import com.velsatec.airnews.businesslogic.viewmodel.fragment.latestnews.ViewModeLatestNews
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNews
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNewsDetails

/** A news list's retry button: 0 reloads latest news from its first page, 1 listen news, 2 a listen-news item's audio. */
class RetryClickListener(private val viewModel: BaseViewModel, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> (viewModel as ViewModeLatestNews).refresh(false)
            1 -> (viewModel as ViewModelListenNews).loadListenNews()
            2 -> (viewModel as ViewModelListenNewsDetails).loadListenNewsDetails()
        }
    }
}

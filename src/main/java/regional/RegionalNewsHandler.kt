package regional

import android.view.View
import com.velsatec.airnews.businesslogic.pojo.PojoMusic
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalNewsData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalNews
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * A tapped bulletin of a regional station: the hub's player queues the station's bulletins and
 * starts at the tapped one.
 */
class RegionalNewsHandler(private val viewModel: ViewModelRegionalNews) {
    fun onNewsClick(view: View, news: PojoRegionalNewsData) {
        val queue = ArrayList(viewModel.newsList.map {
            val item = it as PojoRegionalNewsData
            PojoMusic(_id = item.id, music_title = item.postDate, music_singer = item.postTitle, music_url = item.audioUrl)
        })
        (view.context as ActivityMain).playMusicList(queue, viewModel.newsList.indexOf(news))
    }
}

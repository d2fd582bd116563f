package notification

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velsatec.airnews.businesslogic.pojo.newslist.PojoNewsListData
import com.velsatec.airnews.businesslogic.pojo.notification.PojoNotificationListData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.notification.ViewModelNotification
import com.velsatec.airnews.view.activity.ActivityMain
import news.LatestNewsFragment

/**
 * The notification list's handler. A tapped message opens what it links to, as a tapped push
 * does: a YouTube link plays the video, another web link opens in the web screen under the
 * message's title, and a news message opens its news item (the item's text above its related
 * news). Pull to refresh reloads from the first page; with the last row in sight, the next page
 * loads while the pages come full (15 messages).
 */
class NotificationHandler(private val viewModel: ViewModelNotification) : RecyclerView.OnScrollListener(),
    SwipeRefreshLayout.OnRefreshListener {

    fun onNotificationClick(view: View, item: PojoNotificationListData) {
        val hub = view.context as ActivityMain
        val url = item.postUrl.orEmpty()
        when {
            url.contains("youtu") -> hub.playYouTubeVideo(url, item.postImage)
            url.startsWith("http") -> hub.showWebContent(item.title.orEmpty(), url)
            item.type == "news" && item.postId != null -> {
                val details = LatestNewsFragment()
                details.news = PojoNewsListData(id = item.postId, postTitle = item.title, postContent = item.description)
                hub.addFragment(details, item.title, LatestNewsFragment::class.java.canonicalName)
            }
        }
    }

    override fun onRefresh() {
        viewModel.page = 1
        viewModel.notificationList.clear()
        viewModel.messageRes.set(0)
        viewModel.isFirstLoad.set(true)
        viewModel.loadNotifications()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val items = viewModel.notificationList
        viewModel.hasMorePages = items.size == viewModel.page * 15
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (viewModel.hasMorePages && last == items.size - 1) {
            viewModel.page++
            viewModel.loadNotifications()
        }
    }
}

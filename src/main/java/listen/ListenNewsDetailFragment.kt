package listen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.pojo.PojoMusic
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsDetailsList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNewsDetails
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentListenNewsDetailsBinding
import fragment.BaseFragment

/**
 * A listen-news item (its slug) with its audio; a tap plays the list in the hub's player from the
 * tapped one. The hub shows title in the toolbar when this screen comes back.
 */
class ListenNewsDetailFragment : BaseFragment() {
    var title: String? = null
    var slug: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelListenNewsDetails::class.java]
        val binding = FragmentListenNewsDetailsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel) { position ->
            val music = viewModel.newsItems.map {
                val audio = it as PojoListenNewsDetailsList
                PojoMusic(_id = audio.id().toString(), music_title = title, music_singer = audio.postTitle(), music_url = audio.audioUrl())
            }
            (requireActivity() as ActivityMain).playMusicList(ArrayList(music), position)
        }
        if (viewModel.newsItems.isEmpty()) {
            viewModel.newsId.set(slug)
            viewModel.loadListenNewsDetails()
        }
        return binding.root
    }
}

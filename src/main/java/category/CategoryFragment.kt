/*
 * Shows one category's broadcasts from a view model scoped to this fragment and turns a tap into a
 * playlist for the hub. The caller sets title and categoryId before the view is created.
 */
package category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.pojo.PojoMusic
import com.velsatec.airnews.businesslogic.pojo.listenbroadcast.PojoListenBroadcastData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_broadcast.ViewModelListenBroadcast
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentListenBroadcastBinding
import fragment.BaseFragment

/**
 * One broadcast category's broadcasts, opened from Broadcasts; a tap plays them in the hub's
 * player from the tapped one. The hub shows title in the toolbar when this screen comes back.
 */
class CategoryFragment : BaseFragment() {
    var title: String? = null
    var categoryId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelListenBroadcast::class.java]
        val binding = FragmentListenBroadcastBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel) { position ->
            val music = viewModel.broadcastItems.map {
                val broadcast = it as PojoListenBroadcastData
                PojoMusic(_id = broadcast.id(), music_title = title, music_singer = broadcast.postTitle(), music_url = broadcast.audioLink())
            }
            (requireActivity() as ActivityMain).playMusicList(ArrayList(music), position)
        }
        // A list that is already loaded is kept when the view is rebuilt, with no new request;
        // only the first load copies categoryId into the model.
        if (viewModel.broadcastItems.isEmpty()) {
            viewModel.categoryId = categoryId
            viewModel.loadBroadcastsByCategory(categoryId)
        }
        return binding.root
    }
}

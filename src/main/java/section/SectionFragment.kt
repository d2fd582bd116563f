package section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.viewmodel.fragment.sport_light.ViewModelSportLight
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentSportLightBinding
import fragment.BaseFragment

/**
 * A video section the drawer opens (its row's position and title): the section's videos, asked
 * for by the title's slug ("Live TV" is live-tv); a tap plays one in the hub's video player.
 */
class SectionFragment(val index: Int = 0, val title: String = "") : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelSportLight::class.java]
        val binding = FragmentSportLightBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel) { video ->
            (requireActivity() as ActivityMain).playYouTubeVideo(video.video_url, video.youtube_video_thumbnail_url)
        }
        if (viewModel.items.isEmpty()) {
            viewModel.category.set(title.trim().lowercase().replace(' ', '-'))
            viewModel.retryAction()
        }
        return binding.root
    }
}

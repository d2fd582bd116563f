package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoMusic
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialProgramsDetailData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialProgramsDetail
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentSpecialProgramsDetailBinding
import model.ProgramDetail
import model.ProgramEpisode
import model.ProgramSchedule

/**
 * A programme's episodes (its slug is the request's type), a page at a time as the list scrolls;
 * an episode plays, with the episodes after it queued, in the hub's player. The hub sets the
 * fields before adding it, and refreshes it when it shows again.
 */
class ProgramDetailFragment : BaseFragment() {
    var schedule: ProgramSchedule? = null
    var episode: ProgramEpisode? = null
    var detail: ProgramDetail? = null
    var programSlug: String? = null
    var programId: Int = 0
    var binding: FragmentSpecialProgramsDetailBinding? = null
    private var viewModel: ViewModelSpecialProgramsDetail? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this).get(ViewModelSpecialProgramsDetail::class.java)
        this.viewModel = viewModel
        viewModel.type = programSlug ?: ""
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_programs_detail, container, false)
        binding!!.setViewModel(viewModel)
        binding!!.episodeListener = { position -> play(viewModel, position) }
        if (viewModel.items.isEmpty()) viewModel.retryAction()
        return binding!!.root
    }

    private fun play(viewModel: ViewModelSpecialProgramsDetail, position: Int) {
        val episodes = viewModel.items.map { it as PojoSpecialProgramsDetailData }.map {
            PojoMusic(_id = it.ID, music_title = detail?.name, music_singer = it.postTitle, music_thumbnail = it.image, music_url = it.audioUrl)
        }
        (requireActivity() as ActivityMain).playMusicList(ArrayList(episodes), position)
    }

    /** Loads the first page again, in place of the list shown. */
    override fun refresh() {
        val viewModel = viewModel ?: return
        viewModel.refreshing.set(true)
        viewModel.page = 1
        viewModel.retryAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

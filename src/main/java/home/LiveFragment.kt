package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.viewmodel.fragment.live_tv.ViewModelLiveTv
import databinding.FragmentLiveTvBinding
import fragment.BaseFragment

/**
 * The hub's Live tab: the live TV channels in the app's language (apivr3/livetvlist, ten a page);
 * a tapped channel plays in the video player (livetv.LiveTvHandler).
 */
class LiveFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ViewModelLiveTv::class.java]
        val binding = FragmentLiveTvBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        if (!viewModel.loadRequested) viewModel.loadLiveTv()
        return binding.root
    }
}

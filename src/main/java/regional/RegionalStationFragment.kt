/*
 * Points the news view model at the station's slug, binds the layout and fetches the news only
 * when the list is still empty. cityId and isFrom are kept as fields but are not used here.
 */
package regional

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalNews
import databinding.FragmentRegionalNewsBinding
import fragment.BaseFragment

/**
 * A regional station's news (apivr3/getregionalnewsbyslug for its slug); a tapped bulletin plays
 * in the hub's player. The hub shows title in its toolbar.
 */
class RegionalStationFragment(val cityId: String? = null, val title: String? = null, val slug: String? = null, val isFrom: String = "") : BaseFragment() {
    lateinit var viewModel: ViewModelRegionalNews
    var binding: FragmentRegionalNewsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ViewModelRegionalNews::class.java)
        // A null slug becomes "", which is then the type the request uses.
        viewModel.type = slug ?: ""
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_regional_news, container, false)
        binding!!.setViewModel(viewModel)
        // Coming back from the back stack keeps the news already loaded instead of fetching again.
        if (viewModel.newsList.isEmpty()) viewModel.fetchNews()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the old view while it waits on the back
        // stack.
        binding = null
    }
}

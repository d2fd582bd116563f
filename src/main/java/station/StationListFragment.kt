/*
 * Binds the station list and requests the cities each time the view is created. A tapped row calls
 * open(), which saves the station before asking the hub to show its news. Subclasses such as the
 * regional tab inherit this whole flow.
 */
package station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalCityList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalFilterNews
import com.velsatec.airnews.utils.Constant
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentRegionalFilterBinding
import fragment.BaseFragment

/**
 * The regional stations (apivr3/getregionalbulletincity). The picked station is saved
 * (cityIdRegional, RegionalName, RegionalSlug), so the drawer opens it directly next time, and its
 * news opens; isFrom is handed on as where the news was opened from.
 */
open class StationListFragment(val isFrom: String = "") : BaseFragment() {
    lateinit var viewModel: ViewModelRegionalFilterNews
    var binding: FragmentRegionalFilterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ViewModelRegionalFilterNews::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_regional_filter, container, false)
        // The fragment is passed in so a row tap can reach open().
        binding!!.setViewModel(viewModel, this)
        // Unlike the other lists, this request runs on every view creation, even when the view
        // model already holds cities.
        viewModel.loadRegionalCities(Constant.Companion.Api.CITY_API)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun open(city: PojoRegionalCityList) {
        val hub = requireActivity() as ActivityMain
        // The three keys are written before navigating. term_id is stored as a string, matching
        // what showRegionalFragment is given.
        hub.getPrefManager().preferences.edit()
            .putString("cityIdRegional", city.term_id.toString())
            .putString("RegionalName", city.name)
            .putString("RegionalSlug", city.slug)
            .apply()
        // isFrom is passed through unchanged from the constructor.
        hub.showRegionalFragment(city.term_id.toString(), city.name, city.slug, isFrom)
    }
}

package actions

import android.view.View
import base.BaseViewModel
import com.velsatec.airnews.businesslogic.viewmodel.fragment.live_tv.ViewModelLiveTv
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalFilterNews
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalNews
import com.velsatec.airnews.utils.Constant

/**
 * A screen's retry button: clears the shown message and asks its view model again for what failed
 * to load. 3: the live TV channels (ViewModelLiveTv), 4: the regional
 * stations (ViewModelRegionalFilterNews), 5: a station's news from the first page (ViewModelRegionalNews).
 */
class ViewModelAction(private val viewModel: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (viewModel as BaseViewModel).messageRes.set(0)
        when (action) {
            3 -> (viewModel as ViewModelLiveTv).loadLiveTv()
            4 -> (viewModel as ViewModelRegionalFilterNews).loadRegionalCities(Constant.Companion.Api.CITY_API)
            5 -> (viewModel as ViewModelRegionalNews).refresh(true)
        }
    }
}

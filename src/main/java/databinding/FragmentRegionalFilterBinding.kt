/*
 * Shows the regional stations, one name per row, and opens a station through the fragment on tap.
 */
package databinding

import android.view.View
import android.widget.TextView
import channel.RadioListAdapter
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.regional_news.PojoRegionalCityList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.regional_news.ViewModelRegionalFilterNews
import station.StationListFragment

/** Binding of fragment_regional_filter: the regional stations, one layout_item_regional_city row each. */
class FragmentRegionalFilterBinding(root: View) : RegionalListBinding(root) {
    fun setViewModel(viewModel: ViewModelRegionalFilterNews, fragment: StationListFragment) {
        list.adapter = RadioListAdapter(viewModel.cityList, R.layout.layout_item_regional_city) { row, city ->
            city as PojoRegionalCityList
            row.requireViewById<TextView>(R.id.regionalCityName).text = city.name
            // Each tap passes the row's city item to the fragment's open.
            row.setOnClickListener { fragment.open(city) }
        }
        // bindState gets the retry action and radio_no_stations as the no-data text.
        bindState(viewModel, viewModel.retryAction, R.string.radio_no_stations)
    }
}

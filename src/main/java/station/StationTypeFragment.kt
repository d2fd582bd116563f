/*
 * Takes the hub's current channel list, keeps the channels whose category matches type, and shows
 * them with the shared channel row binding. The list is a snapshot taken when the view is created,
 * so later changes to the hub's list appear only once the view is created again.
 */
package station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import channel.RadioListAdapter
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.radio_channel.PojoRadioChannelList
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentRadioChannelBinding
import fragment.BaseFragment

/**
 * The hub's national channels of one type (their category), in the channel rows; a tapped
 * channel plays in the hub's player. The hub shows title in its toolbar.
 */
class StationTypeFragment(val title: String = "", val type: String = "") : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh list is built for each view.
        val stations = ObservableArrayList<PojoRadioChannelList>()
        stations.addAll((requireActivity() as ActivityMain).channelList.orEmpty()
            .filterIsInstance<PojoRadioChannelList>().filter { it.category.equals(type, true) })
        // The regional filter layout is reused here only for its regionalList RecyclerView.
        val view = inflater.inflate(R.layout.fragment_regional_filter, container, false)
        view.requireViewById<RecyclerView>(R.id.regionalList).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = RadioListAdapter(stations, R.layout.layout_item_radio_channel_list) { row, channel ->
                FragmentRadioChannelBinding.bindChannel(row, channel, null)
            }
        }
        return view
    }
}

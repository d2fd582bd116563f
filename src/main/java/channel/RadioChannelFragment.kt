package channel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoMusic
import com.velsatec.airnews.businesslogic.pojo.radio_channel.PojoRadioChannelList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.radioChannel.ViewModelRadioChannel
import com.velsatec.airnews.view.activity.ActivityMain
import databinding.FragmentRadioChannelBinding
import fragment.BaseFragment

/**
 * The national channels the hub hands over (its channelList): searchable by name, with the
 * favourites (kept under "radioFavId") on top. A tapped channel plays in the hub's player.
 */
class RadioChannelFragment : BaseFragment() {
    var channels: ObservableArrayList<*>? = null
    lateinit var viewModel: ViewModelRadioChannel
    var binding: FragmentRadioChannelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ViewModelRadioChannel::class.java)
        viewModel.appContext = requireContext()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_channel, container, false)
        binding!!.setViewModel(viewModel, this)
        viewModel.setChannels(ArrayList(channels.orEmpty().filterIsInstance<PojoRadioChannelList>()))
        binding!!.showState(viewModel)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the channels whose name holds the text. */
    fun search(text: String) {
        viewModel.searchText.set(text)
        viewModel.channelList.clear()
        viewModel.channelList.addAll(viewModel.originalChannels.filter { it.title.contains(text.trim(), true) })
        binding?.showState(viewModel)
    }

    /** Adds the channel to the saved favourites, or takes it out, and marks the lists again. */
    fun toggleFavourite(channel: PojoRadioChannelList) {
        val prefs = requireContext().getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
        val ids = prefs.getString("radioFavId", "")!!.split(",").filter { it.isNotEmpty() }.toMutableList()
        if (!ids.remove(channel.getChannelId())) ids.add(channel.getChannelId())
        prefs.edit().putString("radioFavId", ids.joinToString(",")).apply()
        viewModel.setChannels(ArrayList(viewModel.originalChannels))
        search(viewModel.searchText.get())
    }

    companion object {
        /** Plays a channel's stream in the hub's player (mini player, full player). */
        fun play(context: Context, channel: PojoRadioChannelList) {
            val hub = context as ActivityMain
            hub.getMyApplication().logLiveRadioEvent(channel.id, channel.title, channel.link)
            hub.playMusicList(arrayListOf(PojoMusic(_id = channel.id, music_title = channel.statename,
                music_singer = channel.title, music_thumbnail = channel.thumbnail, music_url = channel.link)), 0)
        }
    }
}

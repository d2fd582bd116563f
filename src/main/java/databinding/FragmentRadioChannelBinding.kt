/*
 * Shows the radio screen: a search box, a horizontal strip of favourite channels and a vertical
 * list of all channels, both bound row by row through bindChannel. Typing hands the text to the
 * fragment's search. A tap plays a channel, and the bookmark toggles it as a favourite through the
 * fragment. setViewModel sets no visibility, so showState must be called to hide an empty
 * favourites strip and show the no-channel message.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import channel.RadioChannelFragment
import channel.RadioListAdapter
import com.bumptech.glide.Glide
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.radio_channel.PojoRadioChannelList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.radioChannel.ViewModelRadioChannel

/**
 * Binding of fragment_radio_channel: the search box, the favourite channels (layout_item_favourite_radio
 * tiles) and the channels (layout_item_radio_channel_list rows, each with its favourite toggle).
 */
class FragmentRadioChannelBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val searchText: EditText = root.findViewById(R.id.radioSearch)!!
    @JvmField val favouritesTitle: TextView = root.findViewById(R.id.radioFavouritesTitle)!!
    @JvmField val favouriteList: RecyclerView = root.findViewById(R.id.radioFavouriteList)!!
    @JvmField val channelList: RecyclerView = root.findViewById(R.id.radioChannelList)!!
    @JvmField val messageView: TextView = root.findViewById(R.id.radioMessage)!!

    fun setViewModel(viewModel: ViewModelRadioChannel, fragment: RadioChannelFragment) {
        favouriteList.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        favouriteList.adapter = RadioListAdapter(viewModel.favoriteChannels, R.layout.layout_item_favourite_radio) { row, channel ->
            bindChannel(row, channel, fragment)
        }
        channelList.layoutManager = LinearLayoutManager(root.context)
        channelList.adapter = RadioListAdapter(viewModel.channelList, R.layout.layout_item_radio_channel_list) { row, channel ->
            bindChannel(row, channel, fragment)
        }
        // Runs after every edit, clearing included, with the box's whole text.
        searchText.doAfterTextChanged { fragment.search(it.toString()) }
    }

    /** Shows the lists' states: favourites only when there are some, a note when no channel shows. */
    fun showState(viewModel: ViewModelRadioChannel) {
        // The title and the strip hide together when there are no favourites.
        val favourites = if (viewModel.favoriteChannels.isEmpty()) View.GONE else View.VISIBLE
        favouritesTitle.visibility = favourites
        favouriteList.visibility = favourites
        // The message shows exactly when channelList is empty.
        messageView.visibility = if (viewModel.channelList.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /** A channel's row or tile: its art, title and state; a tap plays it, its toggle marks it a favourite. */
        fun bindChannel(row: View, channel: PojoRadioChannelList, fragment: RadioChannelFragment?) {
            Glide.with(row).load(channel.thumbnail).placeholder(R.drawable.img_placeholder)
                .into(row.requireViewById<ImageView>(R.id.radioChannelImage))
            row.requireViewById<TextView>(R.id.radioChannelTitle).text = channel.title
            // The optional views use findViewById with ?., so layouts without a state line or a
            // toggle skip those parts. radioChannelImage and radioChannelTitle must exist.
            row.findViewById<TextView>(R.id.radioChannelState)?.text = channel.statename
            row.setOnClickListener { RadioChannelFragment.play(row.context, channel) }
            row.findViewById<ImageView>(R.id.radioChannelFavourite)?.apply {
                visibility = if (fragment == null) View.GONE else View.VISIBLE
                // An is_favourite of 1 shows ic_bookmark_new; any other value shows ic_bookmark.
                setImageResource(if (channel.is_favourite == 1) R.drawable.ic_bookmark_new else R.drawable.ic_bookmark)
                // The toggle goes through the fragment, and the icon here changes only when the
                // row is bound again.
                setOnClickListener { fragment?.toggleFavourite(channel) }
            }
        }
    }
}

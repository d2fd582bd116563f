package ui

import android.view.View
import android.widget.ExpandableListView
import androidx.databinding.ObservableArrayList
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Rows under the drawer's radio group: the regional stations (the saved station, if any) and the
 * national channels the hub holds in channelList.
 */
class MenuChildClickListener(private val activity: ActivityMain) : ExpandableListView.OnChildClickListener {
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val group = activity.viewModel!!.menus[groupPosition]
        val child = activity.viewModel!!.menuMap[group]!![childPosition]
        val title = activity.getString(child.name)
        activity.closeDrawer()
        activity.getMyApplication().logSideMenuCall(title)
        when (child.name) {
            R.string.main_regional_stations -> activity.showTypedFragment(title, "regional-audio")
            R.string.main_national_channels -> activity.showRadioChannels(title, activity.channelList ?: ObservableArrayList<Any>())
        }
        return true
    }
}

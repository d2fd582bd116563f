/*
 * Every branch below calls back into the hub (ActivityMain), which owns the fragments, dialogs and
 * navigation, so this class holds no state of its own. A drawer tap reaches open() only after the
 * row is found by its position in the view model's menus and the drawer is closed. open() logs the
 * title through the application before it dispatches on the title's string resource. The theme
 * branch opens a single-choice dialog whose new choice goes to
 * ActivityMain.performScheduledRecreation.
 */
package ui

import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import archive.ArchiveFragment
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import news.LatestNewsFragment
import terms.TermsFragment

/**
 * Rows of the hub's drawer menu: each opens what its title names. The row with children only
 * expands. Quick links open through open() too.
 */
class MenuGroupClickListener(private val activity: ActivityMain) : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        val menu = activity.viewModel!!.menus[groupPosition]
        // Returning false leaves the click to ExpandableListView, so a row with children toggles
        // open or closed and the drawer stays open.
        if (menu.hasChildren) return false
        activity.closeDrawer()
        open(menu.name, groupPosition)
        // True marks the click as handled, so the list does not also try to expand a childless
        // row.
        return true
    }

    fun open(titleId: Int, position: Int) {
        val title = activity.getString(titleId)
        activity.getMyApplication().logSideMenuCall(title)
        // A title with no branch below is only logged.
        when (titleId) {
            R.string.main_theme -> chooseTheme()
            // Home goes through the bottom navigation's own handler, so it acts exactly like a tap
            // on that tab.
            R.string.main_home -> activity.onNavigationItemSelected(
                activity.binding!!.bottomNavigation.menu.findItem(R.id.navigation_home)
            )
            R.string.main_listen_news -> activity.showTitledPage(title)
            R.string.main_latest_news ->
                activity.addFragmentWithTitleRes(LatestNewsFragment(), titleId, LatestNewsFragment::class.java.canonicalName)
            R.string.main_broadcast -> activity.showTitledFragment(title)
            R.string.main_archives ->
                activity.addFragmentWithTitleRes(ArchiveFragment(), titleId, ArchiveFragment::class.java.canonicalName)
            R.string.main_terms ->
                activity.addFragmentWithTitleRes(TermsFragment(), titleId, TermsFragment::class.java.canonicalName)
            R.string.main_rate_us -> activity.showRateDialog()
            R.string.main_programs -> activity.showFragmentOrEmptyTitle(null, "")
            // Only live TV uses position; every other branch ignores it.
            R.string.main_live_tv -> activity.showSectionFragment(position, title)
        }
    }

    /** Dark, light or the device's setting; the hub is rebuilt in the chosen theme. */
    private fun chooseTheme() {
        // Maps a dialog index to the stored theme value: index 0 is 0 (dark), 1 is 1 (light), 2 is
        // 3 (device).
        val themes = intArrayOf(0, 1, 3)
        // Any stored value other than "0" or "1", including none, checks the device row, e.g. "3"
        // gives index 2.
        val current = when (activity.getPrefManager().getString("THEMES_NAME")) {
            "0" -> 0
            "1" -> 1
            else -> 2
        }
        val names = arrayOf(
            activity.getString(R.string.main_theme_dark),
            activity.getString(R.string.main_theme_light),
            activity.getString(R.string.main_theme_system)
        )
        AlertDialog.Builder(activity)
            .setTitle(R.string.main_theme)
            .setSingleChoiceItems(names, current) { dialog, which ->
                dialog.dismiss()
                // Picking the theme already in use only closes the dialog; e.g. with "1" stored,
                // Light does nothing, while Device passes 3.
                if (which != current) ActivityMain.performScheduledRecreation(themes[which], activity)
            }
            .show()
    }
}

/*
 * Looks up the hub's views once, when built, and then keeps them in step with a ViewModelMain.
 * setViewModel stores the model and subscribes to its user fields, its player flag and its menu
 * list, then draws all three parts once. After that, each change redraws only its own part, and
 * any change to menuItems rebuilds every quick link. setNavigationHandler stores the handler that
 * the quick links call. A link reads that field when tapped, so the two setters may be called in
 * either order. setClickHandler and setControlsHandler only attach listeners and share no state.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.mediarouter.app.MediaRouteButton
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelMain
import handler.ClickHandler
import menu.MenuItemModel
import ui.DrawerNavigationHandler
import ui.PlayerControlsHandler

/**
 * Binding of activity_main: the hub's toolbar, home header, container, mini player, bottom
 * navigation and drawer. The setters wire the handlers and keep the header, quick links and mini
 * player in step with the view model.
 */
class ActivityMainBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup throws if the id is not in the inflated layout, so a layout that lacks one of
     * these views fails when the binding is built, not later.
     */
    @JvmField val drawerLayout: DrawerLayout = ViewCompat.requireViewById(root, R.id.drawerLayout)
    @JvmField val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
    @JvmField val btnMediaRouter: MediaRouteButton = ViewCompat.requireViewById(root, R.id.btnMediaRouter)
    @JvmField val homeHeader: View = ViewCompat.requireViewById(root, R.id.homeHeader)
    @JvmField val quickLinks: LinearLayout = ViewCompat.requireViewById(root, R.id.quickLinks)
    @JvmField val musicPlayer: View = ViewCompat.requireViewById(root, R.id.musicPlayer)
    @JvmField val playerBackground: ImageView = ViewCompat.requireViewById(root, R.id.playerBackground)
    @JvmField val waveView: ImageView = ViewCompat.requireViewById(root, R.id.waveView)
    @JvmField val title: TextView = ViewCompat.requireViewById(root, R.id.title)
    @JvmField val subtitle: TextView = ViewCompat.requireViewById(root, R.id.subtitle)
    @JvmField val btnPrevious: ImageButton = ViewCompat.requireViewById(root, R.id.btnPrevious)
    @JvmField val btnPlayPause: ImageButton = ViewCompat.requireViewById(root, R.id.btnPlayPause)
    @JvmField val btnNext: ImageButton = ViewCompat.requireViewById(root, R.id.btnNext)
    @JvmField val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progressBar)
    @JvmField val bottomBar: View = ViewCompat.requireViewById(root, R.id.bottomBar)
    @JvmField val bottomNavigation: BottomNavigationView = ViewCompat.requireViewById(root, R.id.bottomNavigation)
    @JvmField val themeOverlay: View = ViewCompat.requireViewById(root, R.id.themeOverlay)
    @JvmField val navHeader: View = ViewCompat.requireViewById(root, R.id.navHeader)
    @JvmField val profileImage: ImageView = ViewCompat.requireViewById(root, R.id.profileImage)
    @JvmField val userName: TextView = ViewCompat.requireViewById(root, R.id.userName)
    @JvmField val userType: TextView = ViewCompat.requireViewById(root, R.id.userType)
    @JvmField val expandableMenu: ExpandableListView = ViewCompat.requireViewById(root, R.id.expandableMenu)
    @JvmField val logoutLayout: View = ViewCompat.requireViewById(root, R.id.logoutLayout)

    /**
     * Null until setNavigationHandler is called; until then, a tap on a quick link does nothing.
     */
    private var navigationHandler: DrawerNavigationHandler? = null
    /**
     * Null until setViewModel gets a non-null model; showUser and showQuickLinks return early
     * while it is null.
     */
    private var viewModel: ViewModelMain? = null

    /**
     * The header and the logout row share one handler, which gets the clicked view to tell them
     * apart.
     */
    fun setClickHandler(handler: ClickHandler) {
        navHeader.setOnClickListener(handler)
        logoutLayout.setOnClickListener(handler)
    }

    /**
     * The whole mini player is clickable, as well as its three buttons, and all four share the
     * handler.
     */
    fun setControlsHandler(handler: PlayerControlsHandler) {
        btnPrevious.setOnClickListener(handler)
        btnPlayPause.setOnClickListener(handler)
        btnNext.setOnClickListener(handler)
        musicPlayer.setOnClickListener(handler)
    }

    fun setNavigationHandler(handler: DrawerNavigationHandler) {
        navigationHandler = handler
        // Does nothing until a view model is set, because showQuickLinks returns early without
        // one.
        showQuickLinks()
    }

    fun setViewModel(viewModel: ViewModelMain?) {
        // A null model leaves any earlier model and its callbacks in place. Each call adds new
        // callbacks and removes none, so setting the same model twice redraws each part twice per
        // change.
        this.viewModel = viewModel ?: return
        // One callback serves the name, the type and the image, and redraws all three whichever
        // one changed.
        val onChange = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = showUser()
        }
        viewModel.userName.addOnPropertyChangedCallback(onChange)
        viewModel.userType.addOnPropertyChangedCallback(onChange)
        viewModel.userImage.addOnPropertyChangedCallback(onChange)
        viewModel.isPlayerVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = showPlayer()
        })
        viewModel.menuItems.addOnListChangedCallback(QuickLinksChanged())
        // Draws the current values now, because the callbacks fire only on later changes.
        showUser()
        showPlayer()
        showQuickLinks()
    }

    private fun showUser() {
        val viewModel = viewModel ?: return
        userName.text = viewModel.userName.get()
        userType.text = viewModel.userType.get()
        // An empty image URL skips loading and leaves the picture already in the view.
        if (viewModel.userImage.get().isNotEmpty()) {
            Glide.with(profileImage).load(viewModel.userImage.get()).placeholder(R.drawable.main_img_profile)
                .into(profileImage)
        }
    }

    private fun showPlayer() {
        // Unlike showUser, this has no null guard; it runs only from setViewModel and from the
        // model's own callback, both after viewModel is set.
        musicPlayer.visibility = if (viewModel!!.isPlayerVisible.get()) View.VISIBLE else View.GONE
    }

    /** One icon-and-title link per entry of the view model's menuItems. */
    private fun showQuickLinks() {
        val viewModel = viewModel ?: return
        // Clears the links first, so each rebuild replaces them instead of adding to them; a list
        // going from 3 to 4 items ends with 4 links, not 7.
        quickLinks.removeAllViews()
        for (item in viewModel.menuItems) {
            // The cast throws if menuItems holds anything other than MenuItemModel.
            val link = item as MenuItemModel
            // Passing the parent with attachToRoot false gives the view the parent's layout
            // params; addView below attaches it.
            val view = LayoutInflater.from(quickLinks.context).inflate(R.layout.item_quick_link, quickLinks, false) as TextView
            // The icon goes in the top drawable slot, so it sits above the title.
            view.setCompoundDrawablesWithIntrinsicBounds(0, link.icon, 0, 0)
            view.text = link.title
            // Reads navigationHandler at tap time, so a handler set after the link was built is
            // still used.
            view.setOnClickListener { navigationHandler?.onQuickLinkClick(it, link) }
            quickLinks.addView(view)
        }
    }

    /**
     * Every kind of change, even one moved or changed item, rebuilds all the links instead of just
     * the affected range.
     */
    private inner class QuickLinksChanged : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = showQuickLinks()
        override fun onItemRangeChanged(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) = showQuickLinks()
        override fun onItemRangeInserted(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) = showQuickLinks()
        override fun onItemRangeMoved(sender: ObservableList<Any>, fromPosition: Int, toPosition: Int, itemCount: Int) = showQuickLinks()
        override fun onItemRangeRemoved(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) = showQuickLinks()
    }
}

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
    val drawerLayout: DrawerLayout = root.findViewById(R.id.drawerLayout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val btnMediaRouter: MediaRouteButton = root.findViewById(R.id.btnMediaRouter)
    val homeHeader: View = root.findViewById(R.id.homeHeader)
    val quickLinks: LinearLayout = root.findViewById(R.id.quickLinks)
    val musicPlayer: View = root.findViewById(R.id.musicPlayer)
    val playerBackground: ImageView = root.findViewById(R.id.playerBackground)
    val waveView: ImageView = root.findViewById(R.id.waveView)
    val title: TextView = root.findViewById(R.id.title)
    val subtitle: TextView = root.findViewById(R.id.subtitle)
    val btnPrevious: ImageButton = root.findViewById(R.id.btnPrevious)
    val btnPlayPause: ImageButton = root.findViewById(R.id.btnPlayPause)
    val btnNext: ImageButton = root.findViewById(R.id.btnNext)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val bottomBar: View = root.findViewById(R.id.bottomBar)
    val bottomNavigation: BottomNavigationView = root.findViewById(R.id.bottomNavigation)
    val themeOverlay: View = root.findViewById(R.id.themeOverlay)
    val navHeader: View = root.findViewById(R.id.navHeader)
    val profileImage: ImageView = root.findViewById(R.id.profileImage)
    val userName: TextView = root.findViewById(R.id.userName)
    val userType: TextView = root.findViewById(R.id.userType)
    val expandableMenu: ExpandableListView = root.findViewById(R.id.expandableMenu)
    val logoutLayout: View = root.findViewById(R.id.logoutLayout)

    private var navigationHandler: DrawerNavigationHandler? = null
    private var viewModel: ViewModelMain? = null

    fun setClickHandler(handler: ClickHandler) {
        navHeader.setOnClickListener(handler)
        logoutLayout.setOnClickListener(handler)
    }

    fun setControlsHandler(handler: PlayerControlsHandler) {
        btnPrevious.setOnClickListener(handler)
        btnPlayPause.setOnClickListener(handler)
        btnNext.setOnClickListener(handler)
        musicPlayer.setOnClickListener(handler)
    }

    fun setNavigationHandler(handler: DrawerNavigationHandler) {
        navigationHandler = handler
        showQuickLinks()
    }

    fun setViewModel(viewModel: ViewModelMain?) {
        this.viewModel = viewModel ?: return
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
        showUser()
        showPlayer()
        showQuickLinks()
    }

    private fun showUser() {
        val viewModel = viewModel ?: return
        userName.text = viewModel.userName.get()
        userType.text = viewModel.userType.get()
        if (viewModel.userImage.get().isNotEmpty()) {
            Glide.with(profileImage).load(viewModel.userImage.get()).placeholder(R.drawable.main_img_profile)
                .into(profileImage)
        }
    }

    private fun showPlayer() {
        musicPlayer.visibility = if (viewModel!!.isPlayerVisible.get()) View.VISIBLE else View.GONE
    }

    /** One icon-and-title link per entry of the view model's menuItems. */
    private fun showQuickLinks() {
        val viewModel = viewModel ?: return
        quickLinks.removeAllViews()
        for (item in viewModel.menuItems) {
            val link = item as MenuItemModel
            val view = LayoutInflater.from(quickLinks.context).inflate(R.layout.item_quick_link, quickLinks, false) as TextView
            view.setCompoundDrawablesWithIntrinsicBounds(0, link.icon, 0, 0)
            view.text = link.title
            view.setOnClickListener { navigationHandler?.onQuickLinkClick(it, link) }
            quickLinks.addView(view)
        }
    }

    private inner class QuickLinksChanged : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = showQuickLinks()
        override fun onItemRangeChanged(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) = showQuickLinks()
        override fun onItemRangeInserted(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) = showQuickLinks()
        override fun onItemRangeMoved(sender: ObservableList<Any>, fromPosition: Int, toPosition: Int, itemCount: Int) = showQuickLinks()
        override fun onItemRangeRemoved(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) = showQuickLinks()
    }
}

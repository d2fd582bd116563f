package ui

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain

/** The toolbar's drawer button of the hub. */
class MainDrawerToggle(activity: ActivityMain, drawerLayout: DrawerLayout, toolbar: Toolbar) :
    ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close)

package Adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velsatec.airnews.DynamicFragment

/** The news tabs' pages: page n is the headlines of news category n (DynamicFragment). */
class HeadAdapter(fm: FragmentManager, private val tabCount: Int) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = DynamicFragment.addfrag(position)

    override fun getCount(): Int = tabCount
}

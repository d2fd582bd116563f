/*
 * Inflates the about layout, hides its back-button bar, and lets AboutUsActivity.showAbout fill in
 * the content.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsatec.airnews.AboutUsActivity
import com.velsatec.airnews.R
import fragment.BaseFragment

/** Settings' About: the about screen's layout and text, under the hub's own toolbar. */
class AboutFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.activity_about_us, container, false)
        (root.findViewById<View>(R.id.back)!!.parent as View).visibility = View.GONE
        root.isClickable = true
        AboutUsActivity.showAbout(root)
        return root
    }
}

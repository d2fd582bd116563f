package terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsatec.airnews.R
import com.velsatec.airnews.TermsActivity
import fragment.BaseFragment

/** The drawer's Terms: the terms of use screen's layout and text, under the hub's own toolbar. */
class TermsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.activity_terms, container, false)
        (root.findViewById<View>(R.id.back)!!.parent as View).visibility = View.GONE
        root.isClickable = true
        TermsActivity.showTerms(root)
        return root
    }
}

package callback

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Shows count as the badge of the messages tab; no badge at 0. It starts following count when
 * created.
 */
class CountChangedCallback(private val activity: ActivityMain, private val count: ObservableInt) :
    Observable.OnPropertyChangedCallback() {
    init {
        count.addOnPropertyChangedCallback(this)
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val navigation = activity.binding!!.bottomNavigation
        if (count.get() > 0) {
            navigation.getOrCreateBadge(R.id.navigation_messages).number = count.get()
        } else {
            navigation.removeBadge(R.id.navigation_messages)
        }
    }
}

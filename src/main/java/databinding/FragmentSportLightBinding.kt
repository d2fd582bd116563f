/*
 * Binds the sport-light view model to the shared news list layout. Its items become video-title
 * and channel rows, its loading flag drives the progress bar, and its empty flag shows the message
 * and the retry button together.
 */
package databinding

import base.errorMessage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.sportLight.PojoSportLightList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.sport_light.ViewModelSportLight

/** Binding of fragment_sport_light: a section's videos (title and channel); the error's message with retry. */
class FragmentSportLightBinding(root: View) : NewsListBinding(root) {
    fun setViewModel(viewModel: ViewModelSportLight, onItem: (PojoSportLightList) -> Unit) {
        // Each item is read as a PojoSportLightList. A tap's position indexes viewModel.items
        // again.
        bindRows(viewModel.items, { (it as PojoSportLightList).video_title }, { (it as PojoSportLightList).youtube_video_title }) {
            onItem(viewModel.items[it] as PojoSportLightList)
        }
        bindVisible(progressBar, viewModel.loading)
        // The message's text is the error's while errorMessage is non-zero, and the empty-list
        // note otherwise.
        bindVisible(messageView, viewModel.empty)
        bindMessage(viewModel.errorMessage)
        bindVisible(retryButton, viewModel.empty)
        retryButton.setOnClickListener { viewModel.retryAction() }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSportLightBinding(inflater.inflate(R.layout.fragment_sport_light, parent, attach))
    }
}

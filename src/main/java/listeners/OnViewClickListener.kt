package listeners

import android.view.View

/**
 * A screen that takes the taps of its layout's controls: the binding hands each tapped view to
 * onClick, which tells them apart by id.
 */
interface OnViewClickListener {
    fun onClick(view: View)
}

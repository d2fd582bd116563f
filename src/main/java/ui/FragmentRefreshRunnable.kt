package ui

import fragment.BaseFragment

/** Reloads a screen that has come back to the top of the hub's back stack. */
class FragmentRefreshRunnable(private val fragment: BaseFragment, id: Int) : Runnable {
    override fun run() {
        fragment.refresh()
    }
}

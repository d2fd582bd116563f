package nowplaying

import fragment.BaseFragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class NowPlayingFragment(val playerMode: Int = 0, imageUrl: String = "", coverUrl: String? = null, val title: String = "") : BaseFragment()

package fragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class EpisodesFragment : BaseFragment()

package fragment

/** Placeholder: the hub opens this screen; its content is not written yet. */
class ListingFragment(listingId: String? = null) : BaseFragment()

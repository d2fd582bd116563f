package regional

import station.StationListFragment

/** Regional news: the regional stations to pick from, as the station list shows them. */
class RegionalFragment(isFrom: String = "") : StationListFragment(isFrom)

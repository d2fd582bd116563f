package Model

/** One entry of the app notification feed. */
class NotfDetails(val title: String?, val message: String?, val date: String?)

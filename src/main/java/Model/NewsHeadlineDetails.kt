package Model

/** One headline of a news category tab; status "1" means bookmarked. */
class NewsHeadlineDetails(
    val id: String?,
    val title: String?,
    val content: String?,
    val origin: String?,
    val date: String?,
    val source: String?,
    val status: String?
)

package Model

/** One live TV channel of the live TV feed. */
class TVDetails(
    val title: String?,
    val link: String?,
    val stillImage: String?,
    val category: String?,
    val thumbnail: String?,
    val description: String?
)

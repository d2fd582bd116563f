package Model

/**
 * One playable or listed audio entry of the older screens: a radio station, a podcast episode or
 * category, a radio magazine or one of its episodes. The repositories fill the slots per feed:
 * description is the state, news category or episode text (the screens group, filter and search
 * on it), info the programme text or date, category the channel or server time; favorite is set
 * from the favourites table.
 */
class AudioModel(
    val id: String?,
    val title: String?,
    val image: String?,
    val audiourl: String?,
    val description: String?,
    val info: String?,
    val category: String?,
    val isFavorite: Boolean
)

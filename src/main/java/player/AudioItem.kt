package player

import android.graphics.Bitmap
import java.io.Serializable

/**
 * One playable track of the player's queue. type is 1 for a progressive file (MP3 and the like),
 * 2 for DASH, 3 for HLS (m3u8) and 4 for SmoothStreaming; the source built for it follows that
 * value. title and subtitle are the two lines shown for the track, artwork and artworkUrl its
 * picture. The item travels in intents as Serializable; the artwork bitmap is left out of that.
 */
class AudioItem(
    val id: String,
    val url: String,
    val type: Int,
    val title: String?,
    val subtitle: String?,
    @Transient val artwork: Bitmap?,
    val artworkUrl: String?
) : Serializable

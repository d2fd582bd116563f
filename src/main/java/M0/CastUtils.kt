package M0

import android.content.Context
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import player.AudioItem

object CastUtils {
    /**
     * Has the connected Cast device play item from position (ms). Without a session or an item
     * nothing happens.
     */
    @JvmStatic
    fun loadRemoteMedia(position: Long, item: AudioItem?, context: Context) {
        val client = CastContext.getSharedInstance(context).sessionManager.currentCastSession?.remoteMediaClient ?: return
        if (item == null) return
        client.load(
            MediaLoadRequestData.Builder().setMediaInfo(MediaInfo.Builder(item.url).build())
                .setCurrentTime(position).build()
        )
    }
}

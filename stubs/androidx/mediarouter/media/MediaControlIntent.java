/* Stand-in for androidx.mediarouter (not served by the registry here): the control categories a route selector names. */
package androidx.mediarouter.media;

public final class MediaControlIntent {
    public static final String CATEGORY_LIVE_AUDIO = "android.media.intent.category.LIVE_AUDIO";
    public static final String CATEGORY_LIVE_VIDEO = "android.media.intent.category.LIVE_VIDEO";
    public static final String CATEGORY_REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK";
}

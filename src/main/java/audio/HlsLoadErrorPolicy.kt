package audio

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Load errors of the HLS (m3u8) live streams: a playlist or segment that fails to load is retried
 * one second later, up to six times, before the error reaches the player. Errors that retrying
 * cannot mend (parse errors, missing files) fail at once, as in the default policy.
 */
class HlsLoadErrorPolicy : DefaultLoadErrorHandlingPolicy(6) {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val delay = super.getRetryDelayMsFor(loadErrorInfo)
        return if (delay == C.TIME_UNSET) delay else 1000L
    }
}

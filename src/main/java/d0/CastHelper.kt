package d0

import androidx.mediarouter.media.MediaRouter
import com.velsatec.airnews.MyApplication

/**
 * The MediaRouter callback that keeps route discovery running for the cast button while a screen
 * is started.
 */
class CastHelper(val app: MyApplication) : MediaRouter.Callback()

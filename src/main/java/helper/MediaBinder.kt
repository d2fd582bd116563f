package helper

import android.app.Service
import android.os.Binder

/**
 * Binder of the playback service: hands bound activities the running service itself.
 */
class MediaBinder(val service: Service) : Binder()

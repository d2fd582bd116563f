package l0

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler that API calls subscribe on. An object, so both `SchedulerProvider.io()` and an
 * injected instance work.
 */
object SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}

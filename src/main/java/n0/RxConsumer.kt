package n0

import io.reactivex.functions.Consumer

/**
 * A request's answer or failure handed to the view model's handler. id names the call site (the
 * profile's: 24 and 25 for the profile, 26 and 27 for the activity counts).
 */
class RxConsumer(private val handler: (Any) -> Unit, private val id: Int) : Consumer<Any> {
    override fun accept(value: Any) = handler(value)
}

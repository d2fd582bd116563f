package ui

/**
 * Observers of the view model's previous/next flags. The buttons themselves are set by
 * ActivityMain.updatePlayerControls; observing keeps the values live for the screen's lifetime.
 */
enum class ControlStateCallback : (Any?) -> Unit {
    PREVIOUS, NEXT;

    override fun invoke(enabled: Any?) {}
}

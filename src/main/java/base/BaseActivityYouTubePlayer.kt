package base

/** The YouTube player's base: the same inject() as the splash screen's. */
open class BaseActivityYouTubePlayer : BaseActivitySplash()

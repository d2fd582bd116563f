package T

/**
 * How the app's player behaves towards the rest of the device: whether it takes audio focus
 * (pausing or ducking for calls and other apps), whether it pauses when headphones are unplugged
 * (audio becoming noisy), and whether it holds the wake and Wi-Fi locks it is given while playing.
 */
class PlayerConfig(
    val handleAudioFocus: Boolean,
    val handleAudioBecomingNoisy: Boolean,
    val holdLocksWhilePlaying: Boolean
)

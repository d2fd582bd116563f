package player

/**
 * Tag of each queued MediaItem, so the player can tell which audio item an entry plays.
 */
class AudioItemTag {
    var audioItem: AudioItem? = null
}

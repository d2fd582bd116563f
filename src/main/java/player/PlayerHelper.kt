package player

/** Named only as the type of ActivityYouTubePlayer.helper, which nothing sets. */
class PlayerHelper

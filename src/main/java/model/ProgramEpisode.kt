package model

/** A programme's episode, handed to ProgramDetailFragment (fields to come with that screen). */
class ProgramEpisode

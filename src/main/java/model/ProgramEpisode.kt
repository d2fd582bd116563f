package model

/** A programme's episode, handed to ProgramDetailFragment (the programme list hands none). */
class ProgramEpisode

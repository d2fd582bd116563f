package model

/** A programme's schedule entry, handed to ProgramDetailFragment (fields to come with that screen). */
class ProgramSchedule

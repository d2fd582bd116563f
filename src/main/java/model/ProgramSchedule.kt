package model

/** A programme's schedule entry, handed to ProgramDetailFragment (the programme list hands none). */
class ProgramSchedule

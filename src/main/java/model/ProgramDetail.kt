package model

/** A programme's details, handed to ProgramDetailFragment (fields to come with that screen). */
class ProgramDetail

package model

/** A programme's name and picture, handed by the programme list to ProgramDetailFragment. */
class ProgramDetail(val name: String?, val image: String?)

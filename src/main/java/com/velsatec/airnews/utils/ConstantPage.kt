package com.velsatec.airnews.utils

/** The API's result flag ("_resultflag") of an answer that carries its data. */
object ConstantPage {
    const val SUCCESS = "1"
}

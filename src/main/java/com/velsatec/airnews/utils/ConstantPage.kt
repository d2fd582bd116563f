package com.velsatec.airnews.utils

/** The API's result flag ("_resultflag"): an answer that carries its data, or a refusal. */
object ConstantPage {
    const val SUCCESS = "1"
    const val ERROR = "0"
}

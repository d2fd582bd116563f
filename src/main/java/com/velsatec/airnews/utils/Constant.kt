package com.velsatec.airnews.utils

/** Values the API takes: the kinds of list that apivr3/getregionalbulletincity answers. */
class Constant {
    companion object {
        object Api {
            const val CITY_API = "city"
            const val DISTRICTS_API = "district"
            const val CATEGORY_API = "category"
        }
    }
}

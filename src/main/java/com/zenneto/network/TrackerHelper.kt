package com.zenneto.network

import com.zenneto.helper.ListHelper
import com.google.gson.Gson

object TrackerHelper {
    class Track(val src_type: String?, val src_value: String?) {
        /**
         * Null when src_type is null. Otherwise the type is shortened and given a fixed suffix
         * before it is serialized.
         */
        fun getJsonString(): String? {
            return src_type?.let {
                val src_type = "${ListHelper.getShortUserType(it)}_v687"
                Gson().toJson(Track(src_type, src_value))
            } ?: run {
                null
            }
        }
    }
}

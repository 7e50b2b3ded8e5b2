/*
 * Holds a JSON:API document whose data is an array, with its included resources; next reads
 * links.next and firstItem the first resource, null on an empty array.
 */
package com.zenneto.data.api

import androidx.annotation.Keep

/**
 * API document whose data is an array: {"data":[…], "included":[…], "links":{"next"}, "meta"}.
 */
class ApiReturn : BaseApiObject() {
    val data: MutableList<ApiObject> = ArrayList()
    /**
     * The JvmName here and on firstItem keeps the generated getters from clashing with the
     * explicit functions below.
     */
    @get:JvmName("getIncludedList")
    var included: MutableList<ApiObject> = ArrayList()
    var links: Links? = null

    @Keep
    class Links {
        var next: String? = null
    }

    val next: String?
        get() = links?.next

    @get:JvmName("getFirstItemOrNull")
    val firstItem: ApiObject?
        get() = data.firstOrNull()

    fun getFirstItem(): ApiObject? = firstItem

    fun getIncluded(): MutableList<ApiObject> = included
}

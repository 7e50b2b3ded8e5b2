package com.zenneto.data.api

/**
 * API document whose data is a single object: {"data":{…}, "included":[…], "meta"}.
 */
class ApiReturnObject : BaseApiObject() {
    val data: ApiObject? = null
    var included: MutableList<ApiObject> = ArrayList()
}

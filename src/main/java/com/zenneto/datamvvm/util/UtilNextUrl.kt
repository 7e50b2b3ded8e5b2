/*
 * Realm record pairing a string key with the next link taken from an ApiReturn, built from either
 * a Retrofit response or an already parsed body.
 */
package com.zenneto.datamvvm.util

import com.zenneto.data.model.api.ApiReturn
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import retrofit2.Response

open class UtilNextUrl() : RealmObject() {
    @PrimaryKey
    @Required
    private var id: String? = null

    var nextUrl: String? = null
        private set

    constructor(id: String, response: Response<ApiReturn>) : this() {
        this.id = id
        // A null response body leaves nextUrl null.
        nextUrl = response.body()?.next
    }

    constructor(id: String, ar: ApiReturn?) : this() {
        this.id = id
        nextUrl = ar?.next
    }
}

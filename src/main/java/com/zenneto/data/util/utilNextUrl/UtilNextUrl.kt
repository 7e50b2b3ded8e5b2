/*
 * Realm record, keyed by id, that holds the next link of an ApiReturn page.
 */
package com.zenneto.data.util.utilNextUrl

import com.zenneto.data.api.ApiReturn
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import retrofit2.Response

class UtilNextUrl(): RealmObject {
    @PrimaryKey
    var id: String? = null
    var nextUrl: String? = null

    constructor(id: String, response: Response<ApiReturn>): this() {
        this.id = id
        // Retrofit's body() is null for an unsuccessful response, which leaves nextUrl null.
        val ar = response.body()
        this.nextUrl = ar?.next
    }
    constructor(id: String, response: ApiReturn?): this() {
        this.id = id
        this.nextUrl = response?.next
    }
}

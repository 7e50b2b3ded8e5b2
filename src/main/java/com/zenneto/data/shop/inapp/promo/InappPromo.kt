/*
 * Stores an in-app promo in Realm, built from JSON. Gson fills id, type and the nested attributes.
 * fromJson then moves attributes.expire_at into the stored expireAt field, because attributes
 * itself is never persisted.
 */
package com.zenneto.data.shop.inapp.promo

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class InappPromo : RealmObject {

    @PrimaryKey
    var id: String? = null

    var type: String? = null

    var expireAt: Long = 0

    // Only filled by Gson; not stored in Realm
    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        @SerializedName("expire_at")
        var expireAt: Long? = null
            private set
    }

    companion object {
        fun fromJson(json: String): InappPromo {
            // If the JSON lacks attributes or expire_at, expireAt becomes 0; for example,
            // {"attributes":{}} gives expireAt 0.
            return Gson().fromJson(json, InappPromo::class.java)
                .apply { expireAt = attributes?.expireAt ?: 0 }
        }
    }
}

/*
 * Gson model of the meta block that any API document may carry; BaseApiObject reads its message,
 * and the nested classes map the rewards and smartphoto objects.
 */
package com.zenneto.data.api

import androidx.annotation.Keep
import com.zenneto.data.account.AccountSubscription
import com.zenneto.data.util.metaNotification.MetaNotification
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The meta block of an API document. Every field is optional.
 */
class Meta {

    @Keep
    val notifications: MetaNotification? = null
    val subscription: AccountSubscription? = null
    val credential: String? = null
    val message: String? = null
    val thread: MetaThread? = null
    val smartphoto: SmartPhoto? = null
    /**
     * Null, not empty, when the document has no rewards.
     */
    val rewards: MutableList<Reward>? = null
    /**
     * These two Int fields stay 0 when the server leaves them out.
     */
    @SerializedName("confirm_city")
    var confirmCity: Int = 0
    @SerializedName("to_shop")
    var toShop: Int = 0
    /**
     * Gson matches names case-sensitively, so the key must stay ETag.
     */
    @SerializedName("ETag")
    val etag: String? = null

    /**
     * Sent through a broadcast extra, hence Serializable.
     */
    @Keep
    class Reward : Serializable {
        var count: Int? = null

        @SerializedName("expire_at")
        var expireAt: Long? = null

        @SerializedName("max_ttl")
        var maxTtl: Int? = null

        var progress: Float? = null

        var type: String? = null
    }

    @Keep
    class SmartPhoto {
        @SerializedName("user_available")
        var userAvailable: Boolean = false
    }
}

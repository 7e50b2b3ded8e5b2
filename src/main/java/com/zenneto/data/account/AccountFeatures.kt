package com.zenneto.data.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Account features: {loop, smartphoto{user_enabled, user_available}}.
 */
class AccountFeatures : RealmObject {
    @PrimaryKey
    var id: Long = 0

    /**
     * Not stored by Realm. Only the two flattened flags below persist (see [flatten]).
     */
    @Ignore
    var smartphoto: Smartchoice? = null

    var loop: Boolean = false
    var smartphotoUserEnabled: Boolean = false
    var smartphotoUserAvailable: Boolean = false

    /**
     * Copies the parsed smartphoto block onto the stored flags; a payload without smartphoto sets
     * both to false.
     */
    fun flatten(accountId: Long) {
        id = accountId
        smartphotoUserEnabled = smartphoto?.userEnabled ?: false
        smartphotoUserAvailable = smartphoto?.userAvailable ?: false
    }

    @Keep
    class Smartchoice {
        @SerializedName("user_enabled")
        var userEnabled: Boolean = false
        @SerializedName("user_available")
        var userAvailable: Boolean = false
    }
}

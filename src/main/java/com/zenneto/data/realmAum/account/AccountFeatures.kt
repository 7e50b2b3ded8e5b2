/*
 * Stores the account's feature flags as a Realm object. The smartphoto holder arrives nested in
 * JSON but is not persisted, so Account.fromJson copies its flags into the two stored Boolean
 * fields.
 */
package com.zenneto.data.realmAum.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.internal.RealmObjectProxy

open class AccountFeatures : RealmObject {
    private var id: Long = 0
    @Ignore
    var smartphoto: Smartchoice? = null
        private set
    var loop: Boolean = false
        private set
    var smartphotoUserEnabled: Boolean? = null
    var smartphotoUserAvailable: Boolean? = null

    constructor() {
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
        // Both flags start false, so an instance whose flags were never copied reads false rather
        // than null.
        smartphotoUserEnabled = false
        smartphotoUserAvailable = false
    }

    @Keep
    inner class Smartchoice {
        @SerializedName("user_enabled")
        var userEnabled: Boolean = false
        @SerializedName("user_available")
        var userAvailable: Boolean = false
    }
}

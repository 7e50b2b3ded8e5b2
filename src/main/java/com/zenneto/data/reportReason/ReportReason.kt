/*
 * Parses a report reason from a JSON resource: Gson fills the nested attributes, and fromJson
 * copies their title onto the stored field, because Realm ignores attributes.
 */
package com.zenneto.data.reportReason

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A reason the user can give when reporting a profile.
 */
class ReportReason : RealmObject {
    @PrimaryKey
    var id: Long? = null
    var title: String? = null

    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var title: String? = null
    }

    companion object {
        fun fromJson(json: String): ReportReason {
            return Gson().fromJson(json, ReportReason::class.java).apply {
                // A missing attributes object leaves title null instead of failing.
                title = this.attributes?.title
            }
        }
    }
}

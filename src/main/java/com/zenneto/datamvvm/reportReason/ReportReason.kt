/*
 * Models a report reason parsed from JSON by Gson and stored by Realm. Realm skips the
 * Ignore-marked attributes, so fromJson copies their nested title onto the persisted title field.
 */
package com.zenneto.datamvvm.reportReason

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class ReportReason : RealmObject() {
    var id: Long? = null
        private set
    var title: String? = null

    @Ignore
    var attributes: Attributes? = null
        private set

    @Keep
    inner class Attributes {
        var title: String? = null
    }

    companion object {
        fun fromJson(json: String) : ReportReason {
            return Gson().fromJson(json, ReportReason::class.java).apply {
                title = this.attributes?.title
            }
        }
    }
}

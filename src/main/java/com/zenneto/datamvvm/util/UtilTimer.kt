/*
 * Stored timer keyed by id that remembers its creation time and stays valid for interval
 * milliseconds after it.
 */
package com.zenneto.datamvvm.util

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Calendar

open class UtilTimer() : RealmObject() {
    @PrimaryKey
    @Required
    private var id: String? = null
    private var interval: Long = 0
    private var lastCall: Long = 0

    constructor(id: String, interval: Long) : this() {
        val now = Calendar.getInstance().time

        this.id = id
        this.lastCall = now.time
        this.interval = interval
    }

    fun isTimerValid(): Boolean {
        // For example, with lastCall 1000 and interval 500 the timer is valid while now is below
        // 1500; an interval of 0 is never valid.
        return (Calendar.getInstance().time.time - this.lastCall) < interval
    }
}

/*
 * Persists, through Realm, a timer keyed by id that records its start time and reports whether its
 * interval in milliseconds has passed.
 */
package com.zenneto.data.util.utilTimer

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class UtilTimer : RealmObject {

    @PrimaryKey
    var id: String = ""
    var interval: Long = 0
    var lastCall: Long = 0

    constructor()

    constructor(
        id: String,
        interval: Long
    ) {
        this.id = id
        // Starting lastCall at creation keeps a new timer valid for the first interval
        // milliseconds.
        this.lastCall = System.currentTimeMillis()
        this.interval = interval
    }

    // True while less than `interval` milliseconds have passed since `lastCall`.
    fun isTimerValid(): Boolean {
        return System.currentTimeMillis() - this.lastCall < this.interval
    }

    fun hasExceedTimestamp(timestamp: Long): Boolean {
        // True once timestamp is in the past; timestamp 1000 at now 1500 gives -500.
        return timestamp - System.currentTimeMillis() < 0
    }
}

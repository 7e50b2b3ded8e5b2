/*
 * Realm record of a rating condition, keyed by index, with a reference time and a refusal counter.
 */
package com.zenneto.data.util.ratingCondition

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class RatingCondition : RealmObject {
    @PrimaryKey
    var index: Int = 0
    // Seconds since the epoch
    var referenceDate: Long? = (System.currentTimeMillis() / 1000L)
    var refuseCount: Int = 0
}

package com.zenneto.data.util.temporizedIds

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Ids kept for a while under one key (e.g. the users already swiped), cleared on each cold start.
 */
class TemporizedIds : RealmObject {

    @PrimaryKey
    var primaryKey: String = ListType.SWIPED.toString()
    var ids: RealmList<Long> = realmListOf()

    constructor()

    /**
     * The new list starts with this single id.
     */
    constructor(primaryKey: String, id: Long) {
        this.primaryKey = primaryKey
        ids.add(id)
    }

    enum class ListType {
        SWIPED
    }
}

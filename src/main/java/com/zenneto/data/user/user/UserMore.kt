package com.zenneto.data.user.user

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class UserMore : RealmObject {
    /**
     * The Realm primary key, so each stored UserMore needs a distinct userId; the empty
     * constructor leaves it at 0.
     */
    @PrimaryKey
    public var userId: Long = 0
    var confirmCity: Int? = 0
    var charmTimestamp: Long? = 0
    var visitTimestamp: Long? = 0
    var highlightedValues: RealmList<String> = realmListOf()

    constructor()
    constructor(userId: Long) {
        this.userId = userId
    }

    /**
     * True once highlightedValues holds at least one string, so an empty list gives false.
     */
    val isHighlightedValuesVisible: Boolean
        get() = highlightedValues.any()
}

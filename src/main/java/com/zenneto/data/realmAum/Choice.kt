/*
 * Stores one answer option as a Realm object, with its text and a selectedAnswer flag checked by a
 * custom equals.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import io.realm.RealmObject

/**
 * Choice model.
 */
open class Choice : RealmObject() {

    /* Properties */
    var id: Long? = null
        private set

    /* Attributes */
    var attributes: Attributes? = null
        private set
    var text: String? = null

    var selectedAnswer: Boolean = false


    /* Functions */
    override fun equals(other: Any?): Boolean {
        // Requires the exact same runtime class, so null and other types are unequal; attributes
        // is not compared, so the same id and text with different selectedAnswer is unequal.
        if (javaClass != other?.javaClass) {
            return false
        }
        val choice = other as Choice
        return id == choice.id && text == choice.text && selectedAnswer == choice.selectedAnswer
    }

    /* Attributes */
    @Keep
    inner class Attributes {
        var text: String? = null
    }
}

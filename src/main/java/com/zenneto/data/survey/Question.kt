/*
 * Persists a survey question and its choices through Realm, while @Ignore fields hold API
 * attributes and relationships that are not stored.
 */
package com.zenneto.data.survey

import androidx.annotation.Keep
import com.zenneto.data.api.ApiReturn
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

class Question : RealmObject {
    var id : Long? = null
    var text : String? = null
    var choices : RealmList<Choice> = realmListOf()

    // API
    @Ignore
    val attributes : Attributes? = null
    @Keep
    inner class Attributes { var text : String? = null}
    @Ignore
    val relationships : Relationships? = null
    @Keep
    inner class Relationships { val choices : ApiReturn? = null }


    override fun toString(): String {
        // Prints only the id of the first choice whose selectedChoice is true, or null when none
        // is.
        return "id: $id - selectedChoice: ${choices.firstOrNull { it.selectedChoice }?.id}"
    }


    override fun equals(other: Any?): Boolean {
        // A null other has a null javaClass, so it returns false here.
        if (javaClass != other?.javaClass) return false
        other as Question
        return id == other.id && text == other.text && choices == other.choices
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal questions share a hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + choices.hashCode()
        return result
    }
}

/*
 * Holds a question stored in Realm, with its text and a list of choices; the nested attributes and
 * relationships objects are marked @Ignore, so Realm never persists them.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturn
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Question : RealmObject() {
    var id: Long? = null
        private set
    var text: String? = null
    @Ignore
    var attributes: Attributes? = null
        private set
    @Ignore
    var relationships: Relationships? = null
        private set
    /**
     * Only this list persists the choices; the relationships choices are not stored.
     */
    var choices: RealmList<Choice>? = null

    @Keep
    inner class Attributes {
        var text: String? = null
    }

    @Keep
    inner class Relationships {
        val choices: ApiReturn? = null
    }
}

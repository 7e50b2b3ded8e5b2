package com.zenneto.extension

import io.realm.RealmList

/**
 * RealmList object extension.
 */
object RealmListExtension {
    /**
     * Transform realm list to arraylist.
     *
     * @return Arraylist corresponding to realm list.
     */
    fun RealmList<Long>?.toArrayList(): ArrayList<Long>? {
        // The result is a new ArrayList holding the same elements; a null list gives null, not an
        // empty list.
        return this?.let { ArrayList(it) }
    }
}

/*
 * Stores the included objects of an API response in Realm. saveIncludeForRealmObject writes
 * hashtags, pictures, audio and push types, then users, into the default Realm.
 * saveIncludeForRealmConfig writes fields, sub groups and groups into the Realm opened with
 * ConfigModule.configuration. Each runs inside one transaction on an instance that use closes
 * afterwards. The add helpers collect matching config objects into lists that are then written in
 * batches.
 */
package com.zenneto.data.parser

import com.zenneto.data.model.api.ApiObject
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.data.realmConfig.ConfigGroup
import com.zenneto.helper.realm.ConfigModule
import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

object SaveIncluded {

    fun saveIncludeForRealmObject(list: List<ApiObject>?) {
        if (list == null) {
            return
        }
        // All writes share one transaction, so if any parse or copy throws, Realm cancels it and
        // nothing from this list is stored.
        Realm.getDefaultInstance().use { realm ->  // automatically close the realm instance after usage
            realm.executeTransaction { r ->

                var objToSave: RealmObject? = null

                for (`object` in list) {
                    // Any type outside the four listed resets objToSave to null, so an object from
                    // an earlier iteration is never written a second time.
                    when (`object`.type) {

                        "hashtag" -> objToSave = Parser.parseHashtag(`object`)
                        "picture" -> objToSave = Parser.parsePicture(`object`)
                        "audio" -> objToSave = Parser.parseAudio(`object`)
                        "pushtype" -> objToSave = Parser.parsePushType(`object`)

                        else -> objToSave = null
                    }
                    RealmHelper.copyToRealmOrUpdate(r, objToSave)
                }

                // A second pass saves users only after every other included object in the list has
                // been handled in the same transaction.
                for (`object` in list) {
                    if (`object`.type == "user") {
                        val objToSaveUser = ParserAccountUser.parseUser(`object`)
                        RealmHelper.copyToRealmOrUpdate(r, objToSaveUser)
                    }
                }
            }
        }
    }

    fun saveIncludeForRealmConfig(list: List<ApiObject>?) {
        if (list == null) {
            return
        }
        Realm.getInstance(ConfigModule.configuration).use { realm ->  // automatically close the realm instance after usage
            realm.executeTransaction { r ->
                var listFieldToSave = RealmList<ConfigField>()
                var listGroupToSave = RealmList<ConfigGroup>()

                // Fields
                for (`object` in list) {
                    // Each helper appends to and returns the same RealmList, so the reassignment
                    // keeps one growing list.
                    listFieldToSave = addFieldFromConfig(`object`, listFieldToSave)
                }
                if (listFieldToSave.size > 0) {
                    RealmHelper.copyToRealmOrUpdate(r, listFieldToSave)
                }

                // Sub group
                for (`object` in list) {
                    // Sub groups under "ids_group" are gathered and written before the general
                    // groups.
                    listGroupToSave = addSubGroupFromConfig(`object`, listGroupToSave)
                }
                if (listGroupToSave.size > 0) {
                    RealmHelper.copyToRealmOrUpdate(r, listGroupToSave)
                }

                // General group
                for (`object` in list) {
                    // listGroupToSave still holds the sub groups, so this write repeats them along
                    // with the groups. For [field A, ids_group B, group C], the three writes are
                    // [A], then [B], then [B, C].
                    listGroupToSave = addGroupFromConfig(`object`, listGroupToSave)
                }
                if (listGroupToSave.size > 0) {
                    RealmHelper.copyToRealmOrUpdate(r, listGroupToSave)
                }

            }
        }
    }


    /**
     * The parsed object is added only when its type is "field", and any other type leaves the list
     * unchanged.
     */
    fun addFieldFromConfig(`object`: ApiObject, listFieldToSave: RealmList<ConfigField>): RealmList<ConfigField> {
        if (`object`.type == "field") {
            val data = ParserConfig.parseField(`object`)
            if (data != null) {
                listFieldToSave.add(data)
            }
        }
        return listFieldToSave
    }

    fun addSubGroupFromConfig(`object`: ApiObject, listGroupToSave: RealmList<ConfigGroup>): RealmList<ConfigGroup> {
        if (`object`.type == "ids_group") {
            val data = ParserConfig.parseGroupSub(`object`)
            if (data != null) {
                listGroupToSave.add(data)
            }
        }
        return listGroupToSave
    }

    fun addGroupFromConfig(`object`: ApiObject, listGroupToSave: RealmList<ConfigGroup>): RealmList<ConfigGroup> {
        if (`object`.type == "group") {
            val data = ParserConfig.parseGroup(`object`)
            if (data != null) {
                listGroupToSave.add(data)
            }
        }

        return listGroupToSave
    }
}

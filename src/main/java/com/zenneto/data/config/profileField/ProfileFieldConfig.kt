/*
 * Realm object holding profile fields parsed from API objects together with their etag, stored
 * under one primary key id.
 */
package com.zenneto.data.config.profileField

import com.zenneto.data.api.ApiObject
import com.zenneto.helper.parser.Parser
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ProfileFieldConfig: RealmObject {

    @PrimaryKey
    var id = 0L

    var profileFields: RealmList<ProfileField> = realmListOf()

    var etag: String? = null

    constructor()

    constructor(data: List<ApiObject>?, etag: String?) {
        // A null data list or a null parser result leaves profileFields empty; etag is set either
        // way.
        data?.let { Parser.parseProfileFields(data)?.let { profileFields.addAll(it) } }
        this.etag = etag
    }
}

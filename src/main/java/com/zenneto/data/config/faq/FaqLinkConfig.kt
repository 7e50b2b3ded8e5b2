/*
 * A Realm-persisted FAQ link configuration holding a list of links and the server etag, built
 * either empty for Realm or from parsed API objects.
 */
package com.zenneto.data.config.faq

import com.zenneto.data.api.ApiObject
import com.zenneto.helper.parser.Parser

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class FaqLinkConfig : RealmObject {
    @PrimaryKey
     var id: Long = 0

    var faqLinks: RealmList<FaqLink> = realmListOf()

    var etag: String? = null

    constructor()

    constructor(data: List<ApiObject>?, etag: String?) {
        val faqLinks = Parser.run { data?.parseFaqLinks() }
        // A null data list or parse result leaves faqLinks empty, but the etag is still recorded.
        if (faqLinks != null) this.faqLinks.addAll(faqLinks)
        this.etag = etag
    }
}

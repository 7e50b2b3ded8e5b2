package com.zenneto.data.config.faq

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A help page of the FAQ, opened in the in-app web view. The app looks the pages it links to up
 * by their id (FaqLinkId).
 */
class FaqLink : RealmObject {

    @PrimaryKey
    var id: String? = null
    var label: String? = null
    var url: String? = null

    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        val label: String? = null
        val url: String? = null
    }

    companion object {

        fun fromJson(jsonApi: String): FaqLink {
            return Gson().fromJson(jsonApi, FaqLink::class.java).apply {
                label = attributes?.label
                url = attributes?.url
            }
        }

        /**
         * Ids of the FAQ pages the app links to.
         */
        enum class FaqLinkId(val id: String) {
            HELP_CENTER("help_center"),
            MY_SUBSCRIPTION("my_subscription"),
            FORM_CONTACT_OPINION("form_contact_opinion")
        }
    }
}

/*
 * Models an API response: a list of primary resources, related included resources, an optional
 * next-page link, and meta from its base class.
 */
package com.zenneto.data.model.api

import androidx.annotation.Keep
import com.zenneto.helper.notification.NotificationHelper

/**
 * Classe représentant un object json données de l'api
 */
class ApiReturn : BaseApiObject() {
    val data: MutableList<ApiObject>  = ArrayList()
    var included: MutableList<ApiObject> = ArrayList()
    var links: Links? = null

    @Keep
    inner class Links {
        var next: String? = null
    }

    /**
     * Null when the response has no links object or no further page.
     */
    fun getNext() : String? {
        return links?.next
    }

    fun getFirstItem() : ApiObject? {
        return data.firstOrNull()
    }

    /**
     * Shows a notification only when meta carries a message; otherwise nothing happens.
     */
    fun toastMessage() {
        if(meta?.message != null) {
            NotificationHelper.displayNotification(meta?.message)
        }
    }
}

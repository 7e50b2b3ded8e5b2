package com.zenneto.data.api

import com.zenneto.helper.notification.NotificationHelper

/**
 * Part shared by every API document: the optional meta block.
 */
open class BaseApiObject {
    var meta: Meta? = null

    /**
     * Shows the meta message, when there is one, as a notification about [userId] (if given).
     */
    fun displayNotification(userId: Long? = null) {
        meta?.message?.let {
            NotificationHelper.displayNotification(notificationText = it, userId = userId)
        }
    }
}

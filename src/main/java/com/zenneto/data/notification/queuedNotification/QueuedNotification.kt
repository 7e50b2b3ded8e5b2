package com.zenneto.data.notification.queuedNotification

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID

/**
 * An in-app notification waiting for its turn in the snackbar queue. It points to the stored
 * Notification when there is one, and keeps the message shown when there is not.
 */
class QueuedNotification : RealmObject {

    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var message: String? = null
    var notificationId: String? = null
    // Whether the counters are refreshed from the API when this notification is shown
    var needUpdateNotificationCounters: Boolean = false

    constructor()

    constructor(message: String?, notificationId: String?, needUpdateNotificationCounters: Boolean) {
        this.message = message
        this.notificationId = notificationId
        this.needUpdateNotificationCounters = needUpdateNotificationCounters
    }
}

package com.zenneto.data.notification.localNotification

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A local push planned on this device, one per type. productId names the product a shop reminder
 * is about, when there is one.
 */
class LocalPushNotification : RealmObject {

    @PrimaryKey
    var type: String? = null
    var productId: String? = null
    var createdDate: Long = 0

    constructor()

    constructor(type: Type, productId: String?) {
        this.type = type.name
        this.productId = productId
        this.createdDate = System.currentTimeMillis()
    }

    enum class Type {
        BOOST_FINISH,
        CRM_PUSH_REG_GENDER,
        CRM_PUSH_REG_BIRTHDATE,
        CRM_PUSH_REG_PSEUDO,
        CRM_PUSH_REG_PICTURE,
        CRM_PUSH_REG_GEOLOC,
        CRM_PUSH_REG_EMAIL_PASSWORD,
        SHOP_BASKET_LEFT_SUB,
        SHOP_BASKET_LEFT_PACK,
        SHOP_BASKET_LEFT_BOOST,
        SHOP_REMIND_SUB,
        SHOP_REMIND_PACK,
        SHOP_REMIND_BOOST
    }

    companion object {

        /**
         * Stores the planned push of this type, replacing any earlier one.
         */
        fun set(type: Type, productId: String?, performAfter: (() -> Unit)? = null) {
            LocalPushNotificationDao.update(LocalPushNotification(type, productId)) { performAfter?.invoke() }
        }

        /**
         * performAfter runs once the stored push of this type is gone, or right after the lookup
         * when there was none.
         */
        fun remove(type: Type, performAfter: (() -> Unit)? = null) {
            LocalPushNotificationDao.remove(type.name) { performAfter?.invoke() }
        }
    }
}

/*
 * Receives delayed broadcasts that carry a LocalPushNotification.Type under the LOCAL_PUSH_TYPE
 * extra and turns them into a local notification, but only while AumApp reports no visible
 * activity. The type chooses one of three paths: registration reminders, shop reminders or the
 * boost-finished message. The registration and shop paths pick a random title and message pair
 * from parallel string-array resources and pass that index on to PushNotificationHelper. After a
 * registration reminder is shown, the receiver schedules the next one from the helper's current
 * registration key, so reminders keep chaining until that key is null.
 */
package com.zenneto.helper.notification.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.helper.log.LogHelper
import java.util.Random

class LocalPushNotificationDelayBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // With no intent or no extras there is no type to read, so the broadcast is ignored.
        if (intent == null || intent.extras == null) {
            return
        }
        // From API 33 the typed getSerializable overload is used. Older releases only have the
        // untyped one, so its result is cast with as?, which gives null for a value of another
        // type instead of throwing.
        val verGreaterThanTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val localPushType = if(verGreaterThanTiramisu) {
            intent.extras?.getSerializable("LOCAL_PUSH_TYPE",
                LocalPushNotification.Type::class.java)
        } else {
            intent.extras?.getSerializable("LOCAL_PUSH_TYPE")
                    as? LocalPushNotification.Type
        } ?: return
        LogHelper.d("#localPush receive", "localPushType:${localPushType.name} activityVisibility:${AumApp.activityVisible}")
        // Local notifications are only shown while the app is not in the foreground
        if(AumApp.activityVisible) {
            return
        }
        setLocalPushNotification(localPushType)
    }

    private fun setLocalPushNotification(localPushNotificationType: LocalPushNotification.Type) {
        // Branches are tried in order, so a type found in both lists takes the registration path,
        // and any type matched by none of the branches is dropped.
        when(localPushNotificationType) {
            in LocalPushNotificationHelper.listOfCRMPushRegistration -> setLocalRegistrationPushNotification(localPushNotificationType)
            in LocalPushNotificationHelper.listOfPushShop -> setLocalShopPushNotification(localPushNotificationType)
            LocalPushNotification.Type.BOOST_FINISH -> {
                // The suffix is added only from API 28 (P). Below that level the message ends with
                // a bare space.
                val forEdgyOldAndroids = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    "\uD83E\uDDEA"
                } else ""
                PushNotificationHelper.createLocalPushNotification(localPushNotificationType, title = AumApp.getString(R.string.boost_title),
                    message = "" + AumApp.getString(R.string.boost_local_notification) + " ${forEdgyOldAndroids}")
            }
            else -> return
        }
    }

    private fun setLocalRegistrationPushNotification(localPushNotificationType: LocalPushNotification.Type) {
        // A reminder of a step passed since, or of a finished registration, is not shown
        if (!LocalPushNotificationHelper.isLocalPushNotificationKey(localPushNotificationType)) return
        // Each reminder type maps to a title array here and to a message array below. A type with
        // no mapping returns without notifying.
        val titlesResource = when(localPushNotificationType) {
            LocalPushNotification.Type.CRM_PUSH_REG_PICTURE -> R.array.crm_push_reg_picture_title
            LocalPushNotification.Type.CRM_PUSH_REG_GENDER -> R.array.crm_push_reg_gender_title
            LocalPushNotification.Type.CRM_PUSH_REG_BIRTHDATE -> R.array.crm_push_reg_birthdate_title
            LocalPushNotification.Type.CRM_PUSH_REG_PSEUDO -> R.array.crm_push_reg_pseudo_title
            LocalPushNotification.Type.CRM_PUSH_REG_GEOLOC -> R.array.crm_push_reg_geoloc_title
            LocalPushNotification.Type.CRM_PUSH_REG_EMAIL_PASSWORD -> R.array.crm_push_reg_email_password_title
            else -> return
        }
        val messagesResource = when(localPushNotificationType) {
            LocalPushNotification.Type.CRM_PUSH_REG_PICTURE -> R.array.crm_push_reg_picture_message
            LocalPushNotification.Type.CRM_PUSH_REG_GENDER -> R.array.crm_push_reg_gender_message
            LocalPushNotification.Type.CRM_PUSH_REG_BIRTHDATE -> R.array.crm_push_reg_birthdate_message
            LocalPushNotification.Type.CRM_PUSH_REG_PSEUDO -> R.array.crm_push_reg_pseudo_message
            LocalPushNotification.Type.CRM_PUSH_REG_GEOLOC -> R.array.crm_push_reg_geoloc_message
            LocalPushNotification.Type.CRM_PUSH_REG_EMAIL_PASSWORD -> R.array.crm_push_reg_email_password_message
            else -> return
        }
        // Titles and messages are read at the same random index, so each message array needs at
        // least as many entries as its title array. For example, 3 titles give an index from 0 to
        // 2. An empty title array would make nextInt throw.
        val titles = AumApp.getStringArray(titlesResource)
        val messages = AumApp.getStringArray(messagesResource)
        val randomIndex = Random().nextInt(titles.size)
        PushNotificationHelper.createLocalPushNotification(localPushNotificationType, randomIndex, titles[randomIndex], messages[randomIndex])
        // The next reminder is chosen from the helper's current registration key, not from the
        // type just shown. A null key schedules nothing further.
        val localPushType = LocalPushNotificationHelper.registrationActualCRMKey
        if (localPushType != null) {
            LocalPushNotificationHelper.createLocalPushNotificationWithDelay(localPushType, LocalPushNotificationHelper.DelayPushFrom.BROADCAST)
        }

    }

    private fun setLocalShopPushNotification(localPushNotificationType: LocalPushNotification.Type) {
        // A left basket and a reminder for the same product share one title array and one message
        // array. Only the type passed to createLocalPushNotification tells them apart.
        val titlesResource = when(localPushNotificationType) {
            LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB, LocalPushNotification.Type.SHOP_REMIND_SUB  -> {
                R.array.shop_push_sub_title
            }
            LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK, LocalPushNotification.Type.SHOP_REMIND_PACK  -> {
                R.array.shop_push_pack_title
            }
            LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST, LocalPushNotification.Type.SHOP_REMIND_BOOST  -> {
                R.array.shop_push_boost_title
            }
            else -> return
        }
        val messagesResource = when(localPushNotificationType) {
            LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB, LocalPushNotification.Type.SHOP_REMIND_SUB  -> {
                R.array.shop_push_sub_message
            }
            LocalPushNotification.Type.SHOP_BASKET_LEFT_PACK, LocalPushNotification.Type.SHOP_REMIND_PACK  -> {
                R.array.shop_push_pack_message
            }
            LocalPushNotification.Type.SHOP_BASKET_LEFT_BOOST, LocalPushNotification.Type.SHOP_REMIND_BOOST  -> {
                R.array.shop_push_boost_message
            }
            else -> return

        }
        val titles = AumApp.getStringArray(titlesResource)
        val messages = AumApp.getStringArray(messagesResource)
        val randomIndex = Random().nextInt(titles.size)
        PushNotificationHelper.createLocalPushNotification(localPushNotificationType, randomIndex, titles[randomIndex], messages[randomIndex])
    }
}

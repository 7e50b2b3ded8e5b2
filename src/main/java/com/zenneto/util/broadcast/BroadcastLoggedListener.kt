/*
 * Turns app-wide broadcasts into navigation on the logged-in activity: notification clicks,
 * picture editing, the picture gallery, user lists and app review. The receivers are built in
 * onStart, registered under their action names in onResume and unregistered in onPause, so they
 * only react while the activity is resumed. Because the lifecycle always runs onStart before
 * onResume, the lateinit fields are already set when they are registered. Each onStart builds new
 * receiver objects, and the preceding onPause has already unregistered the old ones.
 */
package com.zenneto.util.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.user.hashtag.HashtagDao
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.helper.AppReviewHelper
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.notification.NotificationHelper.InternalNotificationType
import com.zenneto.helper.notification.NotificationHelper.PushNotificationType
import com.zenneto.helper.shop.ContextualShopHelper.ContextualShopType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.swipe.SwipeFragment

class BroadcastLoggedListener(val activity: LoggedActivity) : DefaultLifecycleObserver {

    /**
     * Set in onStart and read in onResume and onPause; reading one before the first onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHandleNotificationClickReceiver: BroadcastReceiver
    private lateinit var mHandleToPictureEdit: BroadcastReceiver
    private lateinit var mHandleToPictureGallery: BroadcastReceiver
    private lateinit var mHandleToUserList: BroadcastReceiver
    private lateinit var mHandleToAppReview: BroadcastReceiver

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mHandleNotificationClickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    // Nothing happens when the extras are missing or NOTIF_ID has no stored
                    // notification; the type, user and productType used below all come from that
                    // stored notification.
                    NotificationDao[getString("NOTIF_ID")]?.run {
                        // Open bottom sheets are closed first for every stored notification, even
                        // one whose type no branch below handles.
                        BSDHelper.dismissAllBSD(true)
                        when (type) {
                            // Mail and authorize notifications open the thread with the user and
                            // pass FORCE_REFRESH = true; without a user the elvis falls back to
                            // the thread list.
                            PushNotificationType.MAIL.type, InternalNotificationType.MAIL.type, InternalNotificationType.AUTHORIZE.type -> user?.run {
                                activity.toThread(id, Bundle().apply {
                                    putBoolean("FORCE_REFRESH", true)
                                })
                            } ?: activity.toThreads()
                            // A visit opens the visitor's profile with the userVisits source, or
                            // the visits list when the notification has no user.
                            PushNotificationType.VISIT.type, InternalNotificationType.VISIT.type -> user?.run {
                                activity.toProfileOther(this, "userVisits")
                            } ?: activity.toUserList("userVisits")
                            PushNotificationType.CHARM.type, InternalNotificationType.CHARM.type -> {
                                val metaNotification = MetaNotificationDao.get()
                                // The carousel is only considered when there are charms, for
                                // example counterCharms = 3; with counterCharms = 0 or no stored
                                // meta notification, the charms list opens instead.
                                if (metaNotification != null && metaNotification.counterCharms > 0) {
                                    // When the swipe screen is the first visible fragment, this
                                    // branch opens nothing, even with counterCharms = 3.
                                    if (FragmentHelper.getFirstVisibleFragment(activity) as? SwipeFragment == null)
                                        activity.toCharmCarousel()
                                } else {
                                    activity.toUserList("userCharms")
                                }
                            }
                            InternalNotificationType.SHOP.type -> {
                                val buySourceValue = BuySourceValue.INTERNAL_NOTIFICATION
                                // "packs" and "boosts" are re-thrown as a contextual shop
                                // redirection broadcast with the charm or boost shop type, and any
                                // other product type opens the full shop; every path passes
                                // INTERNAL_NOTIFICATION as the buy source.
                                when (productType) {
                                    "packs" -> BroadcastHelper.throwBroadcast(
                                        "CONTEXTUAL_SHOP_REDIRECTION", hashMapOf(
                                            "CONTEXTUAL_SHOP_TYPE" to ContextualShopType.CHARM,
                                            "BUY_SOURCE_VALUE" to buySourceValue
                                        )
                                    )
                                    "boosts" -> BroadcastHelper.throwBroadcast(
                                        "CONTEXTUAL_SHOP_REDIRECTION", hashMapOf(
                                            "CONTEXTUAL_SHOP_TYPE" to ContextualShopType.BOOST,
                                            "BUY_SOURCE_VALUE" to buySourceValue
                                        )
                                    )
                                    else -> activity.toShop(buySourceValue)
                                }
                            }
                        }
                    }
                }
            }
        }
        mHandleToPictureEdit = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                activity.toPicturesEdit()
            }

        }
        mHandleToPictureGallery = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The default of 1 applies only when there are no extras at all; Bundle.getInt
                // returns 0 for a missing key, so extras without PICTURES_POS give position 0.
                val picturesPosition = intent.extras?.getInt("PICTURES_POS") ?: 1
                // Without an ID extra the gallery is not opened; inside run, this@run is that ID
                // string.
                intent.extras?.getString("ID")?.run {
                    activity.toMinorFrag("Minor_Picture_Gallery", Bundle().apply {
                        putInt("PICTURES_POS", picturesPosition)
                        putString("ID", this@run)
                    })
                }
            }

        }
        mHandleToUserList = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.run {
                    // KEY is required; HASHTAG_ID is optional, and a missing or unknown hashtag
                    // gives a null hashtag that is still passed on and logged as "hashtagId :
                    // null".
                    getString("KEY")?.run {
                        val hashtag =  HashtagDao[intent.extras?.getString("HASHTAG_ID")]
                        FirebaseCrashlyticsHelper.logInfo("hashtag toUserList", "hashtagId : ${hashtag?.id}")
                        activity.toUserList(this, hashtag)
                    }
                }
            }
        }
        mHandleToAppReview = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // This receiver ignores the intent and only enables app review on the activity.
                AppReviewHelper.setAppReviewEnable(activity)
            }
        }
    }

    /**
     * Each receiver is paired with the action name it listens to, so these names must match the
     * actions used when the broadcasts are thrown.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleNotificationClickReceiver to "CLICK_NOTIFICATION"),
            hashMapOf(mHandleToPictureEdit to "TO_PICTURE_EDIT"),
            hashMapOf(mHandleToPictureGallery to "TO_PICTURE_GALLERY"),
            hashMapOf(mHandleToUserList to "TO_USER_LIST"),
            hashMapOf(mHandleToAppReview to "APP_REVIEW")
        )
    }

    /**
     * Unregisters the same five receivers registered in onResume, so broadcasts thrown while the
     * activity is paused are not handled here.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        BroadcastHelper.unregisterBroadcast(
            mHandleNotificationClickReceiver,
            mHandleToPictureEdit,
            mHandleToPictureGallery,
            mHandleToUserList,
            mHandleToAppReview
        )
    }
}

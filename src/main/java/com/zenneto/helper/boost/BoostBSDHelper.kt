/*
 * Opens a BoostBSD for the given BSD_TYPE and stores that type in the shared boostBSDType field,
 * unless a BSD of that type is already queued. When it is dismissed, it records whether a result
 * was shown and releases the ActionLimiterHelper key for that type. isResultBSDVisible uses both
 * the registered BOOST_RESULT BSD and that stored type.
 */
package com.zenneto.helper.boost

import com.zenneto.AumApp
import com.zenneto.data.boost.Boost
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDHelper.BSD_TYPE
import com.zenneto.helper.bsd.BSDHelper.BSD_TYPE.BOOST_RESULT
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.boost.BoostBSD
import androidx.core.app.NotificationManagerCompat

object BoostBSDHelper {

    /**
     * Holds the type from the last setBoostBSD call and is not cleared on dismiss, so it alone
     * cannot tell whether anything is still showing.
     */
    var boostBSDType: BSD_TYPE? = null

    fun setBoostBSD(activity: LoggedActivity, boostBSDType: BSD_TYPE) {
        // If the type is already queued, nothing is shown and the stored type stays as it was.
        if (BSDQueueHelper.isBsdTypeInQueue(boostBSDType)) return
        this.boostBSDType = boostBSDType
        BoostBSD(activity, object : BSDHelper.BSDListener {
            override fun onDismissListener() {
                // Only BOOST_RESULT records true; every other type records false.
                Boost.setShownResultStatus(boostBSDType == BSD_TYPE.BOOST_RESULT)
                when (boostBSDType) {
                    BOOST_RESULT -> {
                        activity.toolbarAnimationForceRefresh()
                        ActionLimiterHelper.releaseButton("BOOST_RELAUNCH")
                        // The local boost notification is cancelled only while the app's activity
                        // is visible.
                        if (AumApp.activityVisible) {
                            NotificationManagerCompat.from(activity).cancel(PushNotificationHelper.getPushNotifTypeId(PushNotificationHelper.PushNotifType.BOOST_LOCAL))
                        }
                    }
                    else -> ActionLimiterHelper.releaseButton("BOOST")
                }
            }

        }, boostBSDType)
    }

    fun isResultBSDVisible(): Boolean {
        // The cast yields null when no BOOST_RESULT BSD is registered, and the expression then
        // gives false.
        val boostBSD = BSDHelper.getBSD(BOOST_RESULT) as BoostBSD?
        return boostBSD?.isShowing == true && boostBSDType == BOOST_RESULT
    }

}

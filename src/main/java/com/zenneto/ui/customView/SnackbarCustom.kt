/*
 * Shows a message in a long Material snackbar whose content is a custom inflated layout, which can
 * be tied to a notification. make turns down null or empty messages, constructSnackbar picks the
 * parent view and builds the content, and setExternalAnchorView positions the result. Both the
 * parent and the anchor depend on BSDQueueHelper.bsdQueue: while bottom sheets are queued the
 * snackbar goes into a sheet with no anchor, otherwise it goes into the activity root above a
 * placeholder view. The returned snackbar is not shown here.
 */
package com.zenneto.ui.customView

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.adopteunmec.androidmx.R
import com.zenneto.data.notification.Notification
import com.zenneto.databinding.SnackbarBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.fragment.logged.secondary.ThreadFragment
import com.zenneto.uimvvm.base.TalravanActivity
import com.google.android.material.snackbar.Snackbar

object SnackbarCustom {
    fun make(activity: TalravanActivity, activityRootView: View, message: String?, notification: Notification?): Snackbar? = when {
        message != null && message.isNotEmpty() -> constructSnackbar(activityRootView, message, notification)?.setExternalAnchorView(activity, activityRootView)
        else -> null
    }

    fun constructSnackbar(activityRootView: View, message: String, notification: Notification?): Snackbar? {
        // A notification counts only when it is non-null and its id is not -1, and only then is
        // the pseudo underlined and a click broadcast.
        val existNotif = notification != null && notification.id != -1
        // While bottom sheets are queued, the snackbar is shown on the first available one
        val parentView = when(BSDQueueHelper.bsdQueue.isNotEmpty()) {
            true -> BSDQueueHelper.bsdQueue.map { it.key.rootConstraintLayout }.find { it != null }
            false -> activityRootView
        } ?: return null
        val set = Snackbar.make(parentView, "", Snackbar.LENGTH_LONG)
        set.view.apply {
            isClickable = true
            setBackgroundColor(ResourceExtension.getColor(R.color.translucent))
            val binding = SnackbarBinding.inflate(LayoutInflater.from(activityRootView.context))
            val pseudo = notification?.user?.summary?.pseudo

            binding.text.text = when {
                !existNotif -> message
                pseudo == null || pseudo.isBlank() -> message
                else -> {
                    // Example: the pseudo "neo42" in "neo42 sent a message" underlines the
                    // characters from index 0 to 5.
                    message.indexOf(pseudo).let {
                        val endIndex = it + pseudo.length
                        message.underlineString(it, endIndex)
                    }
                }
            }

            setOnClickListener {
                if(existNotif) {
                    BroadcastHelper.throwBroadcast("CLICK_NOTIFICATION", hashMapOf("NOTIF_ID" to notification?.id))
                }
                set.dismiss()
            }
            setPadding(0, 0, 0, 0)
            (this as Snackbar.SnackbarLayout).addView(binding.root)
            // A high elevation keeps the snackbar drawn above sibling views in the parent.
            ViewCompat.setElevation(this, 100f)
        }
        return set
    }

    fun Snackbar.setExternalAnchorView(activity: TalravanActivity, activityRootView: View): Snackbar {
        val externalAnchorView: View? = when(BSDQueueHelper.bsdQueue.isNotEmpty()) {
            true -> null
            false -> {
                val currentFrag = FragmentHelper.getFirstVisibleFragment(activity)
                when {
                    // When the lookup finds no view, anchorView becomes null and the snackbar
                    // keeps its default position.
                    currentFrag is ThreadFragment -> activityRootView.findViewById<View>(R.id.snackbar_position_thread)
                    else -> activityRootView.findViewById<View>(R.id.snackbar_position)
                }
            }
        }
        anchorView =  externalAnchorView
        return this
    }
}

/*
 * Builds notification snackbars whose content is an inflated notification layout instead of
 * Snackbar's own text. make checks the message, constructSnackbar builds the view, and
 * setExternalAnchorView positions it. Both consult BSDQueueHelper.bsdQueue, so while a bottom
 * sheet is queued the snackbar is parented inside the first one; otherwise it sits on the activity
 * root with a screen-specific anchor. The caller's onDismiss runs whenever the snackbar is
 * dismissed, including after a tap.
 */
package com.zenneto.ui.base.customView

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.ViewCompat

import com.adopteunmec.androidmx.R
import com.zenneto.data.notification.Notification
import com.zenneto.databinding.NotificationBinding
import com.zenneto.databinding.NotificationWithPictureBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.SpannableExtension
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.thread.ThreadFragment
import com.google.android.material.snackbar.Snackbar

object SnackbarCustom {

    fun make(
        activity: TalravanActivity,
        activityRootView: View,
        message: String?,
        notification: Notification?,
        onDismiss: () -> Unit
    ): Snackbar? {

        // Only a non-null, non-empty message yields a snackbar; any other message returns null and
        // nothing is shown.
        return if (listOf(message).none { it.isNullOrEmpty() }) {
            constructSnackbar(activityRootView, message!!, notification, onDismiss)?.let {
                setExternalAnchorView(it, activity, activityRootView)
            }
        } else null
    }

    fun constructSnackbar(
        activityRootView: View,
        message: String,
        notification: Notification?,
        onDismiss: () -> Unit
    ): Snackbar? {

        // Takes the first queue entry whose rootConstraintLayout is non-null; if no entry has one,
        // no snackbar is built.
        val bsdAnchorView = if (BSDQueueHelper.bsdQueue.isNotEmpty()) {
            var bsdAnchorView: View? = null
            BSDQueueHelper.bsdQueue.forEach {
                if (bsdAnchorView == null) {
                    bsdAnchorView = it.key.rootConstraintLayout
                }
            }
            bsdAnchorView
        } else activityRootView

        if (bsdAnchorView == null) return null

        val snackbar = Snackbar
            .make(
                bsdAnchorView,
                "",
                if (message.length < 50) Snackbar.LENGTH_LONG else 10000
            )

        val snackbarView = snackbar.view

        snackbarView.apply {
            isClickable = true

            setBackgroundColor(
                ResourceExtension.getColor(R.color.translucent)
            )
        }

        val userPseudo = notification?.user?.summary?.pseudo

        /* Snackbar text */
        val snackbarText = if (!userPseudo.isNullOrBlank()) {
            SpannableStringBuilder(message).let {
                SpannableExtension.setBoldString(it, userPseudo)
                it
            }
        } else message

        // A tap on a snackbar tied to a notification broadcasts CLICK_NOTIFICATION with its id and
        // then dismisses; without a notification the tap only dismisses.
        snackbarView.setOnClickListener {
            notification?.let {
                BroadcastHelper.throwBroadcast(
                    "CLICK_NOTIFICATION",
                    hashMapOf("NOTIF_ID" to it.id)
                )
            }

            snackbar.dismiss()
        }

        // Padding is cleared so the inflated layout fills the snackbar's area.
        snackbar.view.setPadding(0,0,0,0)

        when {
            // Notifications with a large icon use the picture layout, which also binds the
            // notification itself.
            notification?.hasLargeIcon() == true -> {
                NotificationWithPictureBinding
                    .inflate(LayoutInflater.from(activityRootView.context))
                    .apply {
                        this.notification = notification
                        notificationText.text = snackbarText
                    }.let {
                        (snackbarView as Snackbar.SnackbarLayout).addView(it.root)
                    }
            }
            else -> {
                NotificationBinding
                    .inflate(LayoutInflater.from(activityRootView.context))
                    .apply {
                        notificationText.text = snackbarText
                    }.let {
                        (snackbarView as Snackbar.SnackbarLayout).addView(it.root)
                    }
            }
        }

        ViewCompat.setElevation(snackbarView, 100F)

        snackbar.addCallback(
            object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)

                    onDismiss()
                }
            }
        )

        return snackbar
    }

    fun setExternalAnchorView(snackbar: Snackbar, activity: TalravanActivity, activityRootView: View): Snackbar {
        var externalAnchorView: View? = null

        // Anchoring is set only when no bottom sheet is queued; any other case leaves anchorView
        // at null.
        if (BSDQueueHelper.bsdQueue.isEmpty()) {
            /* Snackbar not over a BSD */
            val isThread = FragmentHelper.getFirstVisibleFragment(activity)

            // The first visible fragment decides the anchor: thread screens use
            // snackbar_position_thread, and all others use snackbar_position.
            if (isThread is ThreadFragment) {
                externalAnchorView = activityRootView
                    .findViewById(R.id.snackbar_position_thread)
            } else {
                externalAnchorView = activityRootView
                    .findViewById(R.id.snackbar_position)
            }
        }

        snackbar.anchorView = externalAnchorView

        return snackbar
    }
}

package com.zenneto.ui.customView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.Notification
import com.zenneto.databinding.NotificationBinding
import com.zenneto.extension.StringExtension
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.ui.activity.base.Ac_Aum
import com.google.android.material.snackbar.Snackbar

/** Singleton building the snack bars of the app.  */
object AumSnackbar {

    /**
     * This function creates and returns a snackbar showing the given message, or null if the message is null or empty.
     * @param activity activity
     * @param rootView View used to build the snack bar
     * @param message the message to add to the snack bar
     * @param notification notification opened when the snack bar is clicked, may be null
     */
    fun make(activity: Ac_Aum, rootView: View, message: String?, notification: Notification?): Snackbar? {
        // A null or empty message yields no snackbar, so callers must handle null.
        return when{
            message == null || message.isEmpty() -> null
            else -> setView(rootView, message, notification)
                .let {  // Bottom constraints of snackbar
                    setAnchorView(activity, rootView, it)
                }
        }
    }

    /**
     * Set content single View of snackbar
     * @param view View used to build the snack bar
     * @param message A string containing a notification sender
     * @return our Snackbar
     */
    fun setView(view: View, message: String, notification: Notification?): Snackbar {
        // A click only opens the notification if it is non-null, still valid and has an id other
        // than -1.
        val validNotification = notification != null && notification.isValid && notification.id != -1
        // The text stays empty because the content comes from the inflated layout added below.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG) // We make the empty snack bar

        // The duration may be:
        // Snackbar.LENGTH_INDEFINITE; Snackbar.LENGTH_LONG; Snackbar.LENGTH_SHORT

        // Change the background of our snack bar
        with(snackbar.view){
            isClickable = true
            setBackgroundColor(AumApp.getColor(R.color.translucent))
        }

        val binding = NotificationBinding.inflate(LayoutInflater.from(view.context))

        // We verify if the notification contains a user name
        val summary = if (notification?.user != null) notification.user?.summary else null
        val name = summary?.pseudo

        with(binding.text) {
            text = when {
                !validNotification -> message
                // If we have name of user with a notification, the name is underlined
                name != null && !name.isBlank() -> {
                    message.indexOf(name).let { spannable ->
                        StringExtension.underlineString(message, spannable, spannable + name.length)
                    }
                }
                else -> message
            }
        }

        // Set listener to click on snackbar
        snackbar.view.let { mainView ->
            mainView.setOnClickListener {

                if(validNotification) {
                    BroadcastHelper.run {
                        throwBroadcast(".CLICK_NOTIFICATION", hashMapOf("EXTRA_NOTIF_ID" to notification?.id))
                    }
                }

                // Every click dismisses the snackbar, even when no broadcast is sent.
                snackbar.dismiss()
            }

            (mainView as Snackbar.SnackbarLayout).apply {
                // Zero padding lets the custom layout fill the whole snackbar.
                setPadding(0, 0, 0, 0)
                addView(binding.root)
            }
        }
        return snackbar
    }

    /**
     * Anchor the Snackbar above the position view of the visible screen
     * @param activity activity
     * @param view View used to build the snack bar
     * @param snackbar the snack bar
     */
    @SuppressLint("RestrictedApi")
    fun setAnchorView(activity: Ac_Aum, view: View, snackbar: Snackbar): Snackbar {
        // Both anchor views must exist in rootView, as the non-null View types fail otherwise.
        val nav: View = view.findViewById(R.id.snackbar_position)
        val nav2: View = view.findViewById(R.id.snackbar_position_thread)

        // While a fragment whose tag contains "Thread" is visible, the thread anchor is used.
        snackbar.setAnchorView(if(FragmentHelper.getVisibleFragmentsTag(activity).contains("Thread")) nav2 else nav)
        return snackbar
    }
}

/*
 * Fills one user list item from a User and connects its buttons to an OnActionListener. The full
 * bind sets the picture, pseudo, info line, online dot and the visibility of the three action
 * buttons, then sets click handlers that capture the same user and source string.
 * getUserActionType yields the codes 10 to 13 that bind switches on to choose which buttons
 * appear. The object holds no state, so every value comes from the arguments.
 */
package com.zenneto.ui.adapter.binder

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ItemUserBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.extension.LottieExtension
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.listener.OnActionListener
import com.zenneto.helper.motionsensor.HapticHelper
import com.zenneto.network.TrackHelper

object Bind_User {

    /**
     * Views are filled before listeners are set, and each setOnClickListener call replaces the
     * earlier handler, so a reused row acts for the new user.
     */
    fun bind(actionType: Int, bind: ItemUserBinding, listener: OnActionListener, user: User?, position: Int, fromSearch: Boolean = false, fromCross: Boolean = false, from: String) {
        bind(actionType, bind, user, position, fromSearch, fromCross)
        initOnClickListeners(bind, listener, user, from)
    }

    fun bind(actionType: Int, bind: ItemUserBinding, user: User?, position: Int, fromSearch: Boolean, fromCross: Boolean) {

        // The distance or cross count shows only when its flag is set and the value is positive; a
        // null user or null more counts as zero, so the line falls back to the city.
        val displaySearch = fromSearch && (user?.more?.geolocDistance ?: 0F) > 0
        val displayCross = fromCross && (user?.more?.crossCount ?: 0) > 0

        val url = "${user?.summary?.cover}/full"
        val pseudo = "${user?.summary?.pseudo}"

        // The filter is hidden again on every bind, before the image load receives it.
        bind.itemPictureFilter.visibility = View.GONE

        GlideHelper.glideRectangleV(url, bind.itemPicture, bind.itemPictureFilter)

        bind.itemPseudo.text = pseudo

        bind.itemUserInfo.text = when {
            displaySearch && user?.more != null -> {
                when {
                    // Example: 0.25 gives the minimum label with "300", 0.75 becomes 750 by
                    // multiplying by 1000 and truncating, and 2.5 goes to the km label as a float.
                    user.more!!.geolocDistance <= 0.3F -> AumApp.getString(R.string.search_distance_min, "300")
                    user.more!!.geolocDistance < 1 -> AumApp.getString(R.string.search_distance_m, "${(user.more!!.geolocDistance * 1000).toInt()}")
                    else -> AumApp.getString(R.string.search_distance_km, user.more!!.geolocDistance)
                }
            }
            displayCross && user?.more != null -> {
                val crossCount = user.more!!.crossCount
                // sex 0 is a boy, 1 a girl
                val isBoy = user.summary?.sex == 0
                val labelId = when (isBoy) {
                    true -> R.string.cross_boy
                    else -> R.string.cross_girl
                }
                AumApp.getString(labelId, crossCount)
            }
            else -> user?.summary?.city
        }

        when (user?.summary?.online == true) {
            true -> bind.itemOnline.visibility = View.VISIBLE
            else -> bind.itemOnline.visibility = View.GONE
        }

        // Codes outside 10 to 13 match no branch and leave the three buttons as they were.
        when (actionType) {
            // no action
            10 -> {
                bind.itemAuthorizeContact.visibility = View.GONE
                bind.itemCharm.visibility = View.GONE
                bind.itemThread.visibility = View.GONE
            }
            // chat
            11 -> {
                bind.itemAuthorizeContact.visibility = View.GONE
                bind.itemCharm.visibility = View.GONE
                bind.itemThread.visibility = View.VISIBLE
            }
            // authorize contact
            12 -> {
                bind.itemAuthorizeContact.visibility = View.VISIBLE
                bind.itemCharm.visibility = View.GONE
                bind.itemThread.visibility = View.VISIBLE
            }
            // charm button
            13 -> {
                bind.itemAuthorizeContact.visibility = View.GONE
                bind.itemCharm.visibility = View.VISIBLE
                bind.itemThread.visibility = View.GONE
            }
        }
    }

    fun initOnClickListeners(
        bind: ItemUserBinding,
        listener: OnActionListener,
        user: User?,
        from: String
    ) {
        bind.itemCharm.setOnClickListener {
            // The charm goes to the listener only when the limiter returns true, and only once the
            // Lottie animation ends.
            if (ActionLimiterHelper.blockButton(user?.id, "ACTION_CHARM_SEND")) {
                with(LottieExtension) {
                    bind.itemCharm.playLottieAnimation(onEnd = { listener.charm(user?.id, from, TrackHelper.SourceValue.CLICK.value) })
                }
            }
        }
        bind.itemThread.setOnClickListener { view ->
            HapticHelper.hapticFeedback(view)
            listener.toThread(user?.id)
        }
        bind.itemAuthorizeContact.setOnClickListener { view ->
            if (ActionLimiterHelper.blockButton(user?.id, "ACTION_AUTHORIZE")) {
                with(LottieExtension) {
                    // If the animation is cancelled, the tapped button is hidden and its progress
                    // is reset to 0.
                    bind.itemAuthorizeContact.playLottieAnimation(onEnd = { listener.authorizeContactUser(user?.id, from, TrackHelper.SourceValue.CLICK.value) }, onCancel = { view.visibility = View.GONE; bind.itemAuthorizeContact.progress = 0F })
                }
            }
        }
        // A tap anywhere on the row opens the profile and passes the whole User rather than its
        // id.
        bind.layout.setOnClickListener {
            listener.toProfileOther(user, from)
        }
    }

    // 10: no action, 11: chat, 12: authorize contact, 13: charm button
    fun getUserActionType(fromBoy: Boolean, user: User?): Int = when {
        // Blocked or dead users get no action before sex is checked, and only opposite-sex pairs
        // get buttons. For example, fromBoy with sex 1 and not in contact gives 13, or 11 once in
        // contact, while a girl viewing a boy gets 12 or 11.
        user?.summary?.isBlocked == true -> 10
        user?.summary?.dead == true -> 10
        fromBoy && user?.summary?.sex == 1 -> {
            when (user.summary?.inContact == true) {
                true -> 11
                else -> 13
            }
        }
        !fromBoy && user?.summary?.sex == 0 -> {
            when (user.summary?.inContact == true) {
                true -> 11
                else -> 12
            }
        }
        else -> 10
    }
}

/*
 * Builds a bottom sheet bound to the given user view model, sets it up through BSDHelper with
 * state 3, and adds it to the display queue as the ASTRO type. When dismissed, it closes only if
 * the activity is not finishing, then asks the queue helper to check the queue.
 */
package com.zenneto.ui.profile.astrolove

import android.content.res.Resources
import android.view.LayoutInflater
import com.zenneto.databinding.AstroloveBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import com.zenneto.ui.user.UserViewModel

class AstroloveBSD(val activity: LoggedActivity, val userViewModel: UserViewModel?) : TalravanBSD(activity) {

    var bind: AstroloveBsdBinding

    init {
        bind = AstroloveBsdBinding.inflate(LayoutInflater.from(activity)).apply {
            lifecycleOwner = activity
            setUserViewModel(this@AstroloveBSD.userViewModel)
        }

        BSDHelper.init(this, bind, bind.layout, state = 3)
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.ASTRO)

        setBSDDynamicHeight()
    }

    fun setBSDDynamicHeight() {
        // Uses the full device screen height from system resources, not the window's height;
        // integer division gives, for example, 2400 px → 800 px.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        bind.layout.layoutParams.height = screenHeight / 3
    }

    /**
     * When the activity is finishing, both the close and the queue check are skipped.
     */
    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
        }
    }

    companion object
}

/*
 * Shows a bottom sheet with the user's astrological title and description, doing all its work when
 * it is constructed. Init registers the sheet with BSDHelper, sets it up with the binding, fills
 * the views, logs an "astrolove" event and shows it through the queue helper. Dismissing it closes
 * the sheet, lets the queue handle any waiting sheet and then clears the registration.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater

import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.BsdAstroloveBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.user.profile.ui.UserViewAstroHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.android.material.bottomsheet.BottomSheetDialog

class BSD_Astro(val activity: Ac_Logged, account: Account?, val user: User?) : BottomSheetDialog(activity) {
    var bind: BsdAstroloveBinding =  BsdAstroloveBinding.inflate(LayoutInflater.from(activity))

    init {
        // The sheet is registered before it is shown so BSDHelper can reach it while it is open,
        // and dismiss clears it again.
        BSDHelper.setAstroBSD(this)
        BSDHelper.init(this, bind, state = 3)
        bind()
        FirebaseHelper.logEvent("astrolove")
        // Showing comes last, so the sheet is already filled and registered when it appears.
        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.ASTRO)
    }

    override fun dismiss() {
        super.dismiss()
        // The queue is checked only after super.dismiss, so the next waiting sheet follows once
        // this one is closed.
        BSDQueueHelper.checkQueue(this)
        BSDHelper.setAstroBSD(null)
    }

    fun bind() {
        // user may be null and is passed on unchanged.
        UserViewAstroHelper.setAstroTitledDesc(bind.bsdUserAstroTitle, bind.astroBlocText, user )
    }
}

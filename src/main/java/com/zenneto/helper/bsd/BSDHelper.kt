package com.zenneto.helper.bsd

import android.view.View
import androidx.viewbinding.ViewBinding
import com.zenneto.ui.bsd.BSD_Astro
import com.zenneto.ui.bsd.BSD_Boost
import com.zenneto.ui.bsd.BSD_BoostShop
import com.zenneto.ui.bsd.BSD_CharmReward
import com.zenneto.ui.bsd.BSD_MagicMode
import com.zenneto.ui.bsd.BSD_MagicModeProfile
import com.zenneto.ui.bsd.BSD_MagicModeStatus
import com.zenneto.ui.bsd.BSD_PictureSelection
import com.zenneto.ui.bsd.BSD_UserRating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BSDHelper {
	interface BSDListener {
		fun onDismissListener()
	}

	var boostBSD: BSD_Boost? = null
	var boostShopBSD: BSD_BoostShop? = null
	var charmRewardBSD: BSD_CharmReward? = null
	var magicModeBSD: BSD_MagicMode? = null
	var magicModeStatusBSD: BSD_MagicModeStatus? = null
	var magicModeProfileBSD: BSD_MagicModeProfile? = null
	var astroBSD: BSD_Astro? = null
	var pictureSelectionBSD: BSD_PictureSelection? = null
	var userRatingBSD: BSD_UserRating? = null

	fun init(bottomSheetDialog: BottomSheetDialog, bind: ViewBinding, listener: BSDListener? = null, state: Int): BottomSheetBehavior<View> {
		bottomSheetDialog.setContentView(bind.root)
		// BottomSheetBehavior.from needs the sheet container created by setContentView, so the
		// content must be set first. Reading the parent before that fails.
		val bottomSheetBehavior = BottomSheetBehavior.from(bind.root.parent as View)
		bottomSheetDialog.setOnShowListener {
			// The height is only known after layout, so it is read once the dialog shows. Peeking
			// at the full sheet height shows the whole sheet even in the collapsed state.
			bottomSheetBehavior.setPeekHeight((bind.root.parent as View).height, true)
		}
		bottomSheetDialog.setOnDismissListener {
			listener?.onDismissListener()
		}
		bottomSheetBehavior.state = state
		return bottomSheetBehavior
	}

	fun getEnergyJob(bottomSheetDialog: BottomSheetDialog, delayForDismiss: Int): Job {
		// This scope is tied to no lifecycle. The caller must keep the returned Job and cancel it,
		// or the dismiss still fires after delayForDismiss milliseconds.
		return CoroutineScope(Dispatchers.Main).launch {
			delay(delayForDismiss.toLong())
			if (bottomSheetDialog.isShowing) {
				bottomSheetDialog.dismiss()
			}
		}
	}

	/**
	 * Only sheets that are showing are dismissed. The stored references stay set afterwards.
	 */
	fun dismissAllBSD() {
		dismissBoostBSD()
		charmRewardBSD?.also { if (it.isShowing) { it.dismiss() }}
		magicModeStatusBSD?.also { if (it.isShowing) { it.dismiss() }}
		magicModeBSD?.also { if (it.isShowing) { it.dismiss() }}
		magicModeProfileBSD?.also { if (it.isShowing) { it.dismiss() }}
		astroBSD?.also { if (it.isShowing) { it.dismiss() }}
		pictureSelectionBSD?.also { if (it.isShowing) { it.dismiss() }}
		userRatingBSD?.also { if (it.isShowing) { it.dismiss() }}
	}

	fun dismissBoostBSD() {
		boostShopBSD?.also { if (it.isShowing) { it.dismiss() }}
		boostBSD?.also { if (it.isShowing) { it.dismiss() }}
	}
}

package com.zenneto.helper.bsd

import android.view.View
import java.util.Collections
import java.util.WeakHashMap
import androidx.viewbinding.ViewBinding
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

	/**
	 * The bottom sheets that go through BSDQueueHelper, one at a time.
	 */
	enum class BSD_TYPE {
		ASTRO,
		BOOST_ACTIVATED,
		BOOST_RESULT,
		CHARM_REWARD,
		FORGOTTEN_PASSWORD,
		MAGIC_MODE,
		MAGIC_MODE_PROFILE,
		MAGIC_MODE_STATUS,
		MATCHING_SURVEY,
		PICTURE_SELECTION,
		SHOP,
		USER_RATING
	}

	// Every sheet set up by init and not dismissed yet, held weakly
	private val openedBSD: MutableSet<BottomSheetDialog> =
		Collections.newSetFromMap(WeakHashMap<BottomSheetDialog, Boolean>())

	/**
	 * Sets bind as the content of the sheet. Once shown, the sheet peeks at the full height of
	 * sheetView, so the collapsed state shows it whole. state is the initial BottomSheetBehavior
	 * state (STATE_EXPANDED = 3, STATE_COLLAPSED = 4).
	 */
	fun init(
		bottomSheetDialog: BottomSheetDialog,
		bind: ViewBinding,
		sheetView: View,
		listener: BSDListener? = null,
		state: Int = BottomSheetBehavior.STATE_EXPANDED
	): BottomSheetBehavior<View> {
		bottomSheetDialog.setContentView(bind.root)
		// BottomSheetBehavior.from needs the sheet container created by setContentView, so the
		// content must be set first.
		val bottomSheetBehavior = BottomSheetBehavior.from(bind.root.parent as View)
		bottomSheetDialog.setOnShowListener {
			// The height is only known after layout, so it is read once the dialog shows.
			bottomSheetBehavior.setPeekHeight(sheetView.height, true)
		}
		bottomSheetDialog.setOnDismissListener {
			openedBSD.remove(bottomSheetDialog)
			listener?.onDismissListener()
		}
		bottomSheetBehavior.state = state
		openedBSD.add(bottomSheetDialog)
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
	 * The queued sheet of this type, shown or waiting, or null.
	 */
	fun getBSD(type: BSD_TYPE): BottomSheetDialog? =
		BSDQueueHelper.bsdQueue.entries.firstOrNull { it.value == type }?.key

	/**
	 * Dismisses the sheets that are showing. A dismissed queued sheet lets the next one of the
	 * queue show; with clearQueue the waiting sheets are dropped first, so none comes up.
	 */
	fun dismissAllBSD(clearQueue: Boolean = false) {
		if (clearQueue) BSDQueueHelper.bsdQueue.clear()
		// A copy, since each dismiss removes its sheet from the set.
		openedBSD.toList().forEach { if (it.isShowing) it.dismiss() }
	}
}

package com.zenneto.helper.bsd

import com.zenneto.ui.base.bsd.TalravanBSD

/**
 * Shows the queued bottom sheets one after the other: a sheet asked for while another is showing
 * waits until that one is dismissed (each sheet calls checkQueue from its dismiss).
 */
object BSDQueueHelper {

	/**
	 * Sheets in arrival order, the first one being the sheet on screen.
	 */
	val bsdQueue = LinkedHashMap<TalravanBSD, BSDHelper.BSD_TYPE>()

	fun showAndAddToQueue(bsd: TalravanBSD, type: BSDHelper.BSD_TYPE) {
		val isFirst = bsdQueue.isEmpty()
		bsdQueue[bsd] = type
		if (isFirst) bsd.show()
	}

	/**
	 * Drops the dismissed sheet and shows the next one, unless its activity is gone, in which case
	 * that one is dropped too.
	 */
	fun checkQueue(bsd: TalravanBSD) {
		bsdQueue.remove(bsd)
		while (bsdQueue.isNotEmpty()) {
			val next = bsdQueue.keys.first()
			val owner = next.ownerActivity
			if (owner == null || !owner.isFinishing) {
				if (!next.isShowing) next.show()
				return
			}
			bsdQueue.remove(next)
		}
	}

	fun isBsdTypeInQueue(type: BSDHelper.BSD_TYPE): Boolean = bsdQueue.containsValue(type)
}

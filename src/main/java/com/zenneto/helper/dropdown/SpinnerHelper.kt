/*
 * Fills a SpinnerCustom with a string list, optionally led by a header. The adapter passed in is
 * reused only when the spinner already has one. Enabled state, preselection and drop-down height
 * all follow from the final list size.
 */
package com.zenneto.helper.dropdown

import com.zenneto.ui.adapter.dropdown.Ad_CustomDropDown
import com.zenneto.ui.customView.SpinnerCustom

object SpinnerHelper {
  fun setSpinner(spinner: SpinnerCustom, list:ArrayList<String>, hasHeader: String? = null, actionListener: (() -> Unit)? = null) {
    getSpinnerAdapter(spinner, list, null, hasHeader, actionListener)
  }

  fun getSpinnerAdapter(spinner: SpinnerCustom, list: ArrayList<String>, adpSpinner: Ad_CustomDropDown?, hasHeader: String? = null, actionListener: (() -> Unit)? = null, dropDownListener: (() -> Unit)? = null): Ad_CustomDropDown {
    // The header is inserted into the caller's own list.
    hasHeader?.let { list.add(0, it) }
    val contentAdapter = if (adpSpinner == null || spinner.adapter == null) {
      val adpSpinner = Ad_CustomDropDown(list, hasHeader)
      spinner.adapter = adpSpinner
      adpSpinner
    } else {
      adpSpinner.update(list)
      adpSpinner
    }
    // The spinner is enabled only with more than one entry.
    spinner.isEnabled = list.size > 1
    if (hasHeader != null && list.size <= 2) {
      spinner.isEnabled = false
      // Example: header H and list [A] give [H, A], size 2, so the spinner is disabled and A at
      // index 1 is selected.
      if (list.size == 2) spinner.setSelection(1)
    }
    spinner.eventsListener = SpinnerEventsListener(actionListener, dropDownListener)
    spinner.dropDownHeight = list.size - 1
    return contentAdapter
  }
}

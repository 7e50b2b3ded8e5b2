/*
 * Binds a string list to a SpinnerCustom through an Ad_CustomDropDown that uses the search-filter
 * item layout, preselects a default value and passes later selections to a callback. A click
 * counter, captured in the listener closure and created fresh on each call, keeps onSelected from
 * firing on the first selection event. Clicks on the container view open the spinner.
 */
package com.zenneto.helper.dropdown

import android.view.View
import android.widget.AdapterView
import com.adopteunmec.androidmx.R
import com.zenneto.ui.adapter.dropdown.Ad_CustomDropDown
import com.zenneto.ui.customView.SpinnerCustom

object SearchSpinnerHelper {

    fun setSearchSpinner(container: View, spinner: SpinnerCustom, data: ArrayList<String>, defaultItemValue: String?, onSelected : (String) -> Unit) {
        val adpSpinner = Ad_CustomDropDown(data, null, R.layout.item_dropdown_searchfilter)
        spinner.adapter = adpSpinner
        if (defaultItemValue != null)
            // indexOf compares with equals, so the default must match an entry of data exactly.
            spinner.setSelection(data.indexOf(defaultItemValue))
        var countClickOnSpinner = 0
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val selection = parent?.selectedItem as String
                // The adapter records the chosen string on every event, including the first one
                // that onSelected skips.
                adpSpinner.selectedItem = selection
                countClickOnSpinner++
                // The first callback comes from the initial selection, not from the user
                if (countClickOnSpinner > 1) {
                    onSelected(selection)
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        container.setOnClickListener {
            spinner.performClick()
        }
        spinner.dropDownHeight = data.size
    }
}

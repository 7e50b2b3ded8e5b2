/*
 * Adapts a list of strings to a spinner, building each closed and open row through one shared
 * method that sets the text case, italic style and color. The color depends on flags fixed at
 * construction and on selectedItem, which callers set so that the matching row is drawn
 * highlighted. Without emphasis, the row equal to hint is dropped from the open list but can still
 * show in the closed view.
 */
package com.zenneto.ui.adapter.dropdown

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.DropdownTextItemBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.StringExtension
import java.util.Locale

/**
 * The adapter's context comes from the application, while setView inflates from parent.context.
 */
class TextDropDownAdapter(var mDataset: List<String>, val hint: String?, val italic: Boolean = true, val capitalize: Boolean = false, val isEmphasized: Boolean = false) : ArrayAdapter<String>(AumApp.getContext(), R.layout.dropdown_text_item, mDataset), SpinnerAdapter {

    /**
     * This is compared by equality with each row's item, so while it is null no non-null row is
     * highlighted.
     */
    var selectedItem: String? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return setView(position, parent, false)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
       return setView(position, parent, true)
    }

    fun setView(position: Int, parent: ViewGroup, isDropdownView: Boolean): View {
        // convertView is never reused, so every call inflates a fresh binding.
        val bind = DropdownTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        var returnView = bind.root

        bind.apply {
            val item = getItem(position)

            setValueFont(this, item)

            if (isEmphasized) {
                value.setTextColor(ResourceExtension.getColor(
                    if (!isDropdownView) R.color.white
                    else {
                        // In the open list the selected row is turquoise and the others are half
                        // transparent; the closed view is always white.
                        if (item == selectedItem) R.color.turquoise
                        else R.color.white_translucent50
                    }
                ))
            }
            else if (isDropdownView) {
                // When not emphasized, the closed view keeps the layout's own text color.
                if (item == hint) {
                    // The hint is hidden from the dropdown list behind an empty zero-height view
                    returnView = TextView(context)
                    returnView.height = 0
                    value.setTextColor(ResourceExtension.getColor(R.color.white))
                }
                else {
                    value.setTextColor(ResourceExtension.getColor(
                        if (item == selectedItem) R.color.white
                        else R.color.white_translucent50
                    ))
                }
            }
        }
        return returnView
    }

    fun setValueFont(bind: DropdownTextItemBinding, item: String?) {
        // With capitalize, StringExtension.capitalize is applied; otherwise the whole text is
        // lowercased with the root locale, so "Paris" shows as "paris". A null item leaves the
        // text null.
        bind.value.text = if (capitalize) item?.let { StringExtension.capitalize(it) } else item?.lowercase(Locale.ROOT)
        bind.value.typeface = Typeface.defaultFromStyle(if (italic) Typeface.ITALIC else Typeface.NORMAL)
    }

}

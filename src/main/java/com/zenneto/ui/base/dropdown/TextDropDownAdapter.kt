/*
 * Adapts a list of strings for a spinner, building both the closed view and each drop-down row
 * through setView. The hint string is left out of the drop-down by returning a blank view for it.
 * Text case and style follow the constructor flags, and colour depends on whether the row is in
 * the drop-down, on isEmphasized and on whether the item equals selectedItem.
 */
package com.zenneto.ui.base.dropdown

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
import com.zenneto.extension.ResourceExtension.getColor
import com.zenneto.extension.StringExtension.capitalize

open class TextDropDownAdapter(
    private var mDataset: List<String>,
    private val hint: String?,
    private val italic: Boolean = true,
    private val capitalize: Boolean = false,
    private val isEmphasized: Boolean = false,
) : ArrayAdapter<String?>(AumApp.context, R.layout.dropdown_text_item, mDataset), SpinnerAdapter {

    var selectedItem : String? = null
        /**
         * The JVM name keeps this generated setter from clashing with setSelectedItem.
         */
        @JvmName("selectedItemValue") set

    /**
     * Only stores the value; rows take the new colour when they are next bound.
     */
    fun setSelectedItem(item: String?) {
        selectedItem = item
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return setView(position, convertView, parent, false)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        //get the custom item view
        return setView(position, convertView, parent, true)
    }

    fun setView(
        position: Int,
        cv: View?,
        parent: ViewGroup,
        isDropdownView: Boolean
    ): View {
        // A recycled view is reused only if it is a TextView, so the blank hint views are never
        // rebound.
        val bind = if (cv == null || cv !is TextView)
            DropdownTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else DropdownTextItemBinding.bind(cv)

        val item = getItem(position)

        // The hint is not shown as a selectable entry
        if(isDropdownView && item == hint)
            return View(context)

        // Without capitalize every item is lowercased; a null item stays null in both branches.
        bind.value.text = if(capitalize) item.capitalize() else item?.lowercase()
        bind.value.typeface = Typeface.defaultFromStyle(if (italic) Typeface.ITALIC else Typeface.NORMAL)
        bind.value.setTextColor(item.getTextColor(isDropdownView))

        return bind.root
    }

    fun String?.getTextColor(isDropdownView: Boolean) : Int {
        // With isEmphasized, the selected drop-down row is turquoise; without it, white; other
        // drop-down rows are translucent white and the closed view is always white.
        val color = if(isEmphasized) when {
            !isDropdownView -> R.color.white
            this == selectedItem -> R.color.turquoise
            else -> R.color.white_translucent50
        } else when {
            !isDropdownView || this == selectedItem -> R.color.white
            else -> R.color.white_translucent50
        }

        return color.getColor()
    }
}

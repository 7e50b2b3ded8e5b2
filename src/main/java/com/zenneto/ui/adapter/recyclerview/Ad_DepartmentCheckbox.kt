/*
 * Lists GeoResult departments as checkboxes whose checked state lives in shared preferences under
 * "Pref_SearchFilter_v1_subregion" as ids joined by "|". Each bind reads that string to set the
 * box, and the change listener rewrites it, adding or removing the item's id. The rows themselves
 * are fed through an AsyncListDiffer that matches items by id.
 */
package com.zenneto.ui.adapter.recyclerview

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.AumApp
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.databinding.ItemCheckboxBinding
import com.zenneto.ui.adapter.Ad_Base

class Ad_DepartmentCheckbox : Ad_Base<GeoResult>() {

    val diffCallback: DiffUtil.ItemCallback<GeoResult> = object : DiffUtil.ItemCallback<GeoResult>() {
        override fun areItemsTheSame(oldItem: GeoResult, newItem: GeoResult): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GeoResult, newItem: GeoResult): Boolean {
            // Same id but a changed label counts as a content change, so the row is rebound.
            return oldItem.id == newItem.id && oldItem.label == newItem.label
        }
    }
    override val differ = AsyncListDiffer(this, diffCallback)
    var mOldPref: String? = null

    companion object {
        /**
         * Opened once for the class from the app context and shared by every adapter instance.
         */
        var sharedPreferences: SharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)
    }

    inner class ViewHolder(val bind: ItemCheckboxBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(item: GeoResult) {
            mOldPref = sharedPreferences.getString("Pref_SearchFilter_v1_subregion", "")
            bind.label.text = item.label

            val pref = mOldPref!!
            // With "|12|34" this gives "", "12" and "34"; dropLastWhile only trims trailing
            // empties, so the leading empty part stays and never matches an id.
            val parts = pref.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            // Detach the old listener before resetting the box; otherwise a recycled row would
            // write the previous item's change into preferences.
            bind.checkbox.setOnCheckedChangeListener(null)
            bind.checkbox.isChecked = false
            for (part in parts) {
                if (part == item.id.toString())
                    bind.checkbox.isChecked = true
            }

            bind.checkbox.setOnCheckedChangeListener { _, isChecked ->

                val editor = sharedPreferences.edit()
                mOldPref = sharedPreferences.getString("Pref_SearchFilter_v1_subregion", "")
                if (isChecked) {
                    // Appends with a leading pipe, e.g. "|12" becomes "|12|34" when id 34 is
                    // checked.
                    editor.putString("Pref_SearchFilter_v1_subregion", mOldPref + "|" + item.id)
                } else {
                    val newPref = StringBuilder()

                    val sp = mOldPref!!
                    val split = sp.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                    for (str in split) {
                        if (str.isNotEmpty() && str != item.id) {
                            // Each kept part gets a leading pipe, so the rebuilt string keeps the
                            // same "|a|b" form that checking produces.
                            newPref.append("|").append(str)
                        }
                    }

                    editor.putString("Pref_SearchFilter_v1_subregion", newPref.toString())
                }
                editor.apply()
            }

            // Extend click area
            bind.label.setOnClickListener {
                // Toggling here fires the checkbox listener, so clicks on the label are saved too.
                bind.checkbox.isChecked = !bind.checkbox.isChecked
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position))
    }
}

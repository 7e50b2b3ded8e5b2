/*
 * Shows a checkbox for each config value and stores the checked ids in SharedPreferences as a
 * "|"-joined string under a key built from mValueId. Each bind reads that string to set the box,
 * and each change rereads it just before writing, so holders sharing the key work on the latest
 * stored value. Diffing matches items by id and rebinds them when their value text changes.
 */
package com.zenneto.ui.adapter.recyclerview

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.AumApp
import com.zenneto.data.realmConfig.ConfigValue
import com.zenneto.databinding.ItemCheckboxBinding
import com.zenneto.ui.adapter.Ad_Base

class Ad_SearchFilterCheckbox(private val mValueId: String)
    : Ad_Base<ConfigValue>() {
    companion object {
        /**
         * Shared by all instances and opened once from the app context with mode 0, which is
         * MODE_PRIVATE.
         */
        private var sharedPreferences: SharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", 0)
    }

    /**
     * Overwritten by every bind and every change before it is read, so it only carries the string
     * within one call.
     */
    private var mOldPref: String? = null
    val diffCallback: DiffUtil.ItemCallback<ConfigValue> = object : DiffUtil.ItemCallback<ConfigValue>() {
        override fun areItemsTheSame(oldItem: ConfigValue, newItem: ConfigValue): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ConfigValue, newItem: ConfigValue): Boolean {
            // Only the label text is compared, so changes in other fields don't cause a rebind.
            return oldItem.value == newItem.value
        }
    }
    override val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemCheckboxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ConfigValue = getItem(position)
        (holder as ViewHolder).bind(item)
    }

    inner class ViewHolder(private val bind: ItemCheckboxBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(item : ConfigValue) {
            mOldPref = sharedPreferences.getString("Pref_SearchFilter_v1_$mValueId", "")

            bind.label.text = item.value
            // The listener is cleared before isChecked is set, so restoring state on a recycled
            // holder doesn't fire the previous item's listener and write to preferences.
            bind.checkbox.setOnCheckedChangeListener(null)
            bind.checkbox.isChecked = false
            // Example: a stored "|4|7" splits into "", "4" and "7"; an item with id "7" ends up
            // checked, while the empty first part matches no non-empty id.
            for (existingPrefId in mOldPref!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                if (existingPrefId == item.id) bind.checkbox.isChecked = true
            }

            bind.checkbox.setOnCheckedChangeListener { _, isChecked ->
                val editor = sharedPreferences.edit()

                mOldPref = sharedPreferences.getString("Pref_SearchFilter_v1_$mValueId", "")
                if (isChecked) {
                    // Appends the id after a separator, e.g. stored "|4" plus id 7 becomes "|4|7",
                    // and an empty store plus 4 becomes "|4".
                    editor.putString("Pref_SearchFilter_v1_$mValueId", "$mOldPref|${item.id}")
                } else {
                    val remaining = StringBuilder()
                    // Rebuilds the string without this id, e.g. "|4|7" with 4 unchecked becomes
                    // "|7"; skipping empty parts keeps separators from doubling.
                    for (existingPrefId in mOldPref!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                        if (existingPrefId.isNotEmpty() && existingPrefId != item.id) {
                            remaining.append("|").append(existingPrefId)
                        }
                    }
                    editor.putString("Pref_SearchFilter_v1_$mValueId", "$remaining")
                }
                // apply writes to disk in the background, but the in-memory preferences change at
                // once, so the next getString sees it.
                editor.apply()
            }
        }
    }
}

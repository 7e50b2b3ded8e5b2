/*
 * Loads profile-field configuration trees from JSON files bundled in the app assets and checks a
 * user's profile against them. Each of the three lists is parsed with Gson on first access and
 * then kept in the companion. A field can hold subfields, so getValue and
 * getFirstUneditedFieldOfSection recurse through the tree. The unedited-field search drives both
 * getFirstUneditedSection and the edit icon tint, which the binding adapter at the end applies to
 * an ImageView. Labels and value formatting look up ProfileFieldDao by the field's id.
 */
package com.zenneto.data.config.profileField

import androidx.databinding.BindingAdapter
import android.widget.ImageView
import android.content.res.ColorStateList
import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.user.User
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.log.LogHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class ConfigProfileField {
    companion object {
        /**
         * Each cache is set only after a successful parse. If the asset read or parse throws, the
         * getter returns null without caching, so the next access tries the file again.
         */
        private var cachedConfigList: List<ConfigProfileField>? = null
        private var cachedEditConfigList: List<ConfigProfileField>? = null
        private var cachedOnboardingConfigList: List<ConfigProfileField>? = null

        val configList: List<ConfigProfileField>? get() {
            if (cachedConfigList != null) return cachedConfigList
            val jsonString: String
            try {
                jsonString = AumApp.context.assets.open("config_profile.json")
                    .bufferedReader().use { it.readText() }
                cachedConfigList = Gson().fromJson<List<ConfigProfileField>>(jsonString, object : TypeToken<List<ConfigProfileField>>() {}.type)
            } catch (e: Exception) {
                LogHelper.e("ConfigProfileFields/getJsonFromAssets", e)
                return null
            }
            return cachedConfigList
        }

        /**
         * Same load-and-cache pattern as configList, but reads the edit configuration;
         * getFirstUneditedSection walks this list.
         */
        val editConfigList: List<ConfigProfileField>? get() {
            if (cachedEditConfigList != null) return cachedEditConfigList
            val jsonString: String
            try {
                jsonString = AumApp.context.assets.open("config_profile_edit.json")
                    .bufferedReader().use { it.readText() }
                cachedEditConfigList = Gson().fromJson<List<ConfigProfileField>>(jsonString, object : TypeToken<List<ConfigProfileField>>() {}.type)
            } catch (e: Exception) {
                LogHelper.e("ConfigProfileFields/getJsonFromAssets", e)
                return null
            }
            return cachedEditConfigList
        }

        val onboardingConfigList: List<ConfigProfileField>? get() {
            if (cachedOnboardingConfigList != null) return cachedOnboardingConfigList
            val jsonString: String
            try {
                jsonString = AumApp.context.assets.open("config_profile_onboarding.json")
                    .bufferedReader().use { it.readText() }
                cachedOnboardingConfigList = Gson().fromJson<List<ConfigProfileField>>(jsonString, object : TypeToken<List<ConfigProfileField>>() {}.type)
            } catch (e: Exception) {
                LogHelper.e("ConfigProfileFields/getJsonFromAssets", e)
                return null
            }
            return cachedOnboardingConfigList
        }

        /**
         * Returns a one-entry map from the first section, in list order, that still has an
         * unedited field to that field's id. Returns null when there is no account user, the edit
         * list failed to load, or every section counts as edited.
         */
        fun getFirstUneditedSection(): HashMap<ConfigProfileField, String>? {
            val user = AccountDao.get()?.user ?: return null
            editConfigList?.forEach { configProfileField ->
                configProfileField.getFirstUneditedFieldOfSection(user)?.let {
                    return hashMapOf(configProfileField to it)
                }
            }
            return null
        }
    }

    /**
     * Keep stops code shrinking from removing or renaming the members that Gson fills by
     * reflection.
     */
    @Keep
    inner class Setup {
        @SerializedName("string_res")
        var stringRes: String? = null

        @SerializedName("gradient_res")
        var gradientRes: String? = null

        @SerializedName("hint_string_res")
        var hintStringRes: String? = null

        @SerializedName("not_set_string_res")
        var notSetStringRes: String? = null

        @SerializedName("need_prefix")
        var needPrefix: Boolean? = null

        @SerializedName("open_split")
        var openSplit: Boolean? = null

        @SerializedName("always_visible")
        var alwaysVisible: Boolean? = null

        @SerializedName("custom")
        var custom: Boolean? = null
    }

    /**
     * These properties are read from JSON keys of the same name. id is the key used for both
     * ProfileFieldDao and user profile lookups.
     */
    var id: String? = null
    var type: String? = null
    var style: String? = null

    @SerializedName("string_res")
    var stringRes: String? = null

    var subfields: List<ConfigProfileField>? = null
    var setup: Setup? = null

    /**
     * When the field has a unit, a value equal to the minimum gets a "< " prefix and one equal to
     * the maximum gets "> ". For example, with min 140, "140" becomes "< 140", which is then
     * wrapped in the centimeter string. Any unit other than "cm" leaves the value unchanged.
     * Without a unit, the label is prefixed only when setup asks for it.
     */
    fun getValueTransformByProfileField(value: String?): String? {
        var valueTransform = value
        val profileField = ProfileFieldDao.get(id)
        if (profileField?.unit != null) {
            val stringUnit = if (value == profileField.minValue?.toString()) {
                "< $value"
            } else if (value == profileField.maxValue?.toString()) {
                "> $value"
            } else {
                value
            }
            if (profileField.unit == "cm") {
                valueTransform = AumApp.getString(R.string.centimeter, stringUnit)
            }
        } else if (setup?.needPrefix == true && profileField?.label != null) {
            valueTransform = AumApp.getString(R.string.profile_edit_prefix_order, profileField.label, valueTransform)
        }

        return valueTransform
    }

    /**
     * A field with subfields joins its subfields' values in order with "|", so "a" and "b" give
     * "a|b". If the subfields are empty or give no values, it falls back to the profile's own
     * value for this field.
     */
    fun getValue(user: User): String? {
        return subfields?.let {
            getValuesFromUserInfo(user, it)
                .filterNotNull()
                .takeIf { list -> list.isNotEmpty() }
                ?.joinToString("|") { value -> value }
        } ?: user.profile?.getValue(this)
    }

    /**
     * Recurses through getValue, so nested subfields are flattened into this one list.
     */
    private fun getValuesFromUserInfo(user: User, subfields: List<ConfigProfileField>): ArrayList<String?> {
        val valuesList = arrayListOf<String?>()
        subfields.forEach { subfield ->
            subfield.getValue(user)?.let {
                valuesList.add(it)
            }
        }
        return valuesList
    }

    /**
     * The label from ProfileFieldDao wins. Otherwise edit mode uses the top-level string_res key
     * and other modes use the setup key, resolved as a string key.
     */
    fun getFieldLabel(isEdit: Boolean = false): String? {
        return ProfileFieldDao.get(id)?.label ?: (if (isEdit) stringRes else setup?.stringRes)?.let { AumApp.getStringFromStringKey(it) }
    }

    /**
     * A leaf returns its own id when unedited. A section returns the id of its first direct child
     * whose subtree is unedited. An empty subfield list returns null.
     */
    fun getFirstUneditedFieldOfSection(user: User): String? {
        var firstRequiredUneditedField: String? = null
        var areAllSubfieldsUnedited = true

        val localSubfields = subfields
        if (localSubfields != null) {
            localSubfields.forEach { configProfileField ->
                val isEditedField = configProfileField.getFirstUneditedFieldOfSection(user)
                // A null result from the child means it counts as edited, because its item is set
                // or it is custom.
                if (isEditedField == null) {
                    areAllSubfieldsUnedited = false
                }
                if (firstRequiredUneditedField == null && isEditedField != null) {
                    firstRequiredUneditedField = configProfileField.id
                }
            }
            // In an "open_multiple" section, a single edited subfield is enough
            if (style == "open_multiple" && !areAllSubfieldsUnedited) {
                return null
            }

            return firstRequiredUneditedField
        }

        // Custom fields never count as unedited, even when the profile has no item for them.
        return if (user.profile?.getItem(id) == null && setup?.custom != true) {
            id
        } else {
            null
        }
    }

    /**
     * White marks a complete section and turquoise one that still needs input.
     */
    fun getProfileEditIconTint(user: User): Int {
        if (getFirstUneditedFieldOfSection(user) == null) {
            return ResourceExtension.getColor(R.color.white)
        }
        return ResourceExtension.getColor(R.color.turquoise)
    }

    override fun toString(): String {
        return "id:" + id + " type:" + type
    }
}

/**
 * Binding adapter of the profile section's edit icon: tints it with the given colour.
 */
@BindingAdapter("tintColor")
fun setTintColor(view: ImageView, color: Int) {
    // A single-colour list applies the same tint in every view state.
    view.imageTintList = ColorStateList.valueOf(color)
}

/*
 * Holds one profile field definition that is stored in Realm and built from JSON. Gson first fills
 * the id and the nested attributes object. fromJson then copies each attribute and setup value
 * into flat stored properties. Missing lists become empty RealmLists. Two computed flags read the
 * stored visibilities.
 */
package com.zenneto.data.config.profileField

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

class ProfileField: RealmObject {

    /**
     * Mirrors the JSON "attributes" object, and Setup mirrors its "setup" object. SerializedName
     * maps the snake_case keys such as min_length to these properties.
     */
    @Keep
    inner class Attributes {
        @Keep
        inner class Setup {
            @SerializedName("min_length") val minLength: Int? = null
            @SerializedName("max_length") val maxLength: Int? = null
            @SerializedName("max_selected") val maxSelected: Int? = null
            @SerializedName("order_by") val orderBy: String? = null
            val legends: ArrayList<String>? = null
            val min: Int? = null
            val max: Int? = null
            val step: Int? = null
            val unit: String? = null
        }

        val type: String? = null
        val label: String? = null
        val subtitle: String? = null
        val visibilities: ArrayList<String>? = null
        val setup: Setup? = null
        val values: ArrayList<ProfileFieldValue>? = null
    }

    // Raw JSON payload, only used to fill the stored properties in fromJson
    @Ignore var attributes: Attributes? = null

    /**
     * Realm primary key, filled by Gson from the JSON id.
     */
    @PrimaryKey var id = ""
    var type: String? = null
    var label: String? = null
    var subtitle: String? = null
    var visibilities: RealmList<String> = realmListOf<String>()
    var minLength: Int? = null
    var maxLength: Int? = null
    var maxSelected: Int? = null
    /**
     * minValue and maxValue take their values from setup's min and max.
     */
    var minValue: Int? = null
    var maxValue: Int? = null
    var step: Int? = null
    var unit: String? = null
    var legends: RealmList<String> = realmListOf<String>()
    var orderBy: String? = null
    var values: RealmList<ProfileFieldValue> = realmListOf<ProfileFieldValue>()

    /**
     * True only when "contacts" is the sole entry. For example, ["contacts", "magic"] gives false.
     */
    val isOnlyVisibleForContacts: Boolean
        get() = visibilities.count() == 1 && visibilities.contains("contacts")

    /**
     * Needs exactly two entries that include both names. ["contacts", "magic"] gives true, but
     * ["contacts", "contacts"] gives false because "magic" is missing.
     */
    val isOnlyVisibleForContactsAndMagic: Boolean
        get() = visibilities.count() == 2 && visibilities.containsAll(listOf("contacts", "magic"))

    companion object {
        // Every stored property is reassigned from attributes after parsing, so top-level JSON
        // keys with the same names are overwritten. A missing attributes object leaves the scalars
        // null and the lists empty.
        fun fromJson(json: String): ProfileField {
            val profileField = Gson().fromJson(json, ProfileField::class.java)
            profileField.type = profileField.attributes?.type
            profileField.label = profileField.attributes?.label
            profileField.subtitle = profileField.attributes?.subtitle
            profileField.visibilities = profileField.attributes?.visibilities?.toRealmList() ?: realmListOf()
            profileField.minLength = profileField.attributes?.setup?.minLength
            profileField.maxLength = profileField.attributes?.setup?.maxLength
            profileField.maxSelected = profileField.attributes?.setup?.maxSelected
            profileField.minValue = profileField.attributes?.setup?.min
            profileField.maxValue = profileField.attributes?.setup?.max
            profileField.step = profileField.attributes?.setup?.step
            profileField.unit = profileField.attributes?.setup?.unit
            profileField.legends = profileField.attributes?.setup?.legends?.toRealmList() ?: realmListOf()
            profileField.orderBy = profileField.attributes?.setup?.orderBy
            profileField.values = profileField.attributes?.values?.toRealmList() ?: realmListOf()
            return profileField
        }
    }
}

/*
 * Turns the JSON held by UserProfileItem into display strings with Gson, and reads labels and
 * types from ConfigRelation. Each call builds a fresh Gson, and nothing is kept between calls.
 * getValueWithUnit walks a group's relationships, letting setValueWithUnit append "value, " pieces
 * to one shared StringBuilder, and then cuts the trailing separator.
 */
package com.zenneto.helper.user.profile.ui

import com.zenneto.data.realmAum.user.UserProfile
import com.zenneto.data.realmAum.user.UserProfileItem
import com.zenneto.data.realmConfig.ConfigRelation
import com.google.gson.Gson

object UserValueHelper {

    fun getListValueFromUser(profileItem: UserProfileItem): Array<String>? {
        return Gson().fromJson(profileItem.json, Array<String>::class.java)
    }

    fun getValueFromApi(profileItem: UserProfileItem): String? {
        val uValue: UserProfileItem.UserProfileItemValue = Gson().fromJson<UserProfileItem.UserProfileItemValue>(profileItem.json, UserProfileItem.UserProfileItemValue::class.java)
        return uValue.value
    }

    /**
     * Null values are skipped and the last ", " is removed: values "a", null, "b" give "a, b, "
     * and then "a, b". An empty array, or one holding only nulls, gives "".
     */
    fun getListValueFromApi(profileItem: UserProfileItem): String {
        val uValue: Array<UserProfileItem.UserProfileItemValue> = Gson().fromJson<Array<UserProfileItem.UserProfileItemValue>>(profileItem.json, Array<UserProfileItem.UserProfileItemValue>::class.java)
        val resultValue = StringBuilder()

        for (v in uValue) {
            if (v.value != null)
                resultValue.append(v.value).append(", ")
        }

        return if (resultValue.length >= 2) resultValue.substring(0, resultValue.length - 2) else ""
    }

    /**
     * The %s match ignores case, so "Student at %s" with value "X" gives "Student at X".
     */
    fun getUniversityValue(item: UserProfileItem?, value: String): String? {
        val uValue: UserProfileItem.UserProfileItemValue = Gson().fromJson<UserProfileItem.UserProfileItemValue>(item?.json, UserProfileItem.UserProfileItemValue::class.java)
        return uValue.value?.replace("%s", value, true)
    }


    /**
     * A field's displayView label wins over the group label. If neither exists, the result is
     * null.
     */
    fun getLabel(configRelationSub: ConfigRelation): String? {
        var label: String? = null

        if (configRelationSub.field?.displayView != null) {
            label = configRelationSub.field?.displayView?.label
        } else if (configRelationSub.group != null) {
            label = configRelationSub.group!!.label
        }
        return label
    }

    /**
     * Only the field's displayView supplies a type, so a relation that has only a group yields
     * null.
     */
    fun getLabelType(configRelationSub: ConfigRelation): String? {
        var type: String? = null
        if (configRelationSub.field?.displayView != null) {
            type = configRelationSub.field?.displayView?.type
        }
        return type
    }

    fun getValueWithUnit(configRelationSub: ConfigRelation, profile: UserProfile?): String? {
        var valueTow = StringBuilder()
        if (configRelationSub.group?.relationships != null && !configRelationSub.group?.relationships?.isEmpty()!!) {
            for (relation in configRelationSub.group!!.relationships) {
                valueTow = setValueWithUnit(profile, relation, valueTow)
            }

            // An empty builder, or a missing or empty relationship list, returns null rather than
            // an empty string.
            if (valueTow.length > 2) {
                return valueTow.substring(0, valueTow.length - 2)
            }
        }
        return null
    }

    /**
     * Appends to the builder the caller passed and returns that same builder. A relation with no
     * matching item in the profile adds nothing.
     */
    fun setValueWithUnit(profile: UserProfile?, relation: ConfigRelation, valueInCm: StringBuilder): StringBuilder {
        val uValueTow: UserProfileItem? = profile?.getItem(relation.id)

        if (uValueTow != null) {
            // Plain value with a unit (e.g. a height)
            try {
                // Each parse is tried on its own and its failure is swallowed, so JSON that fits
                // only one shape is still read by the other. Values "" and "0" are skipped, and a
                // plain value is kept only when the field has a unit: "175" with unit "cm" becomes
                // "175 cm, ".
                val height: String = Gson().fromJson<String>(uValueTow.json, String::class.java)
                if (height.isNotEmpty() && height != "0") {
                    val unit: String? = relation.field?.valueSetup?.unit

                    if (unit != null) {
                        valueInCm.append(height + " " + unit).append(", ")
                    }
                }
            } catch (e: Exception) {
            }

            // Value object
            try {
                val uValueTow1: UserProfileItem.UserProfileItemValue = Gson().fromJson<UserProfileItem.UserProfileItemValue>(uValueTow.json, UserProfileItem.UserProfileItemValue::class.java)

                if (uValueTow1.value != null) {

                    valueInCm.append(uValueTow1.value).append(", ")
                }
            } catch (e: Exception) {

            }

        }
        return valueInCm
    }


}

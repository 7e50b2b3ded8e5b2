/*
 * Builds a Realm-stored user profile from a raw key/value map: each value is serialized to JSON
 * with Gson, empty or -1 entries are dropped, numbers are normalized, and the text is kept as a
 * UserProfileItem under its key. Readers find an entry by key and parse its JSON again as a
 * string, an int, a single item value or an array of item values. getValue tries all four shapes
 * against a ConfigProfileField and formats the result. astroTitle pairs this profile's astro entry
 * with the signed-in account's.
 */
package com.zenneto.data.user.user

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.extension.StringExtension.toIntNullable
import com.google.gson.Gson
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class UserProfile() : RealmObject {
    @PrimaryKey
    var userId: Long = 0
    /**
     * Set to the wall-clock time in milliseconds when the map constructor finishes; it stays 0
     * after the no-arg constructor.
     */
    var createdDateProfile: Long = 0
    var profile: RealmList<UserProfileItem> = realmListOf()

    constructor(id: Long, others: Map<String, Any>) : this() {
        this.userId = id
        others.forEach { (key, value) ->
            val valueJson = Gson().toJson(value)
            // Pictures are never stored as profile entries.
            if (key == "pics") {
                return@forEach
            }
            var acceptedValue = true
            // Numeric values are normalized: whole numbers are stored as integers
            var blankPatchValue = ""
            try {
                // Reading an object or an array as a String throws, so those skip to the checks
                // below with blankPatchValue still blank.
                val stringValue = Gson().fromJson(valueJson, String::class.java)!!;
                val floatValue = stringValue.toFloatOrNull();
                val intValue = stringValue.toIntNullable();
                when {
                    stringValue.isEmpty() -> acceptedValue = false
                    intValue != null && intValue == -1 -> acceptedValue = false
                    // For "12", parsed as int 12 and float 12.0, mod 1 is 0, so the entry is
                    // stored as the bare text 12, which getIntValue can parse later.
                    intValue != null && floatValue != null && floatValue.mod(1f) == 0f -> blankPatchValue =
                        intValue.toString()
                    floatValue != null -> blankPatchValue = floatValue.toString()
                }
            } catch (e: Exception) {
            }
            try {
                // Rejects objects whose value field is null or empty; a plain string makes this
                // parse throw and stays accepted.
                val gsonValue = Gson().fromJson(
                    blankPatchValue.ifBlank { valueJson },
                    UserProfileItem.UserProfileItemValue::class.java
                )
                if (gsonValue?.value.isNullOrEmpty()) {
                    acceptedValue = false
                }
            } catch (e: Exception) {
            }
            try {
                val gsonValue = Gson().fromJson(
                    blankPatchValue.ifBlank { valueJson },
                    Array<UserProfileItem.UserProfileItemValue>::class.java
                )
                // An empty JSON array is rejected, so only lists with at least one element are
                // kept.
                if (gsonValue.isNullOrEmpty()) {
                    acceptedValue = false
                }
            } catch (e: Exception) {
            }
            if (acceptedValue) this.profile.add(
                UserProfileItem(
                    id,
                    key,
                    blankPatchValue.ifBlank { valueJson })
            )
        }
        this.createdDateProfile = System.currentTimeMillis()
    }

    fun getValue(configProfileField: ConfigProfileField?): String? {
        var value: String? = null

        configProfileField?.id?.let { id ->
            getStringValue(id)?.also { stringValue ->
                value = configProfileField.getValueTransformByProfileField(stringValue)
                if (configProfileField.setup?.openSplit == true) {
                    // For example, "a, , b" splits into "a", "" and "b", and becomes "a|b".
                    value = value?.split(", ")?.filterNot { it.isBlank() }?.joinToString("|")
                }
            }
            // The lookups run in order, and each successful parse overwrites value, so the last
            // matching shape wins.
            getIntValue(id)?.also { intValue ->
                value = configProfileField.getValueTransformByProfileField(intValue.toString())
            }
            getItemValue(id)?.value?.also { itemValue ->
                value = configProfileField.getValueTransformByProfileField(itemValue)
            }
            getListItemValue(id)?.also { listItemValue ->
                value =
                    listItemValue.filter { !it.value.isNullOrEmpty() }.joinToString("|") {
                            configProfileField.getValueTransformByProfileField(
                                it.value
                            ) ?: ""
                        }
            }
        }
        return value
    }

    fun getItem(key: String?): UserProfileItem? {
        return this.profile.find { it.key == key }
    }

    fun getStringValue(key: String): String? {
        return try {
            // Gson returns null for a null JSON string, so a missing key yields null without
            // reaching the catch.
            Gson().fromJson(getItem(key)?.json, String::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getIntValue(key: String?, notNeedNull: Boolean = false): Int? {
        return try {
            val intValue = Gson().fromJson(getItem(key)?.json, Int::class.java)
            // -1 marks an unset number and reads back as null, while a missing entry reads as -1
            // only when notNeedNull is set.
            if (intValue == null && notNeedNull) {
                -1
            } else if (intValue == -1) {
                null
            } else {
                intValue
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getItemValue(key: String): UserProfileItem.UserProfileItemValue? {
        return try {
            Gson().fromJson(
                getItem(key)?.json,
                UserProfileItem.UserProfileItemValue::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getListItemValue(key: String): Array<UserProfileItem.UserProfileItemValue>? {
        return try {
            Gson().fromJson(
                getItem(key)?.json,
                Array<UserProfileItem.UserProfileItemValue>::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing astro value becomes an empty string, both for this profile and for the account's
     * own.
     */
    val astroTitle get() = AumApp.getString(
        R.string.astrolove_bloc_title,
        getStringValue("astro").capitalize() ?: "",
        AccountDao.get()?.user?.profile?.getStringValue("astro").capitalize() ?: ""
    )
}

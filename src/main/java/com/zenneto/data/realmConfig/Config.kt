/*
 * Holds configuration in a dedicated Realm: an etag, named constants and four page layouts. init
 * builds an unmanaged instance from parsed pages and constants, and getConfig reads the stored one
 * back. Country lookups query the separate ConfigField with id country on every call. The
 * static-field helpers add local fields and hook their relations into the details groups of the
 * view pages.
 */
package com.zenneto.data.realmConfig

import com.adopteunmec.androidmx.R
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.config.ConfigStaticFieldHelper
import com.zenneto.helper.realm.ConfigModule
import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Config : RealmObject {

    constructor()

    @PrimaryKey private var id: Long = 0
    var etag: String? = null
    var constants: RealmList<ConfigConstant> = RealmList()
        private set

    var pageViewBoys: ConfigPage? = null
    var pageViewGirls: ConfigPage? = null
    var pageSearch: ConfigPage? = null
    var pageEdit: ConfigPage? = null

    /**
     * Opens the config Realm for this lookup and closes it through use before returning; null when
     * no country field is stored.
     */
    fun getCountries(): List<ConfigValue>? {
        val field = Realm.getInstance(ConfigModule.configuration).use {
            RealmHelper.copyFromRealmNullable(it, it.where(ConfigField::class.java).equalTo("id", "country").findFirst())
        }
        return field?.valuesBoth
    }

    /**
     * Falls back to 1, not 0, when the field or its values are absent; three stored values give 3.
     */
    fun getCountriesNumber(): Int {
        val field = Realm.getInstance(ConfigModule.configuration).use {
            RealmHelper.copyFromRealmNullable(it, it.where(ConfigField::class.java).equalTo("id", "country").findFirst())
        }
        return field?.valuesBoth?.size ?: 1
    }

    fun getCountriesLabels(): ArrayList<String> {
        val list = ArrayList<String>()
        // Entries with a null value are skipped, so positions here need not line up with
        // getCountries.
        for (country in getCountries().orEmpty()) if (country.value != null) list.add(country.value!!)
        return list
    }

    fun getCountryLabelFromKey(key: String?): String? {
        // Returns the first match; a null key matches a country whose id is null.
        for (country in getCountries().orEmpty()) {
            if (country.id == key) return country.value
        }
        return null
    }

    fun getCountryKeyFromLabel(label: String?): String? {
        for (country in getCountries().orEmpty()) {
            if (country.value == label) return country.id
        }
        return null
    }

    /**
     * First constant with this id, or null when the list has none.
     */
    fun getMaxMailWithoutAnswer(): ConfigConstant? {
        return constants.filter { it.id == "max_mail_without_answer" }.firstOrNull()
    }

    fun getRewardCharmsCompletionLimit(): ConfigConstant? {
        return constants.filter { it.id == "reward_charms_completion_limit" }.firstOrNull()
    }

    fun removeConfigStaticField() {
        ConfigField.removeConfigField("age_staticfield")
        ConfigField.removeConfigField("city_staticfield")
        ConfigField.removeConfigField("matching_survey_staticfield")
        ConfigField.removeConfigField("points_staticfield")
    }

    fun addConfigStaticField(realm: Realm) {

        // The matching survey field is added only when that module is on, the points field
        // regardless; each is skipped if already stored, so repeated calls add nothing twice.
        if (ApplicationModuleHelper.isModuleMatchingSurveyEnable() && ConfigField.getConfigField("matching_survey_staticfield") == null) {
            RealmHelper.copyToRealmOrUpdate(realm, ConfigStaticFieldHelper.getConfigField("matching_survey_staticfield", R.string.matching_survey_label))
            addConfigRelationIntoDetailsGroups(realm, null, ConfigStaticFieldHelper.getConfigRelation("matching_survey_staticfield"), pageViewBoys, pageViewGirls)
        }

        if (ConfigField.getConfigField("points_staticfield") == null) {
            RealmHelper.copyToRealmOrUpdate(realm, ConfigStaticFieldHelper.getConfigField("points_staticfield", R.string.level_label))
            addConfigRelationIntoDetailsGroups(realm, null, ConfigStaticFieldHelper.getConfigRelation("points_staticfield"), pageViewBoys, pageViewGirls)
        }
    }

    /**
     * With integer null the relation is appended, otherwise inserted at that index. Only
     * relationships whose group id is details_boys or details_girls receive it, and the page is
     * saved after each insertion, so a page holding both groups is written twice.
     */
    fun addConfigRelationIntoDetailsGroups(realm: Realm, integer: Int?, relation: ConfigRelation, vararg pages: ConfigPage?)  {
        for (page in pages) {
            if (page == null) continue
            if (page.relationships.isNullOrEmpty()) continue
            for (relationPage in page.relationships!!) {
                if (relationPage.group?.id != "details_boys" && relationPage.group?.id != "details_girls")  continue
                if (integer != null) relationPage.group?.relationships?.add(integer, relation) else relationPage.group?.relationships?.add(relation)
                RealmHelper.copyToRealmOrUpdate(realm, page)
            }
        }
    }

    companion object {

        /**
         * Returns the first stored Config, read through RealmHelper before the Realm is closed, or
         * null when none exists.
         */
        fun getConfig(): Config? {
            val realm = Realm.getInstance(ConfigModule.configuration)
            val config = RealmHelper.copyFromRealmNullable(realm, realm.where(Config::class.java).findFirst())
            realm.close()
            return config
        }

        fun init(etag: String?, pages: List<ConfigPage>, constants: List<ConfigConstant>): Config {
            val config = Config()
            config.etag = etag

            // Pages with other ids are dropped; if two share an id, the later one wins.
            for (page in pages) {
                when (page.id) {
                    "view_boys" -> config.pageViewBoys = page
                    "view_girls" -> config.pageViewGirls = page
                    "search" -> config.pageSearch = page
                    "edit" -> config.pageEdit = page
                }
            }

            config.constants.addAll(constants)

            return config
        }
    }
}

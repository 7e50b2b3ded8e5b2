package com.zenneto.data.config.geo

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

/**
 * Cache of the country list: fetched once, kept until the next start of the app.
 */
object GeoResultDao {

    fun getAllCountries(): List<GeoResult> {
        val realmInstance = GeoResult().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(GeoResult::class, "type == $0", "country").find()
            if (results.isNotEmpty() && results.all { it.isValid() }) realmInstance.copyFromRealm(results) else null
        } ?: emptyList()
    }

    /**
     * Id of the stored country with this label, or null.
     */
    fun getIdFromLabel(label: String?): String? {
        if (label == null) return null
        return getAllCountries().firstOrNull { it.label == label }?.id
    }

    /**
     * Label of the stored country with this id, or null.
     */
    fun getLabelFromId(id: String?): String? {
        if (id == null) return null
        return getAllCountries().firstOrNull { it.id == id }?.label
    }

    fun updateAll(data: List<GeoResult>, performAfter: (() -> Unit)? = null) {
        RealmExtensionHelper.asyncTransaction({
            GeoResult().getRealmInstance().realmTransaction {
                data.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        }, performAfter)
    }

    fun deleteAll(performAfter: (() -> Unit)? = null) {
        RealmExtensionHelper.asyncTransaction({
            GeoResult().getRealmInstance().realmTransaction {
                delete(query(GeoResult::class, "TRUEPREDICATE").find())
            }
        }, performAfter)
    }
}

/*
 * Reads and replaces the stored SearchSetting rows through the shared Realm helpers. Reads run
 * inside queryTransaction and return copies taken out of Realm with copyFromRealm. Update clears
 * the table before it inserts the new list.
 */
package com.zenneto.data.search.setting

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmDeleteAll
import com.zenneto.extension.realmInsertOrUpdate
import io.realm.kotlin.ext.isValid

object SearchSettingDao {

    /**
     * Detached copies of the stored settings; null when none are stored or one is stale.
     */
    fun getAll(): List<SearchSetting>? {
        val realmInstance = SearchSetting().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(SearchSetting::class, "TRUEPREDICATE").find()
            // An empty table and a result holding any invalid object both give null, so callers
            // treat either case as nothing stored.
            if (results.isEmpty() || !results.all { it.isValid() }) null else realmInstance.copyFromRealm(results)
        }
    }

    fun get(id: String): SearchSetting? {
        val realmInstance = SearchSetting().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query(SearchSetting::class, "id == $0", id).first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

    /**
     * The stored settings are replaced by these ones.
     */
    fun update(data: List<SearchSetting>?, performAfter: (() -> Unit)? = null) {
        if (data == null) return
        // The insert is passed as deleteAll's callback, so it runs only after the old rows are
        // removed, and performAfter runs after the insert; a null list leaves storage untouched.
        deleteAll { data.realmInsertOrUpdate(performAfter) }
    }

    fun deleteAll(performAfter: (() -> Unit)? = null) {
        SearchSetting().realmDeleteAll(performAfter)
    }
}

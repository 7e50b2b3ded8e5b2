/*
 * Reads are gated on the FAQ links module flag and run through synchronous query transactions,
 * while writes go through asynchronous transactions.
 */
package com.zenneto.data.config.faq

import com.zenneto.data.application.ApplicationDao
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance

import io.realm.kotlin.UpdatePolicy

object FaqLinkDao {
    /**
     * Returns null when the module is disabled; otherwise the first stored config, because the
     * query is null.
     */
    fun getConfig() : FaqLinkConfig? =
        if (ApplicationDao.isModuleFaqLinksEnable()) RealmExtensionHelper.queryTransaction(
            ConfigQueryFirstTransaction(FaqLinkConfig().getRealmInstance(), null)
        ) as FaqLinkConfig?
        else null

    /**
     * Binds key to $0 against the id field; the result is null when the module is off or nothing
     * matches.
     */
    fun get(
        key: String?
    ) : FaqLink? =
        if (ApplicationDao.isModuleFaqLinksEnable()) RealmExtensionHelper.queryTransaction(
            LinkQueryFirstTransaction(
                FaqLink().getRealmInstance(),
                "id == \$0",
                key
            )
        ) as FaqLink? else null

    fun deleteAll(
        performAfter: (() -> Unit)?
    ) = RealmExtensionHelper.asyncTransaction(
        {
            // Configs and links are deleted as separate types, both inside the one transaction.
            delete(FaqLinkConfig::class)
            delete(FaqLink::class)
        },
        performAfter
    )

    fun updateConfig(
        data: FaqLinkConfig
    ) = RealmExtensionHelper.asyncTransaction(
        {
            // UpdatePolicy.ALL overwrites an existing row with the same primary key instead of
            // failing on the duplicate.
            copyToRealm(data, UpdatePolicy.ALL)
        },
        null
    )
}

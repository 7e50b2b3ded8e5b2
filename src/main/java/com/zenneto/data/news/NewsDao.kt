/*
 * Reads, clears and upserts News objects in Realm: getAll queries through queryTransaction and
 * returns unmanaged copies, while deleteAll and update hand their writes to asyncTransaction.
 */
package com.zenneto.data.news

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

object NewsDao {
    fun getAll(): List<News> {
        val realmInstance = getRealmInstance(News())
        return RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(News::class, "TRUEPREDICATE").find()
            // Only copy the results when every object is still valid
            if (results.isEmpty() || !results.all { it.isValid() }) {
                // Null falls through to the elvis below, so an empty or partly invalid result
                // gives callers an empty list, never null.
                null
            } else {
                // Detached copies stay readable after the Realm instance is closed.
                realmInstance.copyFromRealm(results)
            }
        } ?: emptyList()
    }

    fun deleteAll() {
        val news = News()
        RealmExtensionHelper.asyncTransaction({
            getRealmInstance(news)?.run {
                realmTransaction {
                    delete(query(News::class, "TRUEPREDICATE").find())
                }
            }
        }, null)
    }

    fun update(news: List<News>) {
        RealmExtensionHelper.asyncTransaction({
            // An empty list writes nothing, because the Realm instance is taken from the first
            // item.
            news.firstOrNull()?.let {
                getRealmInstance(it)?.run {
                    realmTransaction {
                        // UpdatePolicy.ALL overwrites a stored object with the same primary key
                        // instead of failing.
                        news.forEach { item ->
                            copyToRealm(item, UpdatePolicy.ALL)
                        }
                    }
                }
            }
        }, null)
    }
}

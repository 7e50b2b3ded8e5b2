/*
 * Reads and writes News rows in the default Realm. Each call opens its own instance and closes it
 * before returning, so no Realm handle is kept between calls.
 */
package com.zenneto.datamvvm.news

import com.zenneto.helper.realm.RealmHelper
import com.zenneto.uimvvm.news.NewsViewModel
import io.realm.Realm

object NewsDao {
    fun insert(data: List<News>) {
        val realm = Realm.getDefaultInstance()

        // Writes the whole list through RealmHelper inside a single transaction.
        realm.executeTransaction { realmTransaction ->
            RealmHelper.copyToRealmOrUpdate(realmTransaction, data)
        }
        realm.close()
    }

    fun getAll(): List<News> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(News::class.java).findAll()
        // Copied out before close so the returned objects stay usable once the Realm is closed.
        val list = RealmHelper.copyFromRealm(realm, results)
        realm.close()
        return list
    }

    fun removeAll() {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(News::class.java).findAll()
        realm.executeTransaction {
            // Deletes the query results inside a transaction, after the query has run.
            results.deleteAllFromRealm()
        }
        realm.close()
    }

    class NewsResponse(val list: List<News>)

    class NewsViewModelResponse(val list: List<NewsViewModel>)
}

/*
 * Turns a visit resource in JSON into the User who visited. Gson fills attributes and
 * relationships, the related user is loaded through User.fromId, and the visit timestamp is
 * written to that user's UserMore inside a Realm transaction.
 */
package com.zenneto.data.model.userType

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.datamvvm.user.User
import com.google.gson.Gson
import io.realm.Realm

class Visit {

    @Keep
    inner class Attributes {
        val timestamp: Long = 0
    }

    @Keep
    inner class RelationShips {
        val user : ApiReturnObject? = null
    }

    @JvmField var attributes : Attributes? = null
    @JvmField var relationships : RelationShips? = null

    companion object {
        fun fromJson(json: String) : User? {

            val visit = Gson().fromJson(json, Visit::class.java)
            visit.run {
                relationships?.let {
                    // The related user's data id must be present: the !! throws on a missing id
                    // instead of returning null.
                    val user = User.fromId(it.user?.data?.id!!.toLong())
                    if (user.more == null)
                        // A UserMore is created for the user's id when none exists, so the
                        // transaction below always has a record to write the timestamp into.
                        user.more = UserMore(user.id)

                    Realm.getDefaultInstance().use {  realm ->
                        realm.executeTransaction {
                            user.more?.let {
                                it.visitTimestamp = attributes?.timestamp
                            }
                        }
                    }
                    return user
                }
            }
            // Reached only when the JSON has no relationships object.
            return null
        }
    }
}

/*
 * Reads and writes thread messages and message drafts stored in Realm. Each read runs its query
 * inside RealmExtensionHelper.queryTransaction, keeps a match only if it is still valid, and
 * returns an unmanaged copy made by copyFromRealm, so callers can sort, filter or edit it outside
 * any transaction. Each write runs through RealmExtensionHelper.asyncTransaction with performAfter
 * as the second argument. Objects found by a query are resolved with findLatest before deletion,
 * and edited copies are written back with copyToRealm and UpdatePolicy.ALL, which updates the
 * stored object that has the same primary key.
 */
package com.zenneto.data.thread.messages

import com.zenneto.data.thread.Thread
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

object ThreadMessageDao {

     /**
      * Messages are taken from the matching thread's messages list, not from a message query. The
      * result is null when no valid thread has this id.
      */
     fun getMessages(threadId:Long?, ascending:Boolean = false):List<ThreadMessage>? {
         val realmInstance = Thread().getRealmInstance()
         val thread = RealmExtensionHelper.queryTransaction {
             realmInstance.query(Thread::class, "id == $0", threadId)
                 .first()
                 .find()
                 ?.takeIf { it.isValid() }
                 ?.let { realmInstance.copyFromRealm(it) }
         }
         // For dates 1, 3, 2, ascending gives 1, 2, 3 and the default gives 3, 2, 1.
         return if(ascending)
             thread?.messages?.sortedBy { it.date }
         else
             thread?.messages?.sortedByDescending { it.date }
    }

    /**
     * Keeps only messages whose sender equals accountId as text, so a null accountId is compared
     * as the string "null". Returns the newest of these, or null when there are none.
     */
    fun getMyLastMessage(accountId:Long?, threadId: Long?):ThreadMessage? {
        val realmInstance = Thread().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query(Thread::class, "id == $0", threadId)
                .first()
                .find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }?.messages?.filter {
                it.from == accountId.toString()
            }?.sortedByDescending { it.date }?.firstOrNull()
    }

    /**
     * With SORT(date ASC), first() returns the oldest draft that is still pending.
     */
    fun getFirstPendingMessageDrafts():ThreadMessageDraft? {
         val realmInstance = ThreadMessageDraft().getRealmInstance()
         return RealmExtensionHelper.queryTransaction {
             realmInstance.query(ThreadMessageDraft::class, "pending == $0 SORT(date ASC)", true)
                 .first()
                 .find()
                 ?.takeIf { it.isValid() }
                 ?.let { realmInstance.copyFromRealm(it) }
         }
    }

    fun getMessageDraft(threadMessageId:Long?):ThreadMessageDraft? {
        val realmInstance = ThreadMessageDraft().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query(ThreadMessageDraft::class, "id == $0", threadMessageId)
                .first()
                .find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

     /**
      * Drafts come from the thread's messagesDraft list, ordered oldest first.
      */
     fun getMessageDrafts(threadId:Long?):List<ThreadMessageDraft>? {
         val realmInstance = Thread().getRealmInstance()
         return RealmExtensionHelper.queryTransaction {
             realmInstance.query(Thread::class, "id == $0", threadId)
                 .first()
                 .find()
                 ?.takeIf { it.isValid() }
                 ?.let { realmInstance.copyFromRealm(it) }
         }?.messagesDraft?.sortedBy { it.date }
    }

    /**
     * Sets loading to false on every draft where it is true by editing unmanaged copies and then
     * writing them back in an async transaction.
     */
    fun unsetLoadingThreadMessagesDraft(performAfter:() -> Unit) {
        val realmInstance = ThreadMessageDraft().getRealmInstance()
        // Null when nothing matches or when any result is no longer valid
        val drafts: List<ThreadMessageDraft>? = RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(ThreadMessageDraft::class, "loading == $0", true).find()
            if (results.isNotEmpty() && results.all { it.isValid() })
                realmInstance.copyFromRealm(results)
            else
                null
        }
        // The copies are unmanaged, so they can be changed here without a write transaction.
        if (!drafts.isNullOrEmpty()) {
            drafts.forEach {draft ->
                draft.loading = false
            }
        }
        // When drafts is null, no transaction runs and performAfter is never called.
        if (drafts != null) {
            RealmExtensionHelper.asyncTransaction({
                // The drafts list is non-empty here, so the first draft can supply the Realm
                // instance for the write.
                drafts.firstOrNull()?.getRealmInstance()?.realmTransaction { realmTransaction ->
                    drafts.forEach {
                        realmTransaction.copyToRealm(it, UpdatePolicy.ALL)
                    }
                }
            }, performAfter)
        }
    }

    /**
     * Only "audio" maps to a message type. Another featureType, a null thread or no matching
     * message calls performAfter right away, with no transaction.
     */
    fun removeMessagesByType(thread:Thread?, featureType:String?, performAfter:() -> Unit) {
        val typeMessage = when(featureType) {
            "audio" -> "authorization_audio_request"
            else -> null
        }
        if(typeMessage == null)
            performAfter()
        else {
            thread?.messages?.filter {
                it.typeMessage == typeMessage
            }?.let { messages ->
                if(messages.isEmpty())
                    performAfter()
                else {
                    // Only ids are kept, so the background write can query its own objects rather
                    // than use the passed ones.
                    ArrayList<Long>().let { ids ->
                        messages.forEach {
                            ids.add(it.id)
                        }
                        // This empty message only supplies the Realm instance for the write.
                        val message = ThreadMessage()
                        RealmExtensionHelper.asyncTransaction({
                            val realmInstance = message.getRealmInstance()
                            realmInstance.realmTransaction { realmTransaction ->
                                RealmExtensionHelper.queryTransaction {
                                    realmInstance.query(ThreadMessage::class, "id IN $0", ids)
                                        .find()
                                        .filter { it.isValid() }
                                }?.forEach { found ->
                                    // Each query result belongs to realmInstance, so it is resolved
                                    // to its version in this write transaction before delete; it
                                    // becomes null if the object is already gone.
                                    realmTransaction.findLatest(found)?.let {
                                        realmTransaction.delete(it)
                                    }
                                }
                            }
                        }, performAfter)
                    }
                }
            } ?: performAfter()
        }
    }

    /**
     * Deletes one draft by id. If no valid draft matches, the write does nothing and performAfter
     * is still passed on.
     */
    fun removeMessageDraft(threadMessageId:Long, performAfter:() -> Unit) {
         val draft = ThreadMessageDraft()
         RealmExtensionHelper.asyncTransaction({
             val realmInstance = draft.getRealmInstance()
             realmInstance.realmTransaction { realmTransaction ->
                 RealmExtensionHelper.queryTransaction {
                     realmInstance.query(ThreadMessageDraft::class, "id == $0", threadMessageId)
                         .first()
                         .find()
                         ?.takeIf { it.isValid() }
                 }?.let {
                     // The draft found by the query is resolved to its version in this write,
                     // because only that version can be deleted here.
                     realmTransaction.findLatest(it)
                 }?.let {
                     realmTransaction.delete(it)
                 }
             }
         }, performAfter)
    }

    /**
     * A null draft skips the write and performAfter. Otherwise the draft is inserted, or it
     * updates the stored draft with the same primary key.
     */
    fun updateMessageDraft(data:ThreadMessageDraft?, performAfter:() -> Unit) {
         data?.let {
             RealmExtensionHelper.asyncTransaction({
                 data.getRealmInstance()?.realmTransaction { realmTransaction ->
                     realmTransaction.copyToRealm(data, UpdatePolicy.ALL)
                 }
             }, performAfter)
         }
    }
}

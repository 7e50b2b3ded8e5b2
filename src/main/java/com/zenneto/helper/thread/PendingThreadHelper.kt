/*
 * Sends chat message drafts stored in Realm to the server and tracks whether each failed draft
 * should be retried. Text drafts are posted directly, while audio drafts first register an upload,
 * then upload the file on an IO coroutine, are marked uploaded in Realm and are posted with
 * postThreadAudio. Both routes end in the postThread callback. Failure paths go through
 * draftStatusHandler, which updates the draft's flags and makes the activity re-check pending
 * messages. setPendingWorker schedules one network-constrained WorkManager job under a shared
 * unique name.
 */
package com.zenneto.helper.thread

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.upload.Upload
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.thread.ThreadMessageDraft
import com.zenneto.datamvvm.thread.Thread
import com.zenneto.datamvvm.thread.Thread.Companion.ThreadsFilter
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.thread.audio.AudioFileHelper
import com.zenneto.helper.thread.audio.AudioRecorderHelper
import com.zenneto.helper.thread.audio.AudioUploadHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.network.worker.ThreadMessagePendingWorker
import com.zenneto.ui.activity.main.Ac_Logged

import io.realm.Realm
import io.realm.kotlin.where

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PendingThreadHelper {

    /**
     * Finds the Thread whose user id equals the draft's sendTo, then finds the draft in that
     * thread's messagesDraft by id. It clears loading and sets pending inside one transaction.
     * isPending is true after network failures and false after server rejections or upload errors.
     * A null draft returns before touching Realm, and the activity's pending check runs only after
     * the transaction commits.
     */
    fun draftStatusHandler(activity: Ac_Logged, draft: ThreadMessageDraft?, isPending: Boolean) {
        if (draft == null) return
        activity.realm.executeTransaction {
            val threadDraft = activity.realm.where(Thread::class.java)
                .equalTo("user.id", draft.sendTo).findFirst()

            // If the thread or the draft is not found, no flags change, but copyToRealmOrUpdate is
            // still called with the thread, which may be null.
            threadDraft?.messagesDraft?.where()?.equalTo("id", draft.id)?.findFirst()?.apply {
                loading = false
                pending = isPending
            }
            RealmHelper.copyToRealmOrUpdate(it, threadDraft)
        }
        activity.checkPendingThreadMessage()
    }

    /**
     * A draft that is not found, or has no sendTo, is ignored. An audio draft not yet uploaded
     * starts with upload registration. Any other draft, including an audio draft already uploaded,
     * is posted directly with its content and type.
     */
    fun onPendingMessageNotif(activity: Ac_Logged, draftId: Long) {
        val threadDraft = activity.realm.where<ThreadMessageDraft>().equalTo("id", draftId)
            .findFirst()
        val sendTo = threadDraft?.sendTo

        if (threadDraft != null && sendTo != null) {
            if (threadDraft.type == "audio" && !threadDraft.isUploaded) {
                ApiCall.upload(sendTo.toString(), audioRegistrationCallback(activity, sendTo, threadDraft))
            } else {
                ApiCall.postThread(sendTo, threadDraft.content, threadDraft.type, postThread(activity, sendTo, draftId))
            }
        }
    }

    // Callback of the upload registration of an audio draft
    fun audioRegistrationCallback(activity: Ac_Logged, sendTo: Long, threadDraft: ThreadMessageDraft) = BaseCallback(activity, object : Callback<ApiReturn> {
        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
            // Only the two status strings below are handled; any other result leaves the draft
            // unchanged.
            when (CallbackStatus.NormalCallback.onResponse(response)) {
                "callbackError" -> {
                    // On a server error the audio bytes are kept and pending is set to false.
                    threadDraft.saveAudioFileIntoByteArray()
                    draftStatusHandler(activity, threadDraft, false)
                    APIError.showErrorMessage(response)
                }
                "callbackSuccess" -> {
                    // Only the first parsed upload is used as the target for the audio file.
                    val audioFileName = Parser.parseUploads(response.body()?.data).first()
                    AudioRecorderHelper.readyToBeSent = false

                    // Keep the audio file content as a ByteArray
                    threadDraft.saveAudioFileIntoByteArray()
                    prepareAudioFileToUpload(activity, audioFileName, sendTo, threadDraft)
                }
            }

        }

        // A network failure sets pending to true, and the bytes are saved only if they were not
        // saved already.
        override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            // Keep the audio file content as a ByteArray if it is not kept yet
            if (threadDraft.audioByteArray == null) {
                threadDraft.saveAudioFileIntoByteArray()
            }

            draftStatusHandler(activity, threadDraft, true)
            APIError.showFailureMessage(t)
        }
    })

    /**
     * Opens a live default Realm plus a frozen copy, so the draft can be read from the IO
     * coroutine. A draft is found only if both id and sendTo match. If it is found, both instances
     * are closed on the main thread in finally, whether the upload returns or throws. If it is not
     * found, they are closed at once.
     */
    fun prepareAudioFileToUpload(activity: Ac_Logged, upload: Upload, sendTo: Long, threadDraft: ThreadMessageDraft) {
        val liveRealm = Realm.getDefaultInstance()
        val realm = liveRealm.freeze()
        val threadDraftFromDB = realm.where<ThreadMessageDraft>()
            .equalTo("id", threadDraft.id).equalTo("sendTo", sendTo).findFirst()

        threadDraftFromDB?.apply {
            // A new scope is created for each call and not stored, so nothing here can cancel the
            // upload.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    uploadingAudioFileOnIOThread(activity, upload, threadDraftFromDB)
                } finally {
                    withContext(Dispatchers.Main) {
                        realm.close()
                        liveRealm.close()
                    }
                }
            }
        } ?: run {
            realm.close()
            liveRealm.close()
        }
    }

    // Callback of the posting of a draft message
    fun postThread(activity: Ac_Logged, sendTo: Long, draftId: Long) = BaseCallback(activity, object : Callback<ApiReturn> {
        override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            val threadDraft = activity.realm.where(ThreadMessageDraft::class.java)
                .equalTo("id", draftId).equalTo("sendTo", sendTo).findFirst()

            draftStatusHandler(activity, threadDraft, true)
            APIError.showFailureMessage(t)
        }

        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
            val threadDraft = activity.realm.where(ThreadMessageDraft::class.java)
                .equalTo("id", draftId).equalTo("sendTo", sendTo).findFirst()

            when (CallbackStatus.NormalCallback.onResponse(response)) {
                "callbackError" -> {
                    draftStatusHandler(activity, threadDraft, false)
                    APIError.showErrorMessage(response)
                }
                "callbackSuccess" -> {
                    response.body()?.toastMessage()

                    // Within a single transaction the draft is deleted, the calling thread blocks
                    // for one second, and the activity re-checks pending messages, all before the
                    // commit.
                    activity.realm.executeTransaction { realm ->
                        threadDraft?.deleteFromRealm()
                        java.lang.Thread.sleep(1000)
                        activity.checkPendingThreadMessage()
                        RealmHelper.copyToRealmOrUpdate(realm, threadDraft)
                    }

                    // Parsed messages are merged into the thread. A message is inserted at index 0
                    // only if its id is not already among the thread's messages. For example, if
                    // the thread holds ids 5 and 6 and the response holds 6 and 7, only 7 is
                    // prepended. If any message came back, the thread's status is set to REPLIED
                    // and its remote status to NEW.
                    Parser.parseThreadMessages(response.body()?.data).also {
                        if (it.isNotEmpty()) {
                            activity.realm.executeTransaction { realm ->
                                val thread = activity.realm.where(Thread::class.java)
                                    .equalTo("user.id", sendTo).findFirst()

                                it.forEach { message ->
                                    var isNewMessage = true

                                    thread?.messages?.forEach { if (message.id == it.id) isNewMessage = false }

                                    if (isNewMessage) {
                                        thread?.messages?.add(0, message)
                                    }
                                }

                                thread?.status = ThreadsFilter.REPLIED.filter
                                thread?.remoteStatus = ThreadsFilter.NEW.filter
                                RealmHelper.copyToRealmOrUpdate(realm, thread)
                            }
                        }
                    }
                }
            }
        }
    })

    /**
     * Uploads the draft's content as audio/mp4. A successful response leads to an audio post,
     * while a null or unsuccessful response sets pending to false and shows an error notification.
     * If an exception is thrown, it is logged, pending is set to true and a failure message is
     * shown.
     */
    suspend fun uploadingAudioFileOnIOThread(activity: Ac_Logged, upload: Upload, threadDraft: ThreadMessageDraft) {
        try {
            val response = AudioUploadHelper.uploadClient(upload, threadDraft.content, "audio/mp4")

            if (response != null && response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    // A fresh Realm is opened on the main thread, because the draft passed in
                    // comes from a frozen instance; use closes it when the block ends.
                    Realm.getDefaultInstance().use { realm ->
                        val threadDraftFromDb = realm.where(ThreadMessageDraft::class.java)
                            .equalTo("id", threadDraft.id)
                            .equalTo("sendTo", threadDraft.sendTo)
                            .findFirst()

                        realm.executeTransaction {
                            // The draft is marked uploaded and keeps the token, so a later retry
                            // from onPendingMessageNotif skips the upload and posts directly.
                            threadDraftFromDb?.isUploaded = true
                            threadDraftFromDb?.audioToken = upload.token
                            RealmHelper.copyToRealmOrUpdate(it, threadDraftFromDb)
                        }

                        // The post needs both the content, which gives the duration, and the
                        // recipient; without either, the draft stays uploaded but unposted.
                        if (threadDraftFromDb?.content != null && threadDraftFromDb.sendTo != null) {
                            val audioDuration = AudioFileHelper.getAudioFileDurationInSec(threadDraftFromDb.content)

                            ApiCall.postThreadAudio(threadDraftFromDb.sendTo!!, upload.token, threadDraftFromDb.type, audioDuration, postThread(activity, threadDraftFromDb.sendTo!!, threadDraftFromDb.id))
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (threadDraft.sendTo != null) {
                        draftStatusHandler(activity, threadDraft, false)
                    }
                    NotificationHelper.displayNotification(R.string.error)
                }
            }
        } catch (e: Exception) {
            LogHelper.e(message = e)

            // Only the status update switches to Main; showFailureMessage then runs back on the IO
            // dispatcher.
            withContext(Dispatchers.Main) { draftStatusHandler(activity, threadDraft, true) }
            APIError.showFailureMessage(e)
        }
    }

    /**
     * Passes the recipient and draft ids to the worker, using 0 when the draft or its sendTo is
     * null. Because every request uses the unique name "pending" with REPLACE, scheduling a second
     * draft cancels the job for the first. The job runs only while a network connection is
     * available.
     */
    fun setPendingWorker(threadDraft: ThreadMessageDraft?) {
        val data = Data.Builder()
        val threadMessageData = data
            .putLong("EXTRA_ID", if (threadDraft != null && threadDraft.sendTo != null) threadDraft.sendTo!! else 0)
            .putLong("EXTRA_MESSAGE_ID", threadDraft?.id ?: 0)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val threadMessageRequest = OneTimeWorkRequest.Builder(ThreadMessagePendingWorker::class.java)
            .setInputData(threadMessageData.build())
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(AumApp.context)
            .beginUniqueWork("pending", ExistingWorkPolicy.REPLACE, threadMessageRequest)
            .enqueue()
    }
}

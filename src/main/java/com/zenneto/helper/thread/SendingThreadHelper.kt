/*
 * Sends thread message drafts one at a time: the first pending draft is handed to a single unique
 * WorkManager job, and sendMessage then routes the draft by broadcast to a text post, an audio
 * upload or an audio post. Audio drafts take two server steps: an upload request returns an
 * Upload, the file is pushed with it on an IO coroutine, and the draft is then marked uploaded
 * with the token and a post-file broadcast follows. A successful post removes the draft, clears
 * local messages of the same type, merges the returned messages into the thread and marks it
 * replied. Error paths save the draft's loading and pending flags through
 * draftStatusHandlerOnSending, which, like a successful post, calls checkPendingThreadMessage
 * again so the next pending draft gets queued.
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
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.thread.Thread.Companion.ThreadListFilter
import com.zenneto.data.thread.ThreadDao
import com.zenneto.data.thread.messages.ThreadMessageDao
import com.zenneto.data.thread.messages.ThreadMessageDraft
import com.zenneto.data.upload.Upload
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.status
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.SoundHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.thread.audio.AudioRecorderHelper
import com.zenneto.helper.thread.audio.ThreadMessageFileHelper
import com.zenneto.helper.thread.audio.ThreadMessageUploadHelper
import com.zenneto.network.APIError
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.worker.ThreadMessageSendingWorker
import com.zenneto.ui.LoggedActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SendingThreadHelper
{
    fun checkPendingThreadMessage()
    {
        // When no pending draft exists the DAO call yields null and no job is scheduled.
        ThreadMessageDao.getFirstPendingMessageDrafts()?.let { firstPendingMessage ->
            setSendingWorker(firstPendingMessage)
        }
    }

    fun setSendingWorker(messageDraft: ThreadMessageDraft)
    {
        val data = Data.Builder()
        // The draft is passed by id under MESSAGE_ID, the same key the broadcasts below carry.
        data.putLong("MESSAGE_ID", messageDraft.id)
        // The job does not start until the device has a connected network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val message = OneTimeWorkRequest.Builder(ThreadMessageSendingWorker::class.java)
            .setInputData(data.build())
            .setConstraints(constraints)
            .build()
        // The fixed unique name with REPLACE cancels any queued or running job of this name, so
        // only the latest scheduled draft is handled by this work chain.
        WorkManager.getInstance(AumApp.context).beginUniqueWork("sendingMessage", ExistingWorkPolicy.REPLACE, message).enqueue()
    }

    /**
     * Send message draft request if possible :
     *
     * - message is audio and is file not uploaded -> send audio file
     * - message is audio and is file uploaded but incomplete -> post message
     * - classic message -> post message
     *
     */

    fun sendMessage(messageDraftId: Long)
    {
        // A draft id that no longer resolves to a stored draft does nothing.
        val messageDraft = ThreadMessageDao.getMessageDraft(messageDraftId) ?: return

        // Audio drafts that match neither branch get no broadcast, for example blank content, or
        // isUploaded true with a null uploadToken.
        if(messageDraft.type == "audio") {

            // upload file if needed

            if(!messageDraft.isUploaded && !messageDraft.content.isNullOrBlank()) {
                // First audio step: the file is not on the server yet, so an upload is requested.
                BroadcastHelper.throwBroadcast("THREAD_UPLOAD_FILE", hashMapOf("MESSAGE_ID" to messageDraftId))
                return
            }

            // post file if needed

            if(messageDraft.isUploaded && messageDraft.uploadToken != null && !messageDraft.content.isNullOrBlank()) {
                // Second audio step: the upload token exists, so the message referencing it can be
                // posted.
                BroadcastHelper.throwBroadcast("THREAD_POST_FILE", hashMapOf("MESSAGE_ID" to messageDraftId))
                return
            }
        }
        else {

            // post message for classic message

            BroadcastHelper.throwBroadcast("THREAD_POST", hashMapOf("MESSAGE_ID" to messageDraftId))
        }
    }

    /**
     * Post message API call
     */

    fun postMessage(activity: LoggedActivity, messageDraft: ThreadMessageDraft)
    {
        // With a null recipient no request is made and the draft keeps its current state.
        messageDraft.sendTo?.let {

            ApiCall.postThread(
                    userId = it,
                    message = messageDraft.content,
                    type = messageDraft.type,
                    callback = postThreadCallback(activity, messageDraft)
            )
        }
    }

    /**
     * Upload audio message API call
     *
     * @param activity used by the request callback
     * @param messageDraft for management in draft status
     *
     */

    fun uploadFile(activity: LoggedActivity, messageDraft: ThreadMessageDraft)
    {
        messageDraft.sendTo?.let {

            ApiCall.postUpload(
                    userId = it,
                    contentType = messageDraft.contentType.orEmpty(),
                    callback = postUploadCallback(activity, messageDraft)
            )
        }
    }

    /**
     * Post audio file API call using upload token
     */

    fun postFile(activity: LoggedActivity, messageDraft: ThreadMessageDraft)
    {
        messageDraft.sendTo?.let {

            // For audio drafts content holds the local file path, so the duration is read from
            // that file.
            val durationInSec = ThreadMessageFileHelper.getAudioFileDurationInSec(messageDraft.content)

            // The upload token, not the file path, is sent as the message body.
            ApiCall.postThreadFile(
                userId = it,
                message = messageDraft.uploadToken,
                type = messageDraft.type,
                duration = durationInSec,
                callback = postThreadCallback(activity, messageDraft)
            )
        }
    }

    /**
     * Remove the sent draft and local messages of the same type, then update the thread with the published messages
     */

    fun postThreadCallback(
            activity: LoggedActivity, messageDraft: ThreadMessageDraft,
            onVisibleThreadSuccess: ((com.zenneto.data.thread.Thread?) -> Unit)? = null,
            onVisibleThreadError: (() -> Unit)? = null
    ): BaseCallback<ApiReturn>
    {
        return BaseCallback(activity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (response.status) {
                    CallbackStatus.SUCCESS -> {
                        // The notification is shown before any local data changes.
                        response.body()?.displayNotification()

                        // we remove message draft

                        ThreadMessageDao.removeMessageDraft(messageDraft.id) {

                            // we launch a coroutine to check all pending operation after a short delay

                            CoroutineScope(Dispatchers.Main).launch {

                                // Runs on Main after 200 ms in a new scope that is not tied to the
                                // activity's lifecycle.
                                delay(200)
                                checkPendingThreadMessage()
                            }

                            // This lookup is taken after the draft is removed and gives the thread
                            // whose local messages of this type are cleared next.
                            var thread = ThreadDao.getFromUserId(messageDraft.sendTo)

                            // we play sound for sent audio messages

                            if(messageDraft.type == "audio") {
                                SoundHelper.playLocalSound(R.raw.thread_message_send)
                            }

                            // we remove all local messages of same type

                            ThreadMessageDao.removeMessagesByType(thread, messageDraft.type) {

                                // Re-read after the removal so the following changes apply to the
                                // stored state.
                                thread = ThreadDao.getFromUserId(messageDraft.sendTo)

                                // Messages are parsed from the response data together with its
                                // included section.
                                val newMessages = response.body()?.data?.let { items -> Parser.parseThreadMessages(items, response.body()?.included) }

                                // With no parsed messages the status change, ThreadDao.update and
                                // onVisibleThreadSuccess are all skipped.
                                if (newMessages.isNullOrEmpty()) return@removeMessagesByType

                                // we add published messages

                                thread?.addLatestMessages(newMessages)

                                // we update read date if the thread user has read the thread

                                if(onVisibleThreadSuccess != null) {
                                    // Only done when the caller passed a visible-thread callback;
                                    // the also block runs whatever update returns.
                                    thread?.update(response.body()?.meta?.thread).also {

                                        val notifications = response.body()?.meta?.notifications

                                        // The read date is set to the first new message's date
                                        // only if the notification targets this thread's user and
                                        // is a THREAD_READ type.
                                        if(notifications?.userId == thread?.user?.id) {
                                            if(notifications?.type == NotificationHelper.PushNotificationType.THREAD_READ.type) {
                                                thread?.updateReadDate(newMessages[0].date)
                                            }
                                        }
                                    }
                                }

                                // we mark the thread as replied

                                thread?.status = ThreadListFilter.REPLIED.filter
                                // The local status becomes REPLIED while the remote status is set
                                // to NEW.
                                thread?.remoteStatus = ThreadListFilter.NEW.filter

                                ThreadDao.update(thread) {
                                    // The caller hears of the thread only after it has been saved.
                                    onVisibleThreadSuccess?.invoke(thread)
                                }
                            }
                        }
                    }

                    // error

                    CallbackStatus.ERROR, CallbackStatus.NEED_SUB -> {

                        // No throwable is passed here, so an API error never leaves the draft
                        // pending. The thread is shown again once the draft's state is saved.
                        draftStatusHandlerOnNetworkError(messageDraft, onSuccess = onVisibleThreadError)

                        // The error message is shown after the draft update is started, not after
                        // it finishes.
                        APIError.showErrorMessage(response)
                    }

                    else -> APIError.logWrongResponseParsing(response.status)
                }
            }

            // retrofit connection failure

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {

                // A connection-type failure leaves the draft pending; any other throwable clears
                // the pending flag.
                draftStatusHandlerOnNetworkError(messageDraft, t, onVisibleThreadError)

                APIError.showFailureMessage(t)
            }
        })
    }

    /**
     * Handle data retrieved by upload request
     */

    fun postUploadCallback(activity: LoggedActivity, messageDraft: ThreadMessageDraft, onVisibleThread: (() -> Unit)? = null): BaseCallback<ApiReturn>
    {
        return BaseCallback(activity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (response.status) {

                    CallbackStatus.SUCCESS -> {

                        // Missing data or an empty upload list returns without touching the draft
                        // or calling onVisibleThread.
                        val items = Parser.parseUploads(response.body()?.data ?: return)
                        val upload = items?.firstOrNull() ?: return

                        if(messageDraft.type == "audio") {
                            // For audio the recorder is marked not ready and the file bytes are
                            // stored on the draft before it is saved.
                            AudioRecorderHelper.setReadyToBeSent(false)
                            messageDraft.saveAudioFileIntoByteArray()
                        }

                        ThreadMessageDao.updateMessageDraft(messageDraft) {

                            // The upload is network I/O, so it runs on the IO dispatcher once the
                            // draft is saved.
                            CoroutineScope(Dispatchers.IO).launch {

                                uploadMessageOnIOThread(upload, messageDraft)

                                onVisibleThread?.let {
                                    // The callback is switched to Main and runs after
                                    // uploadMessageOnIOThread returns, whether the upload
                                    // succeeded or not.
                                    withContext(Dispatchers.Main) {
                                        onVisibleThread.invoke()
                                    }
                                }
                            }
                        }
                    }

                    // error

                    CallbackStatus.ERROR, CallbackStatus.NEED_SUB -> {

                        if(messageDraft.type == "audio") {
                            // The audio bytes are stored on the draft before the failure state is
                            // saved, as on every failure path here.
                            messageDraft.saveAudioFileIntoByteArray()
                        }

                        draftStatusHandlerOnNetworkError(messageDraft, onSuccess = onVisibleThread)

                        APIError.showErrorMessage(response)
                    }

                    else -> APIError.logWrongResponseParsing(response.status)
                }
            }

            // retrofit connection failure

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {

                if(messageDraft.type == "audio") {
                    messageDraft.saveAudioFileIntoByteArray()
                }

                draftStatusHandlerOnNetworkError(messageDraft, t, onVisibleThread)

                APIError.showFailureMessage(t)
            }
        })
    }

    /**
     * Upload thread audio message
     *
     * @param upload to be used
     * @param messageDraft to get file path to be sent
     *
     */

    suspend fun uploadMessageOnIOThread(upload: Upload, messageDraft: ThreadMessageDraft)
    {
        try {
            // Encryption is requested only for audio drafts; content is the local file path.
            val requestResponse = ThreadMessageUploadHelper.uploadClient(
                    upload = upload,
                    path = messageDraft.content,
                    needEncrypt = messageDraft.type == "audio",
                    contentType = messageDraft.contentType
            )

            // A null response or a non-2xx status goes to the else branch.
            if(requestResponse != null && requestResponse.isSuccessful) {
                messageDraft.isUploaded = true
                // Both fields are set before saving, so a later sendMessage for this draft takes
                // the post-file branch instead of uploading again.
                messageDraft.uploadToken = upload.token

                // The DAO update and the broadcast are made on the main thread.
                withContext(Dispatchers.Main)
                {
                    // we update message to be sent as a published thread message
                    // message is still in database pending draft message sending

                    ThreadMessageDao.updateMessageDraft(messageDraft) {
                        // The post-file broadcast is sent only once the uploaded state has been
                        // saved.
                        BroadcastHelper.throwBroadcast("THREAD_POST_FILE", hashMapOf("MESSAGE_ID" to messageDraft.id))
                    }
                }
            }
            else {

                withContext(Dispatchers.Main)
                {
                    if(messageDraft.type == "audio") {
                        messageDraft.saveAudioFileIntoByteArray()
                    }

                    // No throwable is passed, so a rejected upload clears the pending flag.
                    draftStatusHandlerOnNetworkError(messageDraft)
                    NotificationHelper.displayNotification(R.string.error)
                }
            }
        }
        catch (e: Exception) {

            // Any exception from the upload, including a connection failure, lands here.
            LogHelper.e(e = e)

            withContext(Dispatchers.Main)
            {
                if(messageDraft.type == "audio") {
                    messageDraft.saveAudioFileIntoByteArray()
                }

                // Passing the exception lets a connection failure leave the draft pending.
                draftStatusHandlerOnNetworkError(messageDraft, e)

                APIError.showFailureMessage(e)
            }
        }
    }

    /**
     * Wrap draft status handler function, pending only on connexion errors
     */

    fun draftStatusHandlerOnNetworkError(messageDraft: ThreadMessageDraft, throwable: Throwable? = null, onSuccess: (() -> Unit)? = null)
    {
        // needPending is true only for a non-null throwable that NetworkHelper classes as a
        // connection exception; a null throwable gives false.
        draftStatusHandlerOnSending(
                messageDraft = messageDraft,
                needPending = if(throwable != null) NetworkHelper.isConnexionException(throwable) else false,
                onSuccess = onSuccess
        )
    }

    /**
     * Prepare message draft to be displayed in pending state and after that to reatry a new upload
     *
     * @param needLoading filter message sending
     * @param needPending waiting for network connexion to try again
     *
     */

    fun draftStatusHandlerOnSending(messageDraft: ThreadMessageDraft, needLoading: Boolean = false, needPending: Boolean, stopCheckPending: Boolean = false, onSuccess: (() -> Unit)? = null)
    {
        // needLoading defaults to false, so callers that omit it clear the loading flag.
        messageDraft.isLoading = needLoading
        messageDraft.isPending = needPending

        // Both flags are written in this single draft update, and the steps below wait for it to
        // complete.
        ThreadMessageDao.updateMessageDraft(messageDraft) {

            // Pending drafts are rechecked after every save unless stopCheckPending is true.
            if(!stopCheckPending) {
                checkPendingThreadMessage()
            }

            // onSuccess runs after the pending check, which only schedules a job and does not wait
            // for it.
            onSuccess?.invoke()
        }
    }
}

/*
 * Runs as a WorkManager task that rebroadcasts the message id from its input data as a
 * THREAD_PENDING_UPDATE event, and always reports success.
 */
package com.zenneto.network.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenneto.helper.BroadcastHelper

class ThreadMessageSendingWorker(
    appContext: Context,
    workerParams: WorkerParameters
): Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // A missing MESSAGE_ID arrives as 0.
        val messageId = inputData.getLong("MESSAGE_ID", 0)
        BroadcastHelper.throwBroadcast("THREAD_PENDING_UPDATE", hashMapOf(Pair("MESSAGE_ID", messageId)))

        return Result.success()
    }
}

/*
 * Background WorkManager job that calls ApiCall.getApplication and reports success once that call
 * returns.
 */
package com.zenneto.ui.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenneto.network.apiCall.ApiCall

class ApiWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        ApiCall.getApplication()
        return Result.success()
    }

}

package com.zenneto.network.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenneto.network.apiCall.ApiCall

//doWork() est appelé à un intervalle régulier pour relancer l'appel ApiCall.getApplication afin d'aller chercher toute la configuration de l'application
class ApiWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // The result is success whatever getApplication does, so WorkManager never retries early;
        // the next fetch waits for the next period.
        ApiCall.getApplication()
        return Result.success()
    }
}

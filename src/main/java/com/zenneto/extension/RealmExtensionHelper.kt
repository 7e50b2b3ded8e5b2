package com.zenneto.extension

import com.zenneto.helper.log.LogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RealmExtensionHelper {

    /**
     * Execute a Realm transaction (query only) with error handle.
     */
    fun <T> queryTransaction(query: () -> T): T? {
        // Any failure is logged, reported to Crashlytics and turned into null, so null can also
        // mean an error.
        return try {
            query()
        } catch (e: Exception) {
            LogHelper.e(this@RealmExtensionHelper.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Execute a Realm transaction (CRUD) with error handle.
     *
     * @param performAfter if you want to perform the DB editing asynchronously and perform something
     * after that (in Main thread) you can specify the callback code here
     */
    fun asyncTransaction(
        action: suspend () -> Unit,
        performAfter: (() -> Unit)? = null,
    ) {
        // Each call starts a new coroutine that is not tied to any lifecycle and is not cancelled
        // with it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                action()
            } catch (e: Exception) {
                LogHelper.e(this.toString(), e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // performAfter runs on Main even when action threw.
            performAfter?.let {
                withContext(Dispatchers.Main) { performAfter() }
            }
        }
    }

    fun logRealmMessage(message: String) {
    }
}

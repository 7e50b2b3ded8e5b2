/*
 * Holds one AumService built on first use and sends events through it. postEvent does not wait for
 * a result: it enqueues the call with an empty callback.
 */
package com.zenneto.network.apiCall

import com.zenneto.network.HttpsClient
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.network.services.AumService

object AumCall {
    private lateinit var service: AumService

    fun getService(): AumService {
        if (!::service.isInitialized) {
            // Created on the first getService call and reused for every later call.
            service = HttpsClient.instance.createTalravanService(AumService::class.java)
        }
        return service
    }

    fun postEvent(memberId: Long?, category: String, action: String) {
        getService().sendBIEvent(memberId, category, action).enqueue(DefaultCallback.emptyCallback())
    }
}

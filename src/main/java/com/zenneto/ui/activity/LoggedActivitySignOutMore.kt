package com.zenneto.ui.activity

import com.zenneto.helper.BroadcastHelper

/**
 * Function that is executed on disconnection logic.
 */
object LoggedActivitySignOutMore : () -> Unit {
    /**
     * Marks the session as no longer logged, mirroring the 1 sent when entering LoggedActivity.
     */
    override fun invoke() {
        BroadcastHelper.throwBroadcast("SESSION_DURATION", hashMapOf<String, Any>("SESSION_LOGGED" to 0))
    }
}

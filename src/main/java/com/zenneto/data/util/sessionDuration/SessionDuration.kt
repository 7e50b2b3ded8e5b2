package com.zenneto.data.util.sessionDuration

import android.os.Bundle
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmDelete
import com.zenneto.extension.realmInsertOrUpdate
import com.zenneto.helper.log.tracking.FirebaseHelper
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Start time of a running session, one row per [Companion.Type]: the app session (TOTAL, from the
 * app becoming visible until its UI is hidden or the user signs out) and, inside it, the time
 * spent logged out (LAUNCH) or logged in (LOGGED). Stored so a session survives its activities.
 */
class SessionDuration : RealmObject {
    @PrimaryKey
    var type: String = Type.TOTAL.name
    // milliseconds
    var startTime: Long = 0

    constructor()

    constructor(type: Type, startTime: Long) {
        this.type = type.name
        this.startTime = startTime
    }

    companion object {

        enum class Type {
            TOTAL, LAUNCH, LOGGED
        }

        private fun get(type: Type): SessionDuration? {
            val realmInstance = SessionDuration().getRealmInstance()
            return RealmExtensionHelper.queryTransaction {
                realmInstance.query(SessionDuration::class, "type == $0", type.name).first().find()
                    ?.takeIf { it.isValid() }
                    ?.let { realmInstance.copyFromRealm(it) }
            }
        }

        /**
         * Seconds since the stored start of this type; 0 when no session of this type runs.
         */
        private fun durationOf(session: SessionDuration?): Long =
            session?.let { ((System.currentTimeMillis() - it.startTime) / 1000).coerceAtLeast(0) } ?: 0

        /**
         * Starts the app session; performAfter runs on the main thread once it is stored.
         */
        fun start(performAfter: () -> Unit) {
            SessionDuration(Type.TOTAL, System.currentTimeMillis()).realmInsertOrUpdate(performAfter)
        }

        /**
         * Ends the app session and hands its duration in seconds (0 when none was running) to
         * onEnd, on the main thread, once the session is removed.
         */
        fun end(onEnd: (Long) -> Unit) {
            val duration = durationOf(get(Type.TOTAL))
            SessionDuration(Type.TOTAL, 0).realmDelete { onEnd(duration) }
        }

        fun startMiscSession(type: Type) {
            SessionDuration(type, System.currentTimeMillis()).realmInsertOrUpdate()
        }

        /**
         * Ends a LAUNCH or LOGGED session: its duration is logged to analytics (when one was
         * running), then performAfter runs on the main thread.
         */
        fun endMiscSession(type: Type, performAfter: () -> Unit) {
            val session = get(type)
            if (session != null) {
                FirebaseHelper.logEvent("session_duration", Bundle().apply {
                    putString("session_type", type.name.lowercase())
                    putLong("duration", durationOf(session))
                })
            }
            SessionDuration(type, 0).realmDelete(performAfter)
        }
    }
}

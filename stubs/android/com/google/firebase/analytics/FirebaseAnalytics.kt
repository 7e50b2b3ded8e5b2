// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry serves here: only the members this app calls. It records events in memory and sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * The analytics logger. This stand-in keeps the collection switch, the consent choices and the
 * logged events (while collection is enabled) in memory; nothing leaves the process.
 */
class FirebaseAnalytics private constructor() {

    /** A kind of consent the app can grant or deny. */
    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    /** The state of one kind of consent. */
    enum class ConsentStatus { GRANTED, DENIED }

    private val lock = Any()
    private var collectionEnabled = true
    private val consent = LinkedHashMap<ConsentType, ConsentStatus>()
    private val events = ArrayList<Pair<String, Bundle?>>()

    /** Records the event (with a copy of its parameters) when collection is enabled. */
    fun logEvent(name: String, params: Bundle?) {
        synchronized(lock) {
            if (!collectionEnabled) return
            events.add(name to params?.let { Bundle(it) })
            while (events.size > MAX_EVENTS) events.removeAt(0)
        }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        synchronized(lock) { collectionEnabled = enabled }
    }

    /** Updates the consent of each kind given; kinds not in the map keep their state. */
    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        synchronized(lock) { consent.putAll(consentSettings) }
    }

    companion object {
        private const val MAX_EVENTS = 1000

        internal val shared: FirebaseAnalytics by lazy { FirebaseAnalytics() }

        /** The app's single instance. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}

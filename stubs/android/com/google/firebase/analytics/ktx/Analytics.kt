// Stand-in for Firebase Analytics KTX (com.google.firebase.analytics.ktx), which no registry serves here: only the members this app calls.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The app's FirebaseAnalytics instance (the in-memory stand-in: no FirebaseApp is needed). */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared

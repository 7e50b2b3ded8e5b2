/*
 * Keeps the user's tracking choices in shared preferences and pushes them into Crashlytics,
 * Firebase Analytics and Adjust. Each setter first stores its flag and then calls an update method
 * that reads the flag back, so the write must come first. The analytic flag (default true) drives
 * Crashlytics collection and analytics-storage consent. The conversion flag (default true) enables
 * or disables Adjust. The TPS flag (default false) drives Firebase Analytics collection, ad
 * consents, Adjust third-party sharing and FirebaseHelper.logEvent. The object also tracks when
 * tracking consent must be asked again, and records transaction ids so each one is sent only once.
 */
package com.zenneto.helper.log.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.zenneto.extension.DateTimeExtension
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_STORAGE
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_USER_DATA
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object TrackingHelper {

    //<editor-fold desc="Analytic Tracker">
    fun isAnalyticTrackerEnable() : Boolean{
        return SharedPreferencesHelper.get()
            .getBoolean("Pref_Tracker_Analytic", true)
    }

    /**
     * Method allowing to stop sending data into FirebaseCrashlytics
     */
    fun setAnalyticTracker(enable: Boolean) {
        SharedPreferencesHelper.get()
            .edit()
            .putBoolean("Pref_Tracker_Analytic", enable)
            .apply()
        // apply() updates the in-memory preferences at once, so the update call already reads the
        // new value.
        updateFirebaseCrashlyticsTracking()
    }
    //</editor-fold>

    //<editor-fold desc="Conversion tracker">
    fun isConversionTrackerEnable() : Boolean =
        SharedPreferencesHelper.get().getBoolean("Pref_Tracker_Conversion", true)

    /**
     * Method allowing to stop sending data into Adjust
     */
    fun setConversionTracker(enable: Boolean) {
        SharedPreferencesHelper.get()
            .edit()
            .putBoolean("Pref_Tracker_Conversion", enable)
            .apply()

        updateAdjustTracking()
    }
    //</editor-fold>

    //<editor-fold desc="Conversion tracker with TPS">
    fun isConversionWithTPSTrackerEnable() : Boolean{
        return SharedPreferencesHelper.get()
            .getBoolean("Pref_Tracker_Conversion_With_TPS", false)
    }

    /**
     * Method allowing to stop sending data into Firebase Analytics and Adjust third-party sharing
     */
    fun setConversionWithTPSTracker(enable: Boolean) {
        SharedPreferencesHelper.get()
            .edit()
            .putBoolean("Pref_Tracker_Conversion_With_TPS", enable)
            .apply()

        updateFirebaseAnalyticsTracking()
        updateAdjustTPSTracking()
    }
    //</editor-fold>

    //<editor-fold desc="Consent Tracking">
    fun isTrackingConsentNeeded(): Boolean {
        // The default is true, so consent is needed until setTrackingConsentNeeded(false) has been
        // stored.
        val needConsentByVersion = SharedPreferencesHelper.get()
            .getBoolean("Pref_tracking_04_2021", true)

        val consentRenewalDate = SharedPreferencesHelper.get()
            .getLong("Pref_Tracker_Consent_Renewal_Date", 0)

        // When consent is already given but no renewal date exists (0), a date six months ahead is
        // written now and used. Without this, the current time would always exceed 0 and consent
        // would be asked again.
        val effectiveConsentRenewalDate =
            if(!needConsentByVersion && consentRenewalDate == 0L) setConsentRenewalDate() else consentRenewalDate
        val isTimeToRenewConsent = System.currentTimeMillis() > effectiveConsentRenewalDate

        return needConsentByVersion || isTimeToRenewConsent
    }

    fun setTrackingConsentNeeded(isNeed: Boolean){
        // Every call, with true or false, restarts the six-month window.
        setConsentRenewalDate()

        SharedPreferencesHelper.get()
            .edit()
            .putBoolean("Pref_tracking_04_2021", isNeed)
            .apply()
    }

    fun setConsentRenewalDate(): Long {
        // The answer holds for six months; the consent is asked again after that date.
        val renewalDate = DateTime.now(DateTimeZone.getDefault())
            .let { DateTimeExtension.getAimingDateInMillis(it, plusMonths = 6, millisecond = 0) }

        SharedPreferencesHelper.get()
            .edit()
            .putLong("Pref_Tracker_Consent_Renewal_Date", renewalDate)
            .apply()

        return renewalDate
    }

    fun needGTMEventDisplayed(): Boolean {
        return SharedPreferencesHelper.get().getBoolean("Pref_Tracker_GTM_display", false)
    }

    fun setGTMEventDisplay(canBeDisplayed: Boolean) {
        SharedPreferencesHelper.get()
            .edit()
            .putBoolean("Pref_Tracker_GTM_display", canBeDisplayed)
            .apply()
    }
    //</editor-fold>

    //<editor-fold desc="External app initialisation">
    /**
     * Method allowing to stop sending data into FirebaseCrashlytics
     */
    fun updateFirebaseCrashlyticsTracking(){
        val trackingEnable = isAnalyticTrackerEnable()

        Firebase.crashlytics.isCrashlyticsCollectionEnabled = trackingEnable
    }

    fun updateFirebaseAnalyticsTracking(){
        val trackingEnable = isConversionWithTPSTrackerEnable()

        // Firebase Analytics collection follows only the TPS flag.
        Firebase.analytics.setAnalyticsCollectionEnabled(trackingEnable)
        // The three ad consents follow the TPS flag, and analytics storage follows the analytic
        // flag. For example, TPS off with analytic on gives three DENIED and ANALYTICS_STORAGE
        // GRANTED.
        Firebase.analytics.setConsent(
            mapOf(
                AD_PERSONALIZATION to isGranted(trackingEnable),
                AD_USER_DATA to isGranted(trackingEnable),
                AD_STORAGE to isGranted(trackingEnable),
                ANALYTICS_STORAGE to isGranted(isAnalyticTrackerEnable())
            )
        )
    }

    /**
     * Method allowing to stop sending data into Adjust
     */
    fun updateAdjustTracking() {
        if (isConversionTrackerEnable()) Adjust.enable() else Adjust.disable()
    }

    /**
     * Method allowing to stop third-party sharing in Adjust
     */
    fun updateAdjustTPSTracking() {
        val conversionWithTPSTrackerEnable = isConversionWithTPSTrackerEnable()
        val adjustThirdPartySharing = AdjustThirdPartySharing(conversionWithTPSTrackerEnable)

        // diagnoses and gtm are always opposite values.
        val diagnoses = if (conversionWithTPSTrackerEnable) "0" else "1"
        val gtm = if (conversionWithTPSTrackerEnable) "1" else "0"

        adjustThirdPartySharing.addGranularOption("google_dma", "eea","0")
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", gtm)
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", gtm)
        // Because gtm and diagnoses are opposite, npa is "0" when TPS is enabled and "1" when it
        // is disabled.
        adjustThirdPartySharing.addGranularOption("google_dma", "npa", if (gtm == "1") "0" else diagnoses)

        Adjust.trackThirdPartySharing(adjustThirdPartySharing)
    }

    fun isGranted(isEnabled: Boolean) =
        if (isEnabled) ConsentStatus.GRANTED else ConsentStatus.DENIED
    //</editor-fold>

    //<editor-fold desc="Transaction tracker">

    /* Returns false if the transaction id has already been processed,
       otherwise records it and returns true
    */
    fun canSendTransaction(transactionId: String): Boolean {
        val transactionIdList = SharedPreferencesHelper.getArrayList("Pref_Transaction_List")

        // A null list, meaning nothing is stored yet, counts as not processed.
        return if(transactionIdList?.contains(transactionId) == true) {
            false
        } else {
            // The id is stored before returning true, so a second call with the same id returns
            // false. The 10 is passed on to saveArrayList unchanged.
            SharedPreferencesHelper.saveArrayList("Pref_Transaction_List", transactionId, 10)
            true
        }
    }
    //</editor-fold>
}

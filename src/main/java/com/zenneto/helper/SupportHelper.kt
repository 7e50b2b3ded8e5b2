/*
 * Collects device and account details for support emails and launches the user's mail app.
 * getReportText assembles a formatted bug body from app version, account id, current time, device
 * model, OS release, carrier and network type. It gets the carrier and network type from
 * getCarrier and getNetworkType. sendReportToSupport wraps that body in a mailto intent, and
 * getBannedText builds a shorter body around an email address.
 */
package com.zenneto.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.base.TalravanActivity

object SupportHelper {

    fun getReportText(accountId: String, activity: Activity): String {
        return AumApp.getString(
            R.string.support_bug_body,
            AumApp.getString(R.string.support_separator),
            AumApp.getString(R.string.support_separator_start),
            AumApp.getString(R.string.support_version_build, "5.4.9", 687),
            accountId,
            TimestampHelper.getDate(System.currentTimeMillis() / 1000, R.string.timestamp_date_with_hour),
            Build.MODEL,
            Build.VERSION.RELEASE,
            getCarrier(activity),
            getNetworkType(activity),
            AumApp.getString(R.string.support_separator_end)
        )
    }

    fun getBannedText(email: String): String {
        return AumApp.getString(
            R.string.support_banned_body,
            AumApp.getString(R.string.support_separator),
            AumApp.getString(R.string.support_separator_start),
            AumApp.getString(R.string.support_banned_body_email, email),
            AumApp.getString(R.string.support_separator_end)
        )
    }

    fun getSupportMailAddress(): String {
        return AumApp.getString(R.string.support_bug_mail, AumApp.getString(R.string.host_domain_support))
    }

    fun getCarrier(activity: Activity): String {
        // Falls back to the not-available string when the telephony service is missing or reports
        // an empty operator name.
        val carrier = (activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""
        return carrier.ifEmpty { AumApp.getString(R.string.na) }
    }

    fun getNetworkType(activity: Activity): String {
        return AumApp.getString((activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let { connectivityManager ->
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Cellular is tested before Wi-Fi, so a network reporting both counts as mobile; with
            // no active network the capabilities are null and the result is the not-available
            // string.
            when {
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> R.string.support_data_mobile
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> R.string.support_data_wifi
                else -> R.string.na
            }
        })
    }

    fun sendReportToSupport(activity: TalravanActivity) {
        val address = getSupportMailAddress()
        val subject = AumApp.getString(R.string.support_bug_report_subject)
        // Without a logged-in account or user, the id shows as not available instead of failing.
        val accountId = AccountDao.get()?.user?.id?.let { "$it" } ?: AumApp.getString(R.string.na)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto data limits targets to email apps; the address goes as an array because
            // EXTRA_EMAIL expects one.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, getReportText(accountId, activity))
        }

        try {
            activity.startActivity(Intent.createChooser(intent, subject))
        } catch (exception: ActivityNotFoundException) {
            // If no activity can take the intent, a notification tells the user there is no email
            // client instead of letting the exception escape.
            NotificationHelper.displayNotification(R.string.error_no_email_client)
        }
    }
}

/*
 * Sends and receives in-app broadcasts whose action is the package name followed by a key, so the
 * register and throw calls must pass the same key. Receivers are registered on the application
 * context as not exported. Sent intents are limited to this package, and unregistering also goes
 * through the application context.
 */
package com.zenneto.helper

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.zenneto.AumApp
import java.io.Serializable

object BroadcastHelper {

    /**
     * Each map is keyed by receiver, so a receiver appears once per map. To listen for two keys,
     * pass two maps.
     */
    fun registerBroadcast(vararg broadcasts: HashMap<out BroadcastReceiver?, String>) {
        for (broadcast in broadcasts) {
            broadcast.forEach { (receiver, key) ->
                // A receiver not created yet is skipped.
                if (receiver != null) ContextCompat.registerReceiver(
                    AumApp.context, receiver,
                    IntentFilter(AumApp.context.packageName + key),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    fun unregisterBroadcast(vararg receivers: BroadcastReceiver?) {
        // Stops at the first receiver that was not registered; null receivers are skipped
        try {
            for (receiver in receivers) {
                receiver?.let { AumApp.context.unregisterReceiver(it) }
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Values that are null, or of a type other than String, Int, Long, Boolean or Serializable,
     * match no branch and are left out. A null or empty map sends the intent with no extras.
     */
    fun throwBroadcast(broadcastKey: String, extras: Map<String, Any?>? = null) {
        val intent = Intent(AumApp.context.packageName + broadcastKey)
        intent.setPackage(AumApp.context.packageName)
        if (extras?.isNotEmpty() == true) {
            for ((key, value) in extras.entries) {
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                }
            }
        }
        AumApp.context.sendBroadcast(intent)
    }
}

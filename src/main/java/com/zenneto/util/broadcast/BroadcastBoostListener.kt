/*
 * Bridges two local broadcast actions to the boost flow of a LoggedActivity while that activity is
 * resumed. Both receivers are rebuilt in onStart, handed to BroadcastHelper in onResume as
 * receiver-to-action maps ("BOOST", "BOOST_RESULT") and released in onPause, so they react only
 * between resume and pause. A "BOOST" broadcast that carries a buy source makes BoostHelper set up
 * the click action, while a "BOOST_RESULT" broadcast shows the result through BoostHelper whatever
 * its extras hold.
 */
package com.zenneto.util.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.network.TrackerHelper
import com.zenneto.ui.LoggedActivity

class BroadcastBoostListener(val activity: LoggedActivity): DefaultLifecycleObserver {

    var mHandleBoost: BroadcastReceiver? = null
    var mHandleBoostResult: BroadcastReceiver? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        mHandleBoost = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                intent.extras?.let {
                    // From API 33 the typed getSerializable overload is used, and older versions
                    // use the untyped one with a safe cast, so a missing or differently typed
                    // extra yields null and the broadcast is ignored.
                    val buySource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("BUY_SOURCE_VALUE", TrackerHelper.BuySourceValue::class.java)
                    }
                    else it.getSerializable("BUY_SOURCE_VALUE") as? TrackerHelper.BuySourceValue

                    buySource?.let { value ->
                        BoostHelper.setActionOnClick(activity, value)
                    }
                }
            }
        }

        mHandleBoostResult = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                BoostHelper.showBSDResult(activity)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleBoost to "BOOST"),
            hashMapOf(mHandleBoostResult to "BOOST_RESULT")
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        BroadcastHelper.unregisterBroadcast(mHandleBoost, mHandleBoostResult)
    }
}

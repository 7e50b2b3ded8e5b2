/*
 * Turns two local broadcasts into refresh flags on the observed fragment, acting only when that
 * fragment is the matching subclass. Receivers are created in onStart, registered with their
 * action names in onResume and unregistered in onPause, so broadcasts sent while the fragment is
 * paused are not seen. Neither receiver reads the intent, and each one only sets a flag on the
 * fragment.
 */
package com.zenneto.util.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenneto.helper.BroadcastHelper
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.thread.ThreadListFragment

class BroadcastListListener(val fragment: BaseFragment): DefaultLifecycleObserver {

    var mHandleAccountSubStateModification: BroadcastReceiver? = null
    var mHandleUpdateLocalProductList: BroadcastReceiver? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        mHandleAccountSubStateModification = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only a ThreadListFragment has a view model with this flag, so for any other
                // BaseFragment the broadcast does nothing.
                if (fragment is ThreadListFragment) {
                    fragment.threadListScreenViewModel.needRefreshListAfterUnlock = true
                }
            }
        }

        mHandleUpdateLocalProductList = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Same pattern for HomeFragment: any other fragment ignores the product list
                // update.
                if (fragment is HomeFragment) {
                    fragment.needUpdateLocalProductList = true
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleAccountSubStateModification to "ACCOUNT_SUB_STATE_MODIFICATION"),
            hashMapOf(mHandleUpdateLocalProductList to "UPDATE_LOCAL_PRODUCT_LIST")
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        BroadcastHelper.unregisterBroadcast(mHandleAccountSubStateModification, mHandleUpdateLocalProductList)
    }

}

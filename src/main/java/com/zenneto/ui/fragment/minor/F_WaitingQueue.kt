/*
 * Shows a waiting-queue screen with a shop button and a log-out button, and hides the activity's
 * bottom navigation while it is visible. Each time the fragment is shown again after being hidden,
 * it requests the account again, and when the account callback reports success the screen closes
 * itself through back navigation. Failed requests change nothing, so the screen stays until it is
 * shown again or the user acts. accountCallback is lateinit and is only built in initCallbacks,
 * which must have run before onHiddenChanged(false) passes it to getAccount.
 */
package com.zenneto.ui.fragment.minor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.databinding.FMinorWaitingQueueBinding
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class F_WaitingQueue : F_Base() {

    lateinit var mActivity: Ac_Logged
    lateinit var bind: FMinorWaitingQueueBinding
    lateinit var accountCallback: Callback<ApiReturn>

    companion object {
        fun newInstance() : F_WaitingQueue{
            return F_WaitingQueue()
        }
    }
    // -------------------- LIFECYCLE -------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.bind = FMinorWaitingQueueBinding.inflate(inflater, container,false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)

        // A fragment created hidden leaves the bottom navigation alone here; onHiddenChanged sets
        // it when the fragment is shown.
        if(isHidden) return

        setActivityBottomNavigationVisibility(mActivity, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            setActivityBottomNavigationVisibility(mActivity, false)
            // The account is re-requested on every show, not on first creation.
            ApiCall.getAccount(accountCallback, true, true, true, true)
        } else {
            setActivityBottomNavigationVisibility(mActivity, true)
        }
    }

    // -------------------- LISTENERS ------------------------------
    override fun initOnClickListeners() {
        bind.apply {
            waitingQueueButton.setOnClickListener { mActivity.toShop() }
            waitingQueueDisconnect.setOnClickListener { mActivity.askLogOut() }
        }
    }

    override fun initCallbacks() {
        // ------------- API CALL -------------------
        accountCallback = object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only the "callbackSuccess" result acts, by leaving the screen; any other
                // returned string is ignored.
                when(ApiCallbackResponse.AccountCallback.onResponse(response)) {
                    "callbackSuccess" -> { mActivity.onBackPressed() }
                }
            }
            // Network failures are swallowed, and the screen stays open.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
        }
    }
}

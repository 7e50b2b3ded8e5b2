/*
 * Whether the sign-out request succeeds or fails, runs the deactivation callback when one was
 * given and otherwise calls the activity's signOut. Either way, exactly one of the two runs.
 */
package com.zenneto.ui

import com.zenneto.data.api.ApiReturn
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignOutCallback(private val deactivateAccountApiCall: (() -> Unit)?, private val activity: LoggedActivity) : Callback<ApiReturn> {

    override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
        deactivateAccountApiCall?.invoke() ?: run { activity.signOut() }
    }

    override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
        deactivateAccountApiCall?.invoke() ?: run { activity.signOut() }
    }
}

/*
 * Manages the voucher entry widgets. One method swaps a voucher link for the code field with a
 * timed fade. The other sends the code to the API, shows a loader and marks a filled field with a
 * turquoise outline.
 */
package com.zenneto.helper.shop

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.adopteunmec.androidmx.R
import com.zenneto.data.api.ApiReturn
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VoucherHelper {

    var deeplinkVoucherCode: String? = null

    fun clickOnVoucherLink(voucherLink: View, voucherEdittext: EditText) {
        // The += appends AllCaps to the field's existing filters, so typed letters become
        // uppercase. Each call adds one more copy of the filter.
        voucherEdittext.filters += InputFilter.AllCaps()

        // Runs on the main dispatcher because it touches views. The link toggle starts about 200
        // ms after the call, and the field toggle starts about 100 ms after that.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200L)
            AnimationHelper.viewToggleAlpha(voucherLink, false, 200L)
            delay(100L)
            AnimationHelper.viewToggleAlpha(voucherEdittext, true, 200L)
        }
    }

    fun validateVoucherCode(
        voucherCode: String,
        voucherLoader: View,
        voucherEdittext: EditText,
        postVoucherCallback: BaseCallback<ApiReturn>,
        moreViewBehaviour: (() -> Unit)?
    ) {
        // The loader is shown before the request is sent, and nothing in this method hides it
        // again.
        voucherLoader.visibility = View.VISIBLE
        ApiCall.postVoucher(voucherCode, postVoucherCallback)
        moreViewBehaviour?.invoke()
        // The outline is applied only when the field holds at least one character, and it is
        // applied right after sending, not on the result. An empty field keeps its current
        // background.
        if (voucherEdittext.text.toString().count() > 0) {
            voucherEdittext.background = ResourceExtension.getDrawable(R.drawable.bg_button_rounded_stroke_turquoise)
        }
    }
}

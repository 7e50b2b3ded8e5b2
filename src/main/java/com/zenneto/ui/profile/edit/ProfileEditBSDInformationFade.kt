/*
 * Fades the information view in over 500 ms, keeps it five seconds, then fades it to GONE.
 */
package com.zenneto.ui.profile.edit

import android.view.View
import com.zenneto.helper.animation.AnimationHelper
import kotlinx.coroutines.delay

suspend fun ProfileEditBSD.toggleInformationAlphaAfterDelay() {
    AnimationHelper.toggleAlphaAnimation(500, View.VISIBLE, bind.information)
    delay(5000)
    AnimationHelper.toggleAlphaAnimation(500, View.GONE, bind.information)
}

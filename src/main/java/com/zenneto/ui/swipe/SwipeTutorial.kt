/*
 * Waits two seconds, plays the EffectHelper bounds effect on the top card, then records in
 * preferences that the tutorial ran.
 */
package com.zenneto.ui.swipe

import com.zenneto.cardswipe.helper.EffectHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import kotlinx.coroutines.delay

suspend fun SwipeFragment.showSwipeTutorial(){
    delay(2000L)

    EffectHelper.boundsEffect(topCard)
    SharedPreferencesHelper.get().edit().putBoolean("Pref_swipe_tuto", true).apply()
}

package com.zenneto.ui.fragment.logged.secondary

import com.zenneto.cardswipe.helper.EffectHelper
import kotlinx.coroutines.delay

class InitCardsDelayAction(private val fragment: F_Swipe)
{
    suspend fun run()
    {
        // Cancelling the coroutine during this wait skips both the effect and the saved flag.
        delay(2000)
        EffectHelper.boundsEffect(fragment.topCard)
        // Remember that the swipe tutorial effect has been shown
        fragment.sharedPref.edit().putBoolean("Pref_swipe_tuto", true).apply()
    }

}

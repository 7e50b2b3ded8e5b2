/*
 * Sets registration views fully transparent at once, then fades them back in with a duration of
 * 200; next fades them out with the same duration, and AnimationHelper applies both changes.
 */
package com.zenneto.helper.registration

import android.view.View
import com.zenneto.helper.animation.AnimationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RegistrationAnimationHelper {

    fun init(views: Array<View>) {
        AnimationHelper.withAlphaAnimation(0f, 0, *views)

        // Fade the views back in on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // The fade-in runs in a launched coroutine on the main dispatcher, so it starts after
            // init returns, following the instant hide.
            AnimationHelper.withAlphaAnimation(1f, 200, *views)
        }
    }

    fun next(views: Array<View>) {
        AnimationHelper.withAlphaAnimation(0f, 200, *views)
    }
}

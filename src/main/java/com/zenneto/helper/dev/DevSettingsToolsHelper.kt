/*
 * Counts taps toward showing dev settings. Once devVisible is set, further taps do nothing.
 */
package com.zenneto.helper.dev

import com.adopteunmec.androidmx.R
import com.zenneto.helper.notification.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DevSettingsToolsHelper {

    var devClick = 0
    var devVisible = false

    fun devClick() {
        if (devVisible) return
        devClick++
        if (devClick >= 5) {
            devVisible = true
            NotificationHelper.displayNotification(R.string.dev_display)
        }
        // Every tap schedules its own reset 2 s later, so five taps must fall within 2 s of the
        // first counted one.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            devClick = 0
        }
    }

}

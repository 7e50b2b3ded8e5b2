package com.zenneto.helper

import android.app.PendingIntent

object IntentHelper {

    /**
     * Exactly one mutability flag is always added; immutable is the default.
     */
    fun getPendingIntentFlags(flags: Int, isMutable: Boolean = false): Int =
        if (isMutable) flags or PendingIntent.FLAG_MUTABLE
        else flags or PendingIntent.FLAG_IMMUTABLE
}

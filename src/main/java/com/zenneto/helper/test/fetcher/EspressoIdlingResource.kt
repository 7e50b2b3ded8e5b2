package com.zenneto.helper.test.fetcher

import androidx.test.espresso.idling.CountingIdlingResource

object EspressoIdlingResource {
    @JvmField
    val mCountingIdlingResource = CountingIdlingResource("GLOBAL")

    // No-op: the idling counter is not updated in this build
    fun increment() {
    }

    // No-op: the idling counter is not updated in this build
    fun decrement() {
    }
}

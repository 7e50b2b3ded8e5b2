/*
 * Supplies ViewModel creation extras from the given producer, or the activity's default extras
 * when there is no producer.
 */
package com.zenneto.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val activity: ComponentActivity,
    private val extrasProducer: (() -> CreationExtras)?
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

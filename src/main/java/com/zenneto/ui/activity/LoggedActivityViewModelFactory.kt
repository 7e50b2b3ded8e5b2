/*
 * Returns the activity's default ViewModelProvider.Factory, reading it again from the activity on
 * every invocation.
 */
package com.zenneto.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoggedActivityViewModelFactory(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}

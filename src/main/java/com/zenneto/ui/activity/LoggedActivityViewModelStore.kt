/*
 * Returns the activity's own ViewModelStore on each call, so the view models stay scoped to that
 * activity.
 */
package com.zenneto.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoggedActivityViewModelStore(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}

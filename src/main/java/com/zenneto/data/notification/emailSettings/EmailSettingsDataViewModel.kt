package com.zenneto.data.notification.emailSettings

import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import java.util.HashMap
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmailSettingsDataViewModel @Inject constructor(private val emailSettingsRepository: EmailSettingsRepository): BaseDataViewModel<Any>()  {

    fun getEmailSettings() {
        viewModelScope.launch {
            // Every value the flow emits, not just the last, is cleaned and posted.
            emailSettingsRepository.getEmailSettings(ResultState.Action.GET_EMAIL_SETTINGS).collect { emailSettings ->
                postViewModelDataToLiveData(getCleanedResult(emailSettings))
            }
        }
    }

    fun sendEmailSettings(emailSettings: HashMap<String, Int>) {
        viewModelScope.launch {
            emailSettingsRepository.postEmailSettings(ResultState.Action.POST_EMAIL_SETTINGS, emailSettings).collect { result ->
                postViewModelDataToLiveData(getCleanedResult(result))
            }
        }
    }

    /**
     * Set at once (the results are collected on the main thread): the result state is shared with
     * the account's, and a posted value would be dropped by a later post before its dispatch.
     */
    private fun postViewModelDataToLiveData(result: Result<Any>?) {
        resultStateLiveData.value = result
    }
}

/*
 * Handles each result from an account edit flow. The cleaned result is posted to the view model.
 * When fromEditBSD is set, an editing-state event is posted as well. After a password edit, a new
 * auth token is requested using the returned email and the new password.
 */
package com.zenneto.data.account

import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.helper.kotlin.Let
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EditAccountCollector<T>(private val viewModel: AccountDataViewModel, private val fromEditBSD: Boolean, private val action: ResultState.Action, private val params: HashMap<String, String>): FlowCollector<Result<Account>> {

    override suspend fun emit(result: Result<Account>) {
        viewModel.postViewModelDataToLiveData(viewModel.getCleanedResult(result))

        if (fromEditBSD) {
            // Any status other than SUCCESS is reported as ERROR.
            viewModel.eventsLiveData.postValue(Event(Events.OnProfileEditingStateModified(if (result.status == ResultState.Status.SUCCESS) AccountDataViewModel.EditingState.SAVED else AccountDataViewModel.EditingState.ERROR)))
        }

        if (action == ResultState.Action.EDIT_ACCOUNT_PASSWORD) {
            // This runs only when both the returned email and params["password_new"] are present.
            // The token request is launched in viewModelScope, so emit does not wait for it.
            Let.bothLet(result.data?.email, params["password_new"]) { email: String, password: String ->
                viewModel.viewModelScope.launch { viewModel.authTokenRepository.postAuthToken(email, password) }
            }
        }
    }
}

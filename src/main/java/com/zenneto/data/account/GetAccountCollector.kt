/*
 * Posts every account fetch result to the view model's LiveData, after the view model has cleaned
 * it. The type parameter T is not used.
 */
package com.zenneto.data.account

import com.zenneto.data.Result
import kotlinx.coroutines.flow.FlowCollector

class GetAccountCollector<T>(private val viewModel: AccountDataViewModel): FlowCollector<Result<Account>> {

    override suspend fun emit(result: Result<Account>) {
        viewModel.postViewModelDataToLiveData(viewModel.getCleanedResult(result))
    }

}

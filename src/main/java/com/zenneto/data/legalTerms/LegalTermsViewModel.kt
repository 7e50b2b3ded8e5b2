package com.zenneto.data.legalTerms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.ui.home.HomeViewModel
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LegalTermsViewModel @Inject constructor(private val legalTermsRepository: LegalTermsRepository) : BaseDataViewModel<LegalTerms>() {

    fun initFromHomeViewModel(home: MutableLiveData<HomeViewModel.Home>) {
        data.observeForever {
            // Every new value puts this view model into the current Home and reposts the same
            // object so observers of home fire; nothing is set while home has no value.
            home.value?.legalTerms = this
            home.postValue(home.value)
        }

        getLegalTerms()
    }

    private fun getLegalTerms() {
        viewModelScope.launch {
            legalTermsRepository.getLegalTerms(ResultState.Action.GET_LEGAL_TERMS)
                .collect { result ->
                    postViewModelDataToLiveData(getCleanedResult(result))
                }
        }
    }

    fun acceptLegalTerms() {
        viewModelScope.launch {
            legalTermsRepository.postLegalTerms(ResultState.Action.POST_LEGAL_TERMS)
                .collect { result ->
                    postViewModelDataToLiveData(getCleanedResult(result))
                }
        }
    }

    private fun postViewModelDataToLiveData(result: Result<LegalTerms>) {
        // A result without data still updates the state, but the last terms stay in place. Set
        // at once (collected on the main thread): the home's result state is shared with its
        // lists, and a posted value would be replaced by theirs before it is seen.
        result.data?.let {
            dataLiveData.value = it
        }
        resultStateLiveData.value = result
    }
}

/*
 * Loads in-app promos from the repository in a coroutine and exposes each non-null result list as
 * LiveData. Once linked to the logged view model's data, each new list makes this view model
 * re-announce itself through that data.
 */
package com.zenneto.uimvvm.shop.inappPromo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.shop.inapp.promo.InappPromo
import com.zenneto.data.shop.inapp.promo.InappPromoRepository
import com.zenneto.uimvvm.LoggedViewModel
import kotlinx.coroutines.launch

class InappPromoViewModel(
    private val inappPromoRepository : InappPromoRepository
) : ViewModel() {

    private val _inappPromos = MutableLiveData<List<InappPromo>>()
    val inappPromos: LiveData<List<InappPromo>> get() = _inappPromos

    fun initFromLoggedViewModel(data: MutableLiveData<LoggedViewModel.Data>) {
        // Fires on every new list, and right away if a list is already set.
        this.inappPromos.observeForever {
            data.value?.setInappPromo(this)
            // Re-sets the same object so that observers of data are notified again.
            data.value = data.value
        }
    }

    fun getInappPromos(forceRefresh : Boolean) {
        viewModelScope.launch {
            // Every emission is posted in order until viewModelScope is cancelled.
            inappPromoRepository.getInappPromos(forceRefresh,ResultState.Action.GET_INAPP_PROMO).collect {
                postInappPromosToLiveData(it)
            }
        }
    }

     fun postInappPromosToLiveData(result : Result<List<InappPromo>>) {
        // A result with null data is skipped, so the previous list stays.
        result.data?.let {
            _inappPromos.value = it
            _inappPromos.postValue(_inappPromos.value)
        }
    }

}

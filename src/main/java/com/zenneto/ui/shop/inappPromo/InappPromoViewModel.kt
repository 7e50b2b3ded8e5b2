package com.zenneto.ui.shop.inappPromo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.shop.inapp.promo.InappPromo
import com.zenneto.data.shop.inapp.promo.InappPromoRepository
import com.zenneto.ui.LoggedViewModel
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel containing a single liveData with an [InappPromo] list used to promote inApp ( vip / tokens / etc ...) at a reduce price.
 *
 * This viewModel doesn't contains logic for payment, only data loading
 */
@HiltViewModel
class InappPromoViewModel @Inject constructor(val inappPromoRepository: InappPromoRepository) : BaseDataViewModel<List<InappPromo>>() {

    /**
     * Copies every new promo list into the logged data, then reassigns the same value so its
     * observers are notified of the in-place change.
     */
    fun initFromLoggedViewModel(loggedData: MutableLiveData<LoggedViewModel.LoggedData>) {
        data.observeForever {
            loggedData.value?.inappPromo = this
            loggedData.value = loggedData.value
        }
    }

    /**
     * Set the list of [InappPromo] available at this moment in LiveDataBase from Database.
     *
     * @param forceRefresh ensure that the list is refresh from network
     */
    fun getInappPromos(forceRefresh: Boolean) {
        // Collection runs until the flow completes or the ViewModel is cleared.
        viewModelScope.launch {
            inappPromoRepository.getInappPromos(forceRefresh, ResultState.Action.GET_INAPP_PROMO)
                .collect { postInappPromosToLiveData(it) }
        }
    }

    /**
     * Use result data to post promo list to livedata
     *
     * @param result Flow's result of InappPromo list from Server
     */
    fun postInappPromosToLiveData(result: Result<List<InappPromo>>) {
        // Set result in liveData
        val data = result.data
        // A result without data, such as loading or failure, keeps the list already shown.
        if (data != null) {
            dataLiveData.value = data
            dataLiveData.postValue(dataLiveData.value)
        }
    }
}

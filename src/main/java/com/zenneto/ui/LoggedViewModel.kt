/*
 * Holds one LoggedData whose InappPromoViewModel is built from the injected repository and
 * published in init before being handed the same LiveData. getInappPromos forwards to it only when
 * a stored account exists and canGoShop() is true; otherwise nothing happens.
 */
package com.zenneto.ui

import com.zenneto.data.account.AccountDao
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.shop.inapp.promo.InappPromoRepository
import com.zenneto.ui.shop.inappPromo.InappPromoViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoggedViewModel @Inject constructor(val inappPromoRepository: InappPromoRepository) : BaseDataViewModel<LoggedViewModel.LoggedData>() {

    inner class LoggedData {
        var inappPromo: InappPromoViewModel? = null
    }

    init {
        LoggedData().also {
            it.inappPromo = InappPromoViewModel(inappPromoRepository)
            dataLiveData.value = it
            it.inappPromo?.initFromLoggedViewModel(dataLiveData)
        }
    }

    fun getInappPromos(forceRefresh: Boolean = false) {
        AccountDao.get()?.let {
            if (it.canGoShop()) {
                dataLiveData.value?.inappPromo?.getInappPromos(forceRefresh)
            }
        }
    }
}

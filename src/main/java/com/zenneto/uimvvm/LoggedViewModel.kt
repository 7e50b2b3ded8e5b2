/*
 * Holds the logged area's shared data, an in-app promo sub-model, in a LiveData. The init block
 * creates the promo model and publishes it, then hands it the same LiveData through
 * initFromLoggedViewModel. That call must come after the assignment. getInappPromos fetches only
 * when the account is allowed in the shop.
 */
package com.zenneto.uimvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenneto.data.shop.inapp.promo.InappPromoRepository
import com.zenneto.data.user.account.AccountDao
import com.zenneto.uimvvm.shop.inappPromo.InappPromoViewModel

class LoggedViewModel(private val inappPromoRepository: InappPromoRepository) : ViewModel() {

    private val _data = MutableLiveData<Data>()
    val data : LiveData<Data>
    get() = _data

    inner class Data {
        var inappPromo: InappPromoViewModel? = null
    }

    init {
        _data.value = Data().apply {
            inappPromo = InappPromoViewModel(inappPromoRepository)
        }
        // Runs after _data.value is set; earlier, the safe call would find null and skip the
        // hand-off.
        _data.value?.inappPromo?.initFromLoggedViewModel(_data)
    }

    fun getInappPromos(forceRefresh: Boolean = false) {
        // If AccountDao.get() is null or canGoShop is false, nothing is fetched; forceRefresh is
        // passed through unchanged.
        if(AccountDao.get()?.canGoShop() == true) _data.value?.inappPromo?.getInappPromos(forceRefresh)
    }

}

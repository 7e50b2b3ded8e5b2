/*
 * For any HTTP response, parses the body's first item with its included data into an account and
 * stores it with AccountDao.update(…, true). A null body or missing item passes null to update,
 * and failures are ignored.
 */
package com.zenneto.ui

import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.helper.parser.ParserAccountUser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopAccountCallback : Callback<ApiReturn> {
    override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
        AccountDao.update(response.body()?.getFirstItem()?.let {
            ParserAccountUser.parseAccount(it, response.body()?.getIncluded())
        }, true)
    }

    override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
        // Nothing to do on failure
    }
}

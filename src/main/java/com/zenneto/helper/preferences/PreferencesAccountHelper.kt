package com.zenneto.helper.preferences

import com.zenneto.data.account.Account

/**
 * Account values kept in the preferences ("Pref_User_*"), readable without opening Realm.
 */
object PreferencesAccountHelper {

    private const val USER_ID = "Pref_User_Id"
    private const val USER_LOGIN = "Pref_User_Login"
    private const val USER_SEX = "Pref_User_Sex"

    /**
     * The login is kept after sign-out to prefill the launch screen; id and sex are replaced.
     */
    fun saveAccountPref(account: Account?) {
        if (account == null) return
        SharedPreferencesHelper.get().edit().apply {
            putLong(USER_ID, account.id)
            account.email?.let { putString(USER_LOGIN, it) }
            // -1 means the account was stored without its user; the known sex is kept then.
            if (account.sex != -1) putInt(USER_SEX, account.sex)
        }.apply()
    }

    fun removeAccountPref() {
        SharedPreferencesHelper.get().edit()
            .remove(USER_ID)
            .remove(USER_SEX)
            .apply()
    }

    // sex: 0 man, 1 woman, -1 unknown
    fun isAccountBoy(): Boolean = SharedPreferencesHelper.get().getInt(USER_SEX, -1) == 0

    val isAccountBoy: Boolean
        @JvmName("getAccountBoy") get() = isAccountBoy()

    fun isAccountGirl(): Boolean = SharedPreferencesHelper.get().getInt(USER_SEX, -1) == 1
}

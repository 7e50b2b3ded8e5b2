package com.zenneto.data.api

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp

/**
 * Salt of the X-Aum-Token header, set per country and API environment in the resources.
 */
class ApiSalt {
    fun getSalt(country: String, environment: String): String {
        return AumApp.context.getString(R.string.api_salt, country, environment)
    }
}

/*
 * Asks a MIUI system class, through reflection, whether this package is preinstalled, and caches
 * the answer in state so the lookup runs once. A missing class or any other failure is logged and
 * stored as false.
 */
package com.zenneto.helper

import android.annotation.SuppressLint
import com.zenneto.helper.log.LogHelper

object XiaomiHelper {

    /**
     * Null means not yet checked.
     */
    private var state: Boolean? = null

    fun isPreinstallApp() : Boolean {
        if (state == null) {
            state = try {
                @SuppressLint("PrivateApi")
                val c = Class.forName("miui.os.MiuiInit")
                val method = c.getMethod("isPreinstalledPAIPackage", String::class.java)
                method.invoke(null, "com.adopteunmec.androidmx") as Boolean
            } catch (e: ClassNotFoundException) {
                LogHelper.e("XiaomiHelper/isPreinstallApp", e.toString())
                false
            } catch (e: Exception) {
                LogHelper.e("XiaomiHelper/isPreinstallApp", e.toString())
                false
            }
        }

        return state ?: false

    }
}

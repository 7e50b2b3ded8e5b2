package com.zenneto.data.application

import com.zenneto.data.account.AccountDao
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmDeleteAll
import com.zenneto.extension.realmInsertOrUpdate
import com.zenneto.helper.preferences.SharedPreferencesHelper
import io.realm.kotlin.ext.isValid

/**
 * Stored application config (GET applications/android) and the module switches read from it.
 * Every module check reads the stored row, so a module is off until the application was fetched.
 */
object ApplicationDao {

    fun get(): Application? {
        val realmInstance = Application().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query(Application::class, "TRUEPREDICATE").first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

    fun update(data: Application?) {
        data?.realmInsertOrUpdate()
    }

    fun delete() {
        Application().realmDeleteAll()
    }

    /**
     * Upload limit in bytes; 10 MiB while no application is stored.
     */
    val configUploadMaxSize: Long
        get() = get()?.configUploadMaxSize ?: (1024 * 1024 * 10).toLong()

    /**
     * The dev settings can invert some modules ("Debug_ModuleInverse_<name>") to try both states.
     */
    private fun inverse(module: String): Boolean =
        SharedPreferencesHelper.get().getBoolean("Debug_ModuleInverse_$module", false)

    fun isModulePaymentEnable(): Boolean = get()?.modulePayment ?: false

    fun isModuleHashtagsEnable(): Boolean = get()?.moduleHashtags ?: false

    /**
     * The loop needs both the server module and the account feature.
     */
    fun isModuleLoopEnable(): Boolean =
        ((get()?.moduleLoop ?: false) && (AccountDao.get()?.features?.loop ?: false)) xor inverse("loop")

    fun isModuleCyrilEnable(): Boolean = (isModuleLoopEnable() && (get()?.moduleCyril ?: false)) xor inverse("cyril")

    fun isModuleSmartphotoEnable(): Boolean = get()?.moduleSmartphoto ?: false

    fun isModuleAstroLoveEnable(): Boolean = get()?.moduleAstroLove ?: false

    fun isModuleUserRatingEnable(): Boolean = get()?.moduleUserRating ?: false

    fun isModuleUserRatingStatsEnable(): Boolean = isModuleUserRatingEnable() && (get()?.moduleUserRatingStats ?: false)

    fun isModuleMatchingSurveyEnable(): Boolean = get()?.moduleMatchingSurvey ?: false

    fun isModuleThreadAudioEnable(): Boolean = get()?.moduleThreadAudio ?: false

    fun isModuleSecretAdmirersEnable(): Boolean = get()?.moduleSecretAdmirers ?: false

    /**
     * Boost is offered to men's accounts only (sex 0); no stored account gives false.
     */
    fun isModuleBoostEnable(): Boolean = (get()?.moduleBoost ?: false) && AccountDao.get()?.sex == 0

    fun isModuleVouchersEnable(): Boolean = (get()?.moduleVouchers ?: false) xor inverse("vouchers")

    fun isModuleFaqLinksEnable(): Boolean = (get()?.moduleFaqLinks ?: false) xor inverse("faq_links")

    val isModuleFaqLinksEnable: Boolean
        @JvmName("getModuleFaqLinksEnable") get() = isModuleFaqLinksEnable()

    fun isModuleLegacyCharmEnabled(): Boolean = (get()?.moduleLegacyCharm ?: false) xor inverse("legacy_charm")

    fun isModuleMutualAgreementEnabled(): Boolean = (get()?.moduleMutualAgreement ?: false) xor inverse("mutual_agreement")

    fun isModuleUserCanDeleteAccountEnable(): Boolean =
        (get()?.moduleUserCanDeleteAccount ?: false) xor inverse("user_can_delete_account")
}

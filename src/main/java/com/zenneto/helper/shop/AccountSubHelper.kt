/*
 * Fills the subscription section of the account screen binding from the Account's subscription,
 * showing or hiding each block. The payment-dependent setters only ever set views to VISIBLE, so
 * hideShopAndSub has to reset them first. setMySubBlocVisibility reads four inner blocks, so it
 * must run after their setters.
 */
package com.zenneto.helper.shop

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FAccountBinding
import com.zenneto.extension.StringExtension
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.TimestampHelper

object AccountSubHelper {

    fun hideShopAndSub(bind: FAccountBinding) {
        bind.accountShopButton.visibility = View.GONE
        bind.accountMySubBloc.visibility = View.GONE
        bind.accountSubModify.visibility = View.GONE
    }

    fun setShopButtonVisibility(bind: FAccountBinding, account: Account?) {
        if (ApplicationModuleHelper.isModulePaymentEnable()) {
            // A null account or subscription counts as having no subscription. This method never
            // sets the button back to GONE.
            val hasSub = account?.subscription?.hasSub ?: false

            if (!hasSub) {
                bind.accountShopButton.visibility = View.VISIBLE
            }
        }
    }

    fun setSubNameVisibility(bind: FAccountBinding, account: Account?) {
        val subName = account?.subscription?.name
        val charming = account?.subscription?.charms
        val period = account?.subscription?.period

        // Any other period, including null, gives 0, which hides the charms-per-period line
        // further down.
        val interval = when (period) {
            "daily" -> R.plurals.day
            "weekly" -> R.plurals.week
            "monthly" -> R.plurals.month
            else -> 0
        }

        val accountSubNameBloc = bind.accountSubNameBloc

        if (account?.subscription?.hasSub == true && !subName.isNullOrEmpty()) {
            bind.accountSubName.text = subName
            accountSubNameBloc.visibility = View.VISIBLE
        } else {
            accountSubNameBloc.visibility = View.GONE
        }

        val accountSubCharmsByPeriod = bind.accountSubCharmsByPeriod

        // For example, charming 3 with a weekly period passes 3, the charm plural for 3 and the
        // week plural for 3 into the format string.
        if (account?.subscription?.hasSub == true && charming != null && interval != 0) {
            accountSubCharmsByPeriod.text = AumApp.getString(R.string.account_sub_charms_by_period, charming, AumApp.getQuantityString(R.plurals.charm, charming), AumApp.getQuantityString(interval, charming))
            accountSubCharmsByPeriod.visibility = View.VISIBLE
        } else {
            accountSubCharmsByPeriod.visibility = View.GONE
        }
    }

    fun setShopAccessVisibility(bind: FAccountBinding, account: Account?) {
        if (ApplicationModuleHelper.isModulePaymentEnable()) {
            val hasSub = account?.subscription?.hasSub ?: false
            val isCharmsUnlimited = account?.subscription?.isCharmsUnlimited ?: false

            // The modify link appears only for subscribers whose charms are limited.
            if (hasSub && !isCharmsUnlimited) {
                bind.accountSubModify.text = StringExtension.underlineString(AumApp.getString(R.string.button_modify))
                bind.accountSubModify.visibility = View.VISIBLE
            }
        }
    }

    fun setSubExpirationVisibility(bind: FAccountBinding, account: Account?) {
        val subExpirationDate = getSubExpirationDate(account?.subscription?.until)

        val accountSubExpirationBloc = bind.accountSubExpirationBloc

        if (account?.subscription?.hasSub == true && !subExpirationDate.isNullOrEmpty()) {
            bind.accountSubExpiration.text = subExpirationDate
            accountSubExpirationBloc.visibility = View.VISIBLE
        } else {
            accountSubExpirationBloc.visibility = View.GONE
        }
    }

    fun setCharmsLeftVisibility(bind: FAccountBinding, account: Account?) {
        val charmsLeft = account?.subscription?.flashesStock ?: 0

        val accountSubCharmsBloc = bind.accountSubCharmsBloc

        // Because charmsLeft defaults to 0, the last test also passes for a null account. So the
        // block is hidden only when flashesStock is negative and the user has neither a
        // subscription nor unlimited charms.
        if (account?.subscription?.hasSub == true || account?.subscription?.isCharmsUnlimited == true || charmsLeft >= 0) {
            val accountSubCharmsNb = bind.accountSubCharmsNb

            if (account?.subscription?.isCharmsUnlimited == true) {
                accountSubCharmsNb.text = AumApp.getString(R.string.unlimited)
            } else {
                accountSubCharmsNb.text = charmsLeft.toString()
            }

            accountSubCharmsBloc.visibility = View.VISIBLE
        } else {
            accountSubCharmsBloc.visibility = View.GONE
        }
    }

    fun setExtraCharmsVisibility(bind: FAccountBinding, account: Account?) {
        val accountSubCharmsExtraBloc = bind.accountSubCharmsExtraBloc
        val charmsExtra = account?.subscription?.charmsExtra ?: 0

        // Zero, negative or missing extra charms hide the block.
        if (charmsExtra > 0) {
            bind.accountSubCharmsExtraNb.text = charmsExtra.toString()
            accountSubCharmsExtraBloc.visibility = View.VISIBLE
        } else {
            accountSubCharmsExtraBloc.visibility = View.GONE
        }
    }

    fun setBoostsLeftVisibility(bind: FAccountBinding, account: Account?) {
        val boostsLeft = account?.subscription?.boostsStock ?: 0

        val accountSubBoostsBloc = bind.accountSubBoostsBloc

        if (ApplicationModuleHelper.isModuleBoostEnable() && account?.canUseBoost() == true) {
            // A stock of -1 is shown as the unlimited text; any other value is shown as its
            // number.
            bind.accountSubBoostsNb.text = if (boostsLeft == -1) AumApp.getString(R.string.unlimited) else boostsLeft.toString()
            accountSubBoostsBloc.visibility = View.VISIBLE
        } else {
            accountSubBoostsBloc.visibility = View.GONE
        }
    }

    fun setMySubBlocVisibility(bind: FAccountBinding) {
        // The boosts block is not checked, so the container is hidden only when the name,
        // expiration, charms and extra-charms blocks are all not VISIBLE.
        bind.accountMySubBloc.visibility =
                if (bind.accountSubNameBloc.visibility != View.VISIBLE &&
                        bind.accountSubExpirationBloc.visibility != View.VISIBLE &&
                        bind.accountSubCharmsBloc.visibility != View.VISIBLE &&
                        bind.accountSubCharmsExtraBloc.visibility != View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun getSubExpirationDate(subExpiration: Long?): String? {
        // until is in seconds, so it is multiplied by 1000 before the comparison. For example, 100
        // becomes 100000 ms, which is before now, so the result is null and the expiration block
        // hides.
        return if (subExpiration == null || subExpiration * 1000 < System.currentTimeMillis()) {
            null
        } else {
            TimestampHelper.getDate(subExpiration, R.string.timestamp_date_format)
        }
    }
}

package com.zenneto.helper.boost

import android.animation.Animator
import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.boost.Boost
import com.zenneto.data.boost.BoostDao
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.databinding.HomeFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper.BSD_TYPE
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.ChoicesBSD
import com.zenneto.ui.base.dialog.MultipleChoiceDialog
import com.zenneto.ui.home.HomeFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Boost button of the home toolbar: its state, the click action, the counter of a running boost
 * and the result sheet once it ended. Shared by every call on this object, which holds the
 * running counter animation.
 */
object BoostHelper {
    var counterAnimator: Animator? = null

    enum class BoostState {
        ACTIVATE, NOT_ACTIVATE, NOT_ACTIVABLE, UNABLE
    }

    /**
     * Checks run in priority order: a disabled module always gives UNABLE, and a running boost
     * wins over every other condition.
     */
    fun getState(): BoostState {
        if (!ApplicationDao.isModuleBoostEnable()) return BoostState.UNABLE
        val boost = BoostDao.get()
        return when {
            boost?.isInActivity() == true -> BoostState.ACTIVATE
            // A missing Boost counts as outside the non-activable period.
            AccountDao.get()?.subscription?.canUseBoost() == true && boost?.isNonActivablePeriod() != true -> BoostState.NOT_ACTIVATE
            boost?.isNonActivablePeriod() == true -> BoostState.NOT_ACTIVABLE
            else -> BoostState.UNABLE
        }
    }

    private fun getHomeFragment(activity: LoggedActivity): HomeFragment? =
        FragmentHelper.findFragment(activity, "Home") as HomeFragment?

    fun setActionByState(activity: LoggedActivity, fragment: HomeFragment?, animation: Boolean = false) {
        val boost = BoostDao.get()
        when (getState()) {
            BoostState.ACTIVATE -> {
                setButtonVisibilityByState(fragment, BoostState.ACTIVATE)
                // The previous animator is handed over and its replacement kept, so only one
                // counter animator runs at a time.
                counterAnimator = AnimationHelper.animateCounter(
                    counterAnimator,
                    fragment?.bind?.homeBoostCounter,
                    boost?.maxDuration() ?: 0,
                    boost?.remainingDuration() ?: 0
                ) {
                    // Listeners are dropped before end() so that ending the animator does not
                    // run this block a second time; done first, as setActionByState below may
                    // store a new animator.
                    counterAnimator?.removeAllListeners()
                    counterAnimator?.end()
                    fragment?.bind?.let { comeBackToInitialState(it) }
                    setActionByState(activity, fragment)
                    showBSDResult(activity, fragment)
                    refreshAccount(activity)
                }
                AnimationHelper.animateHomeButton(fragment?.bind?.homeBoostIcon, fragment?.bind?.homeBoostCounter, false, false, animation)
            }
            BoostState.NOT_ACTIVATE -> {
                setButtonVisibilityByState(fragment, BoostState.NOT_ACTIVATE)
                AnimationHelper.animateHomeButton(fragment?.bind?.homeBoostIcon, fragment?.bind?.homeBoostCounter, true, false)
                showBSDResult(activity, fragment)
            }
            BoostState.NOT_ACTIVABLE -> setButtonVisibilityByState(fragment, BoostState.NOT_ACTIVABLE)
            BoostState.UNABLE -> setButtonVisibilityByState(fragment, BoostState.UNABLE)
        }
        // The toolbar is refreshed in every state.
        activity.toolbarAnimationForceRefresh()
    }

    /**
     * Click on the boost button (or a boost redirection): shows the running boost, starts the
     * boost flow, or tells when the next boost is available. The "BOOST" button lock taken by the
     * caller is released when the click ends here.
     */
    fun setActionOnClick(activity: LoggedActivity, buySourceValue: BuySourceValue, fragment: HomeFragment? = getHomeFragment(activity)) {
        when (getState()) {
            BoostState.ACTIVATE -> BoostBSDHelper.setBoostBSD(activity, BSD_TYPE.BOOST_ACTIVATED)
            BoostState.NOT_ACTIVATE -> {
                val bind = fragment?.bind
                if (bind != null) {
                    AnimationHelper.animateHomeButton(bind.homeBoostIcon, bind.homeBoostCounter, false, true) {
                        activity.boost(buySourceValue)
                    }
                } else {
                    activity.boost(buySourceValue)
                }
            }
            BoostState.NOT_ACTIVABLE -> {
                // With no stored boost the target is 0, so the remaining time is negative.
                val targetLong = BoostDao.get()?.nextAt ?: 0L
                val remainingTime = targetLong - System.currentTimeMillis()
                NotificationHelper.displayNotification(TimestampHelper.getFeatureNonActivableString(remainingTime, targetLong, R.string.boost_ttl_base))
                ActionLimiterHelper.releaseButton("BOOST")
            }
            BoostState.UNABLE -> ActionLimiterHelper.releaseButton("BOOST")
        }
    }

    /**
     * On resume: fetches the boost when none is stored, or takes the button back to the running
     * boost's state.
     */
    fun reactivateBoost(activity: LoggedActivity, fragment: HomeFragment?) {
        if (getState() != BoostState.UNABLE && BoostDao.get() == null) {
            ApiCall.getBoost(BaseCallback(activity, object : Callback<ApiReturnObject> {
                override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                    when (val status = response.getStatus()) {
                        CallbackStatus.SUCCESS -> {
                            val boost = response.body()?.data?.let { with(Parser) { it.parseBoost() } } ?: return
                            // The old row is replaced, so at most one Boost is kept.
                            BoostDao.deleteAll {
                                BoostDao.update(boost) {
                                    activity.toolbarAnimationForceRefresh()
                                    if (fragment != null) {
                                        setActionByState(activity, fragment, fragment.bind.homeBoostCounter.visibility != View.VISIBLE)
                                    }
                                    refreshAccount(activity)
                                }
                            }
                        }
                        CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                        else -> APIError.logWrongResponseParsing(status)
                    }
                }

                override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                    APIError.showFailureMessage(t)
                }
            }))
        } else if (getState() == BoostState.ACTIVATE && fragment != null) {
            setActionByState(activity, fragment, fragment.bind.homeBoostCounter.visibility != View.VISIBLE)
        }
    }

    /**
     * Callback of the boost activation: stores the new boost, shows it running and plans the
     * local push of its end. On error the button is released.
     */
    fun boostCallback(activity: LoggedActivity, homeFragment: HomeFragment?): BaseCallback<ApiReturnObject> =
        BaseCallback(activity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        refreshAccount(activity)
                        val boost = response.body()?.data?.let { with(Parser) { it.parseBoost() } } ?: run {
                            homeFragment?.bind?.let { comeBackToInitialState(it) }
                            ActionLimiterHelper.releaseButton("BOOST")
                            return
                        }
                        // The new boost's result is not shown yet.
                        boost.isResultShown = false
                        BoostDao.deleteAll {
                            BoostDao.update(boost) {
                                setActionByState(activity, homeFragment)
                                BoostBSDHelper.setBoostBSD(activity, BSD_TYPE.BOOST_ACTIVATED)
                                if (boost.remainingDuration() > 0) {
                                    LocalPushNotificationHelper.createLocalPushNotificationWithDelay(LocalPushNotification.Type.BOOST_FINISH, LocalPushNotificationHelper.DelayPushFrom.BOOST)
                                }
                            }
                        }
                    }
                    CallbackStatus.ERROR -> {
                        homeFragment?.bind?.let { comeBackToInitialState(it) }
                        ActionLimiterHelper.releaseButton("BOOST")
                        // After a refused activation, the boost is fetched again if none is
                        // stored.
                        reactivateBoost(activity, homeFragment)
                        APIError.showErrorMessage(response)
                    }
                    else -> {
                        homeFragment?.bind?.let { comeBackToInitialState(it) }
                        ActionLimiterHelper.releaseButton("BOOST")
                        APIError.logWrongResponseParsing(status)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                homeFragment?.bind?.let { comeBackToInitialState(it) }
                ActionLimiterHelper.releaseButton("BOOST")
                APIError.showFailureMessage(t)
            }
        })

    /**
     * Confirmation before using one boost.
     */
    fun askForUseOneBoost(activity: LoggedActivity, onAccept: () -> Unit, onCancel: () -> Unit) {
        var accepted = false
        MultipleChoiceDialog(
            activity,
            R.string.boost_reminder_desc,
            AumApp.getString(R.string.dialog_boost_activation),
            AumApp.getString(R.string.dialog_cancel),
            true,
            object : MultipleChoiceDialog.OnActionListener {
                override fun onFirstButtonClick() {
                    accepted = true
                    onAccept()
                }

                override fun onSecondButtonClick() {}

                // Told on every close: anything but the activation counts as a cancel.
                override fun onDismiss() {
                    if (!accepted) onCancel()
                }
            })
    }

    /**
     * Choice among the stored boost durations; the chosen count goes to [onSelected].
     */
    fun askForUseSeveralBoost(activity: LoggedActivity, onSelected: (Int) -> Unit, onCancel: () -> Unit) {
        var selected = false
        val choices = LinkedHashMap<String, (() -> Unit)?>()
        BoostDao.getAllDurations().sortedBy { it.count }.forEach { duration ->
            choices[AumApp.getString(R.string.shop_product, duration.count, AumApp.getString(R.string.boost))] = {
                selected = true
                onSelected(duration.count)
            }
        }

        ChoicesBSD(activity, AumApp.getString(R.string.boost_title)).apply {
            addChoicesWithString(choices)
            setOnDismissListener { if (!selected) onCancel() }
            show()
        }
    }

    /**
     * Same arguments as the NOT_ACTIVATE display.
     */
    fun comeBackToInitialState(binding: HomeFragmentBinding) {
        AnimationHelper.animateHomeButton(binding.homeBoostIcon, binding.homeBoostCounter, true, false)
    }

    /**
     * Refreshes the stored account (boost stock) then the toolbar. Failures are ignored.
     */
    fun refreshAccount(activity: LoggedActivity) {
        ApiCall.getAccount(BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (response.getStatus() == CallbackStatus.SUCCESS) {
                    AccountDao.update(response.body()?.firstItem?.let { with(ParserAccountUser) { it.parseAccount(response.body()?.included) } }, true)
                }
                activity.toolbarAnimationForceRefresh()
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
        }), false, false, false, false)
    }

    fun setButtonVisibilityByState(fragment: HomeFragment?, state: BoostState) {
        val bind = fragment?.bind ?: return
        when (state) {
            BoostState.ACTIVATE -> {
                bind.homeBoostContainer.visibility = View.VISIBLE
                bind.homeBoostContainer.alpha = 1f
            }
            BoostState.NOT_ACTIVATE,
            BoostState.NOT_ACTIVABLE -> {
                bind.homeBoostContainer.visibility = View.VISIBLE
                // A boost that cannot be activated yet stays visible, dimmed.
                bind.homeBoostContainer.alpha = if (state == BoostState.NOT_ACTIVATE) 1f else .5f
                bind.homeBoostCounter.visibility = View.GONE
            }
            // Only the container is hidden; the counter keeps its visibility.
            BoostState.UNABLE -> bind.homeBoostContainer.visibility = View.GONE
        }
    }

    /**
     * Opens the result sheet of the ended boost, once, while the app is shown.
     */
    fun showBSDResult(activity: LoggedActivity, fragment: HomeFragment? = getHomeFragment(activity)) {
        val boost = BoostDao.get()
        if (AumApp.activityVisible && boost != null && boost.needShowResult() && !BoostBSDHelper.isResultBSDVisible()) {
            BoostBSDHelper.setBoostBSD(activity, BSD_TYPE.BOOST_RESULT)
        }
    }
}

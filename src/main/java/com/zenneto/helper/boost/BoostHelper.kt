package com.zenneto.helper.boost

import android.animation.Animator
import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmHelper.Boost
import com.zenneto.databinding.HomeFragmentBinding
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.logged.menu.HomeFragment
import retrofit2.Response

/**
 * Shared by every call on this object. It holds the running boost counter animation.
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
        return if (ApplicationModuleHelper.isModuleBoostEnable()) {
            if (Boost.getBoost()?.isInActivity() == true) BoostState.ACTIVATE
            else {
                // A missing Boost counts as outside the non-activable period, since null is not
                // equal to true.
                if (Account.account?.canUseBoost() == true && Boost.getBoost()?.isNonActivablePeriod() != true) {
                    BoostState.NOT_ACTIVATE
                } else {
                    if (Boost.getBoost()?.isNonActivablePeriod() == true) BoostState.NOT_ACTIVABLE
                    else BoostState.UNABLE
                }
            }
        } else BoostState.UNABLE
    }

    fun setActionByState(activity: Ac_Logged, fragment: HomeFragment?, animation: Boolean = false) {
        val boost = Boost.getBoost()
        when (getState()) {
            BoostState.ACTIVATE -> {
                setButtonVisibilityByState(fragment, BoostState.ACTIVATE)
                // animateCounter receives the previous animator and its return value replaces it,
                // so only one counter animator is held at a time.
                counterAnimator = AnimationHelper.animateCounter(
                    counterAnimator,
                    fragment?.bind?.homeBoostCounter,
                    boost?.maxDuration() ?: 0,
                    boost?.remainingDuration() ?: 0,
                    {
                        if (fragment != null) {
                            comeBackToInitialState(fragment.bind!!)
                        }
                        setActionByState(activity, fragment)
                        showBSDResult(activity, fragment)
                        ApiCall.getAccount(accountCallback(activity), reset=false, me=false, blocked=false, customizationData=false)
                        // Listeners are dropped before end() so that ending the animator does not
                        // fire this completion block a second time.
                        counterAnimator?.removeAllListeners()
                        counterAnimator?.end()
                    })
                AnimationHelper.animateHomeButton(
                    fragment?.bind?.homeBoostIcon,
                    fragment?.bind?.homeBoostCounter,
                    false,
                    false,
                    animation
                )
            }
            BoostState.NOT_ACTIVATE -> {
                setButtonVisibilityByState(fragment, BoostState.NOT_ACTIVATE)
                AnimationHelper.animateHomeButton(
                    fragment?.bind?.homeBoostIcon,
                    fragment?.bind?.homeBoostCounter,
                    true,
                    false
                )
                showBSDResult(activity, fragment)
            }
            BoostState.NOT_ACTIVABLE -> {
                setButtonVisibilityByState(fragment, BoostState.NOT_ACTIVABLE)
            }
            BoostState.UNABLE -> {
                setButtonVisibilityByState(fragment, BoostState.UNABLE)
            }
        }
        // The toolbar is refreshed in every state.
        activity.toolbarAnimationForceRefresh()
    }

    fun setActionOnClick(activity: Ac_Logged, homeFragment: HomeFragment) {
        when (getState()) {
            BoostState.ACTIVATE -> {
                BoostBSDHelper.setBoostBSD(activity, homeFragment, BSDQueueHelper.BSD_TYPE.BOOST_ACTIVATED)
            }
            // The lock is kept until the activation call answers. boostCallback releases it on
            // error and on failure.
            BoostState.NOT_ACTIVATE -> {
                AnimationHelper.animateHomeButton(
                    homeFragment.bind.homeBoostIcon,
                    homeFragment.bind.homeBoostCounter,
                    false,
                    true
                ) {
                    activity.boost(false)
                }
            }
            BoostState.NOT_ACTIVABLE -> {
                // With no stored boost the target is 0, which makes remainingTime negative. For
                // example, nextAt one minute ahead gives remainingTime 60000 ms.
                val targetLong = (Boost.getBoost()?.nextAt ?: 0L)
                val remainingTime = targetLong - System.currentTimeMillis()

                NotificationHelper.displayNotification(
                    TimestampHelper.getFeatureNonActivableString(
                        remainingTime,
                        targetLong,
                        R.string.boost_ttl_base
                    )
                )
                // This branch ends the click here, so the button lock taken under "ACTION_BOOST"
                // is released at once.
                ActionLimiterHelper.releaseButton("ACTION_BOOST")
            }
            BoostState.UNABLE -> {
                ActionLimiterHelper.releaseButton("ACTION_BOOST")
            }
        }
    }

    fun reactivateBoost(activity: Ac_Logged, fragment: HomeFragment?) {
        // With no stored Boost, getState can only give NOT_ACTIVATE or UNABLE, so the fetch runs
        // only when the module is on and the account can use a boost.
        if(getState() != BoostState.UNABLE && Boost.getBoost() == null) {
            val callback = BaseCallback<ApiReturnObject>(activity, object : retrofit2.Callback<ApiReturnObject> {
                override fun onResponse(call: retrofit2.Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                    when (CallbackStatus.NormalCallback.onResponseApiObject(response)) {
                        "callbackSuccess" -> {
                            val boost = Parser.parseBoost(response.body()?.data)

                            boost?.apply {
                                // The old row is deleted before the copy so that at most one Boost
                                // is kept.
                                activity.realmHelper.executeTransaction {
                                    it.where(Boost::class.java).findFirst()?.deleteFromRealm()
                                    RealmHelper.copyToRealmOrUpdate(it, boost)
                                }

                                activity.realmHelper.close()
                                activity.toolbarAnimationForceRefresh()

                                if(fragment != null) {
                                    // Animation is requested only when the counter is not already
                                    // visible, so a counter already on screen is not animated in
                                    // again.
                                    setActionByState(activity, fragment, (fragment.bind.homeBoostCounter.visibility != View.VISIBLE))
                                    fragment.init(false)
                                }

                                ApiCall.getAccount(accountCallback(activity), reset=false, me=false, blocked=false, customizationData=false)
                            }
                        }
                        "callbackError" -> {
                            APIError.showErrorMessage(response)
                        }
                    }
                }

                override fun onFailure(call: retrofit2.Call<ApiReturnObject>, t: Throwable) {
                    APIError.showFailureMessage(t)
                }

            })

            ApiCall.getBoost(callback)
        } else if(getState() == BoostState.ACTIVATE) { // on reprend l'etat du bouton si le bouton est toujours actif
            if(fragment != null) setActionByState(activity, fragment, (fragment.bind.homeBoostCounter.visibility != View.VISIBLE))
        }
    }

    fun boostCallback(activity: Ac_Logged, homeFragment: HomeFragment?): BaseCallback<ApiReturnObject> {
        return BaseCallback(activity, object : retrofit2.Callback<ApiReturnObject> {
            override fun onResponse(call: retrofit2.Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                when (CallbackStatus.NormalCallback.onResponseApiObject(response)) {
                    "callbackSuccess" -> {
                        // activation du boost
                        ApiCall.getAccount(accountCallback(activity), reset=false, me=false, blocked=false, customizationData=false)
                        val boost = Parser.parseBoost(response.body()?.data)

                        boost?.apply {
                            activity.realmHelper.executeTransaction {
                                it?.apply {
                                    it.where(Boost::class.java).findFirst()?.deleteFromRealm()
                                    // The parsed boost is stored with its result marked as not yet
                                    // shown.
                                    resultShown = false
                                    RealmHelper.copyToRealmOrUpdate(it, boost)
                                }
                            }

                            activity.realmHelper.close()

                            setActionByState(activity, homeFragment)
                            BoostBSDHelper.setBoostBSD(activity, homeFragment, BSDQueueHelper.BSD_TYPE.BOOST_ACTIVATED)

                            // creation de la push locale qui informe la fin du boost.
                            if(remainingDuration() > 0) {
                                LocalPushNotificationHelper.createLocalPushNotificationWithDelay("local_push_boost_finish", LocalPushNotificationHelper.DelayPushFrom.BOOST)
                            }
                        }
                    }
                    "callbackError" -> {
                        homeFragment?.bind?.let { comeBackToInitialState(it) }
                        ActionLimiterHelper.releaseButton("ACTION_BOOST")
                        // After a refused activation, the boost is fetched again if none is stored
                        // locally.
                        reactivateBoost(activity, homeFragment) // reactive le boost si il est disponible.
                        APIError.showErrorMessage(response)
                    }
                }
            }

            // Unlike the error branch, a network failure does not try to reactivate the boost.
            override fun onFailure(call: retrofit2.Call<ApiReturnObject>, t: Throwable) {
                homeFragment?.bind?.let { comeBackToInitialState(it) }
                ActionLimiterHelper.releaseButton("ACTION_BOOST")
                APIError.showFailureMessage(t)
            }
        })
    }

    /**
     * These are the same arguments used for the NOT_ACTIVATE display.
     */
    fun comeBackToInitialState(binding: HomeFragmentBinding) {
        AnimationHelper.animateHomeButton(binding.homeBoostIcon, binding.homeBoostCounter, true, false)
    }

    fun accountCallback(logged: Ac_Logged): BaseCallback<ApiReturn> {
        return BaseCallback(logged, object : retrofit2.Callback<ApiReturn> {
            override fun onResponse(call: retrofit2.Call<ApiReturn>, response: Response<ApiReturn>) {
                ApiCallbackResponse.AccountCallback.onResponse(response)
                logged.toolbarAnimationForceRefresh()
            }

            // Failures of the account refresh are ignored.
            override fun onFailure(call: retrofit2.Call<ApiReturn>, t: Throwable) {}
        })
    }

    fun setButtonVisibilityByState(fragment: HomeFragment?, state: BoostState) {
        when(state) {
            BoostState.ACTIVATE -> {
                fragment?.bind?.homeBoostContainer?.visibility      = View.VISIBLE
                fragment?.bind?.homeBoostContainer?.alpha           = 1f
            }
            BoostState.NOT_ACTIVATE,
            BoostState.NOT_ACTIVABLE -> {
                fragment?.bind?.homeBoostContainer?.visibility      = View.VISIBLE
                // A boost that cannot be activated yet stays visible but is dimmed to half
                // opacity.
                fragment?.bind?.homeBoostContainer?.alpha           = if(state == BoostState.NOT_ACTIVATE) 1f else .5f
                fragment?.bind?.homeBoostCounter?.visibility        = View.GONE
            }
            // Only the container is hidden. The counter visibility is left as it is.
            BoostState.UNABLE -> {
                fragment?.bind?.homeBoostContainer?.visibility      = View.GONE
            }
        }
    }

    fun showBSDResult(activity: Ac_Logged, fragment: HomeFragment?) {
        val boost = Boost.getBoost()
        // The result sheet opens only while the app is visible, the boost needs its result shown,
        // and no result sheet is already showing, so repeated calls do not stack sheets.
        if(AumApp.activityVisible && boost != null && boost.needShowResult() && !BoostBSDHelper.isResultBSDVisible()) {
            BoostBSDHelper.setBoostBSD(activity, fragment, BSDQueueHelper.BSD_TYPE.BOOST_RESULT)
        }
    }
}

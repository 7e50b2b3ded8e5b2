/*
 * Shows the running magic mode in a bottom sheet. init sets the sheet up expanded, fills the
 * texts, and starts the icon animation, a one-second timer and the ninja switch, then queues the
 * sheet. The timer loop shows the remaining time and the elapsed share of the ttl, and it
 * dismisses the sheet when the helper reports the duration finished. The ninja switch calls the
 * API on each user toggle; the callback stores the new state on success and puts the switch back
 * on error or failure. dismiss cancels the energy job and the timer, so no loop outlives the
 * sheet.
 */
package com.zenneto.ui.reward.magicmode

import android.view.LayoutInflater
import android.widget.CompoundButton
import com.adopteunmec.androidmx.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.reward.Reward
import com.zenneto.databinding.MagicModeBsdBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Running magic mode: its remaining time and the ninja mode switch. Opened from the home button,
 * or by the status sheet when the progress reaches 100 % ([firstLaunch]).
 */
class MagicModeBSD(val activity: LoggedActivity, val reward: Reward?, val firstLaunch: Boolean = false) : TalravanBSD(activity) {

    private val bind = MagicModeBsdBinding.inflate(LayoutInflater.from(activity))
    // Assigned before anything can dismiss the sheet, since dismiss() cancels it.
    private val energyEcoJob: Job = BSDHelper.getEnergyJob(this, 30000)
    /**
     * Null until animateDynamicTimer runs; dismiss cancels it once it is set.
     */
    private var dynamicTimerJob: Job? = null

    private val ninjaListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) ApiCall.postNinja(ninjaCallback(isChecked))
        else ApiCall.deleteNinja(ninjaCallback(isChecked))
        // The label follows the switch at once; a failed call flips the switch back.
        setNinjaModeActivationText(isChecked)
    }

    init {
        BSDHelper.init(this, bind, bind.root, state = BottomSheetBehavior.STATE_EXPANDED)
        bind()
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.MAGIC_MODE)
        // Only the sheet opened with firstLaunch broadcasts the status update.
        if (firstLaunch) BroadcastHelper.throwBroadcast("MAGICMODE_STATUS_UPDATE")
    }

    /**
     * While the activity is finishing, the sheet is neither dismissed nor unqueued, but both jobs
     * are still cancelled.
     */
    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
        }
        energyEcoJob.cancel()
        dynamicTimerJob?.cancel()
    }

    fun bind() {
        bind.magicModeTitle.text = AumApp.getString(R.string.rewards_magic_mode_title)
        bind.magicModeDescRatings.text = AumApp.getString(R.string.magic_mode_desc_ratings_desc)
        bind.magicModeDescSurveys.text = AumApp.getString(R.string.magic_mode_desc_survey_desc)
        animateIcon()
        animateDynamicTimer()
        initSwitchListener()
    }

    fun animateIcon() {
        // firstLaunch picks one of two activation animations.
        bind.magicModeIcon.setAnimation(if (firstLaunch) R.raw.lottie_magicmode_activated_1 else R.raw.lottie_magicmode_activated_2)
        bind.magicModeIcon.playAnimation()
    }

    fun animateDynamicTimer() {
        // expireAt and ttl are read once; only the remaining duration is read again each second.
        // With no reward, all three are 0.
        val expireAt = reward?.expireAt ?: 0L
        val ttl = reward?.maxTtl ?: 0L
        dynamicTimerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                val duration = reward?.remainingDuration() ?: 0
                if (MagicModeHelper.checkDurationFinish(duration)) {
                    // dismiss cancels this job too, so the return just ends the current pass.
                    dismiss()
                    return@launch
                }
                bind.magicModeTimer.text = TimestampHelper.getMinutesAndSeconds(duration)
                bind.magicModeCounter.progress = getPercent(ttl, expireAt)
                delay(1000)
            }
        }
    }

    /**
     * Share of the ttl already elapsed, [expireAt] being the end time in ms: with a ttl of 600000
     * ending in 150000 ms, 75.
     */
    fun getPercent(ttl: Long, expireAt: Long): Int {
        val diff = expireAt - System.currentTimeMillis()
        // A ttl of 0 or less gives 0 instead of dividing by zero, which also covers a missing
        // reward.
        return if (ttl <= 0) 0 else ((ttl - diff) * 100 / ttl).toInt()
    }

    fun initSwitchListener() {
        // The stored state is set before the listener is attached, so opening the sheet calls no
        // API.
        bind.magicModeNinjaSwitch.isChecked = reward?.isNinjaEnabled == true
        bind.magicModeNinjaSwitch.setOnCheckedChangeListener(ninjaListener)
        setNinjaModeActivationText(bind.magicModeNinjaSwitch.isChecked)
    }

    fun setNinjaModeActivationText(isChecked: Boolean) {
        bind.magicModeNinjaActivation.text = AumApp.getString(if (isChecked) R.string.rewards_ninja_mode_activate_status else R.string.rewards_ninja_mode_deactivate_status)
        bind.magicModeNinjaActivation.setTextColor(ResourceExtension.getColor(if (isChecked) R.color.pink else R.color.gray))
    }

    /**
     * Puts the switch back without calling the API again.
     */
    private fun revertSwitch(isChecked: Boolean) {
        bind.magicModeNinjaSwitch.setOnCheckedChangeListener(null)
        // The switch goes to !isChecked, the state before the failed toggle. Detaching the
        // listener first keeps ninjaListener from firing another call.
        bind.magicModeNinjaSwitch.isChecked = !isChecked
        bind.magicModeNinjaSwitch.setOnCheckedChangeListener(ninjaListener)
        setNinjaModeActivationText(!isChecked)
    }

    fun ninjaCallback(isChecked: Boolean): BaseCallback<ApiReturn> =
        BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The ninja state is stored only on success.
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS, CallbackStatus.SUCCESS_EMPTY -> Reward.storeNinjaActivity(isChecked)
                    CallbackStatus.ERROR -> revertSwitch(isChecked)
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                // A network failure shows a message, then puts the switch back as an error
                // response does.
                APIError.showFailureMessage(t)
                revertSwitch(isChecked)
            }
        })
}

/*
 * Shows a bottom sheet with the magic mode reward countdown, a progress bar and a switch that
 * turns ninja mode on or off through the API. Construction inflates the layout, starts the energy
 * job, registers the sheet in BSDHelper.magicModeBSD and hands it to BSDQueueHelper; dismiss
 * undoes each of these and cancels both jobs. A coroutine on the main thread refreshes the title
 * and progress every second and dismisses the sheet once MagicModeHelper reports the duration
 * finished. Toggling the switch posts or deletes ninja mode, and the callback either stores the
 * new state or reverts the switch.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.databinding.BsdMagicModeBinding
import com.zenneto.datamvvm.reward.Reward
import com.zenneto.extension.LottieExtension
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.android.material.bottomsheet.BottomSheetDialog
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
 * reward may be null, in which case the duration, expiry and max TTL all fall back to 0;
 * firstLaunch picks the first activation animation and also sends the status update broadcast.
 */
class BSD_MagicMode(val activity:Ac_Logged, val reward:Reward?, val firstLaunch:Boolean = false) : BottomSheetDialog(activity)  {

    lateinit var bind: BsdMagicModeBinding
    /**
     * Assigned by animateDynamicTimer and cancelled in dismiss; stays null until bind has run.
     */
    var dynamicTimerJob: Job? = null
    /**
     * Assigned in init before anything else can call dismiss, which cancels it unconditionally.
     */
    lateinit var energyEcoJob: Job

    init {
        bind = BsdMagicModeBinding.inflate(LayoutInflater.from(activity))
        energyEcoJob = BSDHelper.getEnergyJob(this, 30000)
        BSDHelper.init(this, bind, state = 3)
        BSDHelper.magicModeBSD = this
        bind()
        // Runs after bind, so the sheet already holds its animation, timer and switch state when
        // the queue receives it.
        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.MAGIC_MODE)
        if (firstLaunch)
            BroadcastHelper.throwBroadcast(".MAGICMODE_STATUS_UPDATE")
    }

    override fun dismiss() {
        super.dismiss()
        // The queue is checked after super.dismiss so the next queued sheet is considered only
        // once this one is closed.
        BSDQueueHelper.checkQueue(this)
        BSDHelper.magicModeBSD = null
        energyEcoJob.cancel()
        dynamicTimerJob?.cancel()
    }

    fun bind(){
        animateIcon()
        animateDynamicTimer()
        initSwitchListener()
    }

    fun animateIcon(){
        bind.magicModeIcon.run {
            setAnimation(if (firstLaunch) R.raw.lottie_magicmode_activated_1 else R.raw.lottie_magicmode_activated_2 )
            LottieExtension.playLottieAnimation(this, false, listener = null)
        }
    }

    fun animateDynamicTimer(){
        // expireAt and maxTtl are read once here, while remainingDuration is read again on every
        // tick.
        val total = reward?.expireAt ?: 0L
        val ttl = reward?.maxTtl ?: 0L
        dynamicTimerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                val duration = reward?.remainingDuration() ?: 0
                // dismiss cancels this same job, but the rest of the tick still runs; the loop
                // ends when delay sees the cancellation.
                if (MagicModeHelper.checkDurationFinish(duration)) dismiss()
                bind.magicModeTitle.text = AumApp.getString(R.string.double_string,
                    AumApp.getString(R.string.rewards_magic_mode_title),
                    TimestampHelper.getMinutesAndSeconds(duration)
                )
                bind.magicModeCounter.progress = getPercent(ttl, total)
                delay(1000)
            }
        }
    }

    /**
     * Returns the elapsed share of ttl as a percentage: with ttl 600000 and total 150000 ms past
     * now, diff is 150000 and the result is (450000 * 100) / 600000 = 75; a ttl of 0 or less
     * returns 0 instead of dividing.
     */
    fun getPercent(ttl:Long, total:Long): Int {
        val diff = total - System.currentTimeMillis()
        return if (ttl <= 0) 0 else ((ttl - diff) * 100 / ttl).toInt()
    }

    fun initSwitchListener(){
        bind.magicModeNinjaSwitch.run {
            // The initial state is set before the listener is attached, so opening the sheet sends
            // no API call.
            isChecked = reward?.isNinjaEnabled() == true
            setOnCheckedChangeListener { _, isChecked ->
                (if (isChecked) ApiCall.postNinja(ninjaCallback(activity, isChecked))
                else ApiCall.deleteNinja(ninjaCallback(activity, isChecked)))
                // The label follows the switch at once; a failed call flips both the switch and label back.
                setNinjaModeActivationText(isChecked)
            }
        }
        bind.magicModeNinjaActivation.run {
            text = AumApp.getString(if (bind.magicModeNinjaSwitch.isChecked) R.string.rewards_ninja_mode_activate_status else R.string.rewards_ninja_mode_deactivate_status)
        }
        // Applies both the label text and its colour for the initial switch state.
        setNinjaModeActivationText(bind.magicModeNinjaSwitch.isChecked)
    }

    fun setNinjaModeActivationText(isChecked:Boolean){
        bind.magicModeNinjaActivation.run {
            text = AumApp.getString(if (isChecked) R.string.rewards_ninja_mode_activate_status else R.string.rewards_ninja_mode_deactivate_status)
        }
        bind.magicModeNinjaActivation.run {
            setTextColor(AumApp.getColor(if (isChecked) R.color.pink else R.color.gray))
        }
    }

    /**
     * isChecked is the state the user asked for; the callback keeps it to store it on success or
     * restore its opposite on error.
     */
    fun ninjaCallback(logged:Ac_Logged?, isChecked:Boolean): BaseCallback<ApiReturn> {
        return BaseCallback(logged, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only the two listed status strings act; any other result leaves the switch and
                // label as the user set them.
                when(CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> Reward.storeNinjaActivity(isChecked)
                    "callbackError" -> {
                        bind.magicModeNinjaSwitch.setChecked(!isChecked,false)
                        setNinjaModeActivationText(!isChecked)
                    }
                }
            }
            // A transport failure shows the error message and reverts the same way as an API
            // error.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
                bind.magicModeNinjaSwitch.setChecked(!isChecked,false)
                setNinjaModeActivationText(!isChecked)
            }
        })
    }

}

/*
 * Shows a boost bottom sheet in one of two modes, chosen by bsdType. With BOOST_RESULT it shows
 * the final performance, truncated to one decimal, and may offer a relaunch button. Any other type
 * starts a coroutine on the main thread that refreshes the performance and remaining minutes every
 * UPDATE_TIMER_DELAY until both values are null. Init sets the sheet up, starts the energy job,
 * registers it as the boost sheet, binds it and shows it through the queue. Dismiss hands over to
 * the next queued sheet and cancels the refresh loop.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmHelper.Boost
import com.zenneto.databinding.BsdBoostActivityBinding
import com.zenneto.extension.DoubleExtension.randomWithNoise
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.VideoPlayerHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.concurrent.TimeUnit

import kotlin.math.floor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BSD_Boost(
    val activity: Ac_Logged,
    val listenerBSD : BSDHelper.BSDListener,
    val bsdType : BSDQueueHelper.BSD_TYPE
) : BottomSheetDialog(activity) {
    var bind: BsdBoostActivityBinding = BsdBoostActivityBinding.inflate(LayoutInflater.from(activity))
    /**
     * Holds the refresh loop so dismiss can cancel it, and it stays null in BOOST_RESULT mode.
     */
    var dynamicResultsJob: Job? = null

    companion object {
        /**
         * Milliseconds between refreshes, as passed to delay.
         */
        private const val UPDATE_TIMER_DELAY = 2000L
    }

    init {
        BSDHelper.init(this, bind, listenerBSD, 3)
        BSDHelper.getEnergyJob(this, 30000)
        BSDHelper.setBoostBSD(this)
        bind(bind, bsdType, activity)
        BSDQueueHelper.showAndAddToQueue(this, bsdType)
    }

    override fun dismiss() {
        super.dismiss()
        //dismiss the dialog and then check if we have another on waiting
        BSDQueueHelper.checkQueue(this)
        dynamicResultsJob?.cancel()
    }

    fun bind(bind: BsdBoostActivityBinding, bsdType: BSDQueueHelper.BSD_TYPE, activity : Ac_Logged) {
        val boost = Boost.getBoost()
        val cover = Account.getAccount()?.user?.summary?.cover
        GlideHelper.glide("$cover/full", bind.picture)

        //bind video for pretty animation
        VideoPlayerHelper.launchVideo(bind.video, R.raw.beams, true, null, true)
        // The result mode hides the live performance text, while every other type starts the live
        // updates.
        if (bsdType == BSDQueueHelper.BSD_TYPE.BOOST_RESULT) {
            bind.title.text = AumApp.getString(R.string.boost_result_title)
            bind.description.text = AumApp.getString(R.string.boost_result_desc, getPerformanceResult(boost))
            bind.boostPerformanceText.visibility = View.GONE
        } else {
            bind.title.text = AumApp.getString(R.string.boost_activated_title)
            setDynamicResults(bind, boost)
        }
        setResultButton(bind.resultNext, bsdType, activity)
    }

    fun setDynamicResults(bind: BsdBoostActivityBinding?, boost: Boost?) {
        // The loop ends either through this flag or when dismiss cancels the job.
        var isCoroutineActive = true
        // The scope is not tied to the dialog, which is why dismiss must cancel the job.
        dynamicResultsJob = CoroutineScope(Dispatchers.Main).launch {
            while (isCoroutineActive) {
                // A new noisy value is drawn on each pass, so the figure shown changes, and it is
                // null when boost or its indicator is null.
                val performance = boost?.performanceIndicator?.randomWithNoise(boost.performanceNoise)
                val remainingDurationINMs = boost?.remainingDuration()
                performance?.let {
                    bind?.boostPerformanceText?.text = AumApp.getString(R.string.boost_performance, performance)
                }
                remainingDurationINMs?.let {
                    // toMinutes truncates, and the +1 makes the count round up, so 90,000 ms gives
                    // 1 + 1 = 2 and 59,000 ms gives 0 + 1 = 1.
                    bind?.description?.text = AumApp.getString(R.string.boost_activated_desc, TimeUnit.MILLISECONDS.toMinutes(remainingDurationINMs.toLong())+1)
                }
                // The null checks run after the delay, so a missing value's view is hidden only
                // after the first wait.
                delay(UPDATE_TIMER_DELAY)
                if (performance == null) {
                    bind?.boostPerformanceText?.visibility = View.GONE
                }

                if (remainingDurationINMs == null) {
                    bind?.description?.visibility = View.GONE
                }
                // If only one value is null, the loop goes on, and a null boost makes both null,
                // so the loop ends after one pass.
                if (performance == null && remainingDurationINMs == null) {
                    isCoroutineActive = false
                }
            }
        }
    }

    fun setResultButton(view : TextView, bsdType: BSDQueueHelper.BSD_TYPE, activity : Ac_Logged) {
        val boost = Boost.getBoost()
        // The relaunch button is shown only outside the non-activable period
        if(bsdType == BSDQueueHelper.BSD_TYPE.BOOST_RESULT && boost != null && !boost.isNonActivablePeriod()) {
            view.visibility = View.VISIBLE
            view.text = AumApp.getString(R.string.boost_bsd_reactivated)
            view.setOnClickListener {
                // The relaunch steps run only when blockButton returns true for this action key.
                if (ActionLimiterHelper.blockButton("ACTION_BOOST_RELAUNCH")) {
                    // Dismisses whichever sheet BSDHelper has registered as the boost sheet, which
                    // init set to this one.
                    BSDHelper.getBoostBSD()?.dismiss()
                    // The result is marked as shown before the boost is relaunched.
                    Boost.setShownResultStatus(true)
                    activity.boost(false)
                    BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.BOOST_RELAUNCH)
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    fun getPerformanceResult(boost: Boost?): String {
        // Falls back to 8.2 when there is no boost or no indicator.
        val value = boost?.performanceIndicator ?: 8.2
        // A whole value such as 5.0 prints as "5", while 3.47 becomes floor(34.7) / 10 = 3.4.
        return if (value % 1 == 0.0) {
            // No decimal part
            value.toInt().toString()
        } else {
            // Truncate to 1 decimal place
            (floor(value * 10) / 10).toString()
        }
    }
}

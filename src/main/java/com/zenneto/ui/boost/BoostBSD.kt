/*
 * Shows a bottom sheet about the user's boost, either as a running boost or as its final result,
 * chosen by bsdType. The init block inflates the layout, registers the sheet with BSDHelper, fills
 * the views through bind(), and only then shows or queues it through BSDQueueHelper. For the
 * running case, a main-thread coroutine refreshes the performance and remaining minutes until
 * neither value is available. dismiss() cancels that coroutine. The result case shows a fixed,
 * truncated performance value and may offer a button to relaunch the boost.
 */
package com.zenneto.ui.boost

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.boost.Boost
import com.zenneto.data.boost.BoostDao
import com.zenneto.data.account.AccountDao
import com.zenneto.databinding.BoostActivityBsdBinding
import com.zenneto.extension.DoubleExtension
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.VideoPlayerHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDHelper.BSD_TYPE
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoostBSD(
    private val activity: LoggedActivity,
    private val listenerBSD: BSDHelper.BSDListener,
    private val bsdType: BSD_TYPE,

) : TalravanBSD(activity) {

    private lateinit var bind: BoostActivityBsdBinding
    /**
     * Holds the refresh loop so dismiss() can cancel it; it stays null for BOOST_RESULT, where no
     * loop is started.
     */
    private var dynamicResultsJob: Job? = null

    init {
        bind = BoostActivityBsdBinding.inflate(LayoutInflater.from(activity))

        val bsd = bind.root
        BSDHelper.init(this, bind, bsd, listenerBSD, 3)
        BSDHelper.getEnergyJob(this, 30 * 1000)

        bind(bind, bsdType, activity)

        // Runs after bind(), so the texts and visibility are already set when the sheet is shown
        // or queued.
        BSDQueueHelper.showAndAddToQueue(this, bsdType)
    }

    override fun dismiss() {
        // While the activity is finishing, nothing here runs: the queue is not checked and the
        // refresh job is not cancelled.
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
            dynamicResultsJob?.cancel()
        }
    }

    fun bind(
        bind: BoostActivityBsdBinding,
        bsdType: BSD_TYPE,
        activity: LoggedActivity
    ) {
        // Read once; the refresh loop keeps using this same Boost object on every pass.
        val runningBoost = BoostDao.get()
        val currentUser = AccountDao.get()

        GlideHelper.glide(currentUser?.user?.summary?.coverUrlSmall, bind.picture)
        VideoPlayerHelper.launchVideo(bind.video, R.raw.beams, true, null, true)

        if (bsdType == BSD_TYPE.BOOST_RESULT) {
            bind.title.text = AumApp.getString(R.string.boost_result_title)
            bind.description.text = AumApp.getString(R.string.boost_result_desc, getPerformanceResult(runningBoost))
            bind.boostPerformanceText.isVisible = false
        } else {
            bind.title.text = AumApp.getString(R.string.boost_activated_title)
            setDynamicResults(bind, runningBoost)
        }
        setResultButton(bind.resultNext, bsdType, activity)
    }

    fun setDynamicResults(bind: BoostActivityBsdBinding?, runningBoost: Boost?) {
        var coroutineActive = true

        // Refreshes the performance and remaining time every 2 seconds, hiding what is unavailable
        dynamicResultsJob = CoroutineScope(Dispatchers.Main).launch {
            while (coroutineActive) {
                // Recomputed on each pass, so the shown performance varies every 2 seconds around
                // performanceIndicator.
                val coef = runningBoost?.let {
                    DoubleExtension.randomWithNoise(it.performanceIndicator, it.performanceNoise)
                }
                val remainingTime = runningBoost?.remainingDuration()

                coef?.let { bind?.boostPerformanceText?.text = AumApp.getString(R.string.boost_performance, it) }
                // Rounds the milliseconds down to minutes and adds one, so 90,000 ms shows 2 and
                // 59,999 ms shows 1.
                remainingTime?.let { bind?.description?.text = AumApp.getString(R.string.boost_activated_desc, TimeUnit.MILLISECONDS.toMinutes(it.toLong()) + 1) }

                delay(2000)

                // Hiding happens after the delay, so a missing value leaves the layout's text
                // visible for the first 2 seconds.
                if (coef == null) bind?.boostPerformanceText?.isVisible = false
                if (remainingTime == null) bind?.description?.isVisible = false
                // With a null runningBoost both values are null, so the loop stops after one pass;
                // otherwise it runs until both are null or the job is cancelled.
                if (coef == null && remainingTime == null) coroutineActive = false
            }
        }
    }

    fun setResultButton(resultNext: TextView, bsdType: BSD_TYPE, activity: LoggedActivity) {
        // The `!= false` check also hides the button when no boost is stored. The button shows
        // only for BOOST_RESULT when isNonActivablePeriod() returns false.
        if (bsdType != BSD_TYPE.BOOST_RESULT || BoostDao.get()?.isNonActivablePeriod() != false) {
            resultNext.isVisible = false

        } else {
            resultNext.isVisible = true
            resultNext.text = AumApp.getString(R.string.boost_bsd_reactivated)
            resultNext.setOnClickListener {
                // The tap goes ahead only when blockButton returns true for this key.
                if (ActionLimiterHelper.blockButton("BOOST_RELAUNCH")) {
                    // The boost goes on once the result is stored as shown, so that the Home
                    // button's release (setActionByState) does not show the result again.
                    Boost.setShownResultStatus(true) { activity.boost(BuySourceValue.BOOST_RELAUNCH) }
                    BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.BOOST_RELAUNCH)
                    dismiss()
                }
            }
        }
    }

    companion object

    // Whole numbers without decimals, others truncated to one decimal
    fun getPerformanceResult(boost: Boost?): String {
        // This fallback is used when no boost is stored.
        val coeff = boost?.performanceIndicator ?: 8.2

        // For example, 3.0 gives "3", while 3.47 becomes floor(34.7) / 10 = 3.4, so the decimal is
        // cut off rather than rounded.
        return if (coeff % 1 == 0.0) {
            coeff.toInt().toString()
        } else {
            (floor(coeff * 10) / 10).toString()
        }
    }

}

package com.zenneto.ui.reward.magicmode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.adopteunmec.androidmx.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.zenneto.AumApp
import com.zenneto.data.reward.Reward
import com.zenneto.data.reward.RewardDao
import com.zenneto.databinding.MagicModeInformationsItemBinding
import com.zenneto.databinding.MagicModeStatusBsdBinding
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Magic mode progress, then an auto-scrolling loop of the features it unlocks. At 100 % it hands
 * over to [MagicModeBSD].
 */
class MagicModeStatusBSD(val activity: LoggedActivity, private var reward: Reward?, private val isCancelable: Boolean = true) : TalravanBSD(activity) {

    private val bind = MagicModeStatusBsdBinding.inflate(LayoutInflater.from(activity))
    private val energyEcoJob = BSDHelper.getEnergyJob(this, 30000)
    private var viewpagerJob: Job? = null

    /**
     * Starts at 1 because index 0 holds the copy of the last item.
     */
    private var currentViewpagerPosition = 1
    private val animationsByState = listOf(
        R.raw.lottie_magicmode_status_1,
        R.raw.lottie_magicmode_status_2,
        R.raw.lottie_magicmode_status_3
    )
    private val magicModeInformations = arrayListOf(
        MagicModeInformations(R.string.magic_mode_desc_ghost_title, AumApp.getString(R.string.magic_mode_desc_ghost_desc, TimestampHelper.getHourOrMinutesFromMilliSecondTtl(RewardDao.get("magic")?.maxTtl))),
        MagicModeInformations(R.string.magic_mode_category_astro, AumApp.getString(R.string.magic_mode_desc_astrolove_desc)),
        MagicModeInformations(R.string.magic_mode_category_survey, AumApp.getString(R.string.magic_mode_desc_survey_desc)),
        MagicModeInformations(R.string.magic_mode_category_rating, AumApp.getString(R.string.magic_mode_desc_ratings_desc)),
        MagicModeInformations(R.string.magic_mode_category_rivals, AumApp.getString(R.string.magic_mode_desc_admirers_desc)),
    )
    private var progressPercent: Float = 0f

    init {
        BSDHelper.init(this, bind, bind.root, state = BottomSheetBehavior.STATE_EXPANDED)
        // Copies of the last and first items at both ends let the pager loop: [E, A, B, C, D, E, A].
        magicModeInformations.add(0, magicModeInformations.last())
        magicModeInformations.add(magicModeInformations[1])
        progressPercent = reward?.progress ?: 0f

        bind()
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.MAGIC_MODE_STATUS)
        setCancelable(isCancelable)
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
        }
        energyEcoJob.cancel()
        viewpagerJob?.cancel()
        currentViewpagerPosition = 0
    }

    /**
     * A null argument keeps the current reward and only replays the animations and the pager.
     */
    fun bind(newReward: Reward? = null) {
        newReward?.let {
            reward = it
            progressPercent = it.progress
        }

        animateCompletionProgressBar()
        setDescriptionViewPager()
    }

    fun animateCompletionProgressBar() {
        // The Lottie max progress is a fraction: 75 % stops the bar three quarters through.
        bind.magicModeProgressbar.setMaxProgress(progressPercent / 100)
        bind.magicModeProgressbar.playOnce { animateIcon() }
        // Truncated, so 99.9 displays as 99.
        bind.magicModeCompletionPercent.text = AumApp.getString(R.string.percent, progressPercent.toInt())
    }

    fun animateIcon() {
        // Below 49 the first animation, up to 99 the second, 100 the third.
        bind.magicModeIcon.setAnimation(
            when {
                progressPercent < 49.0f -> animationsByState[0]
                progressPercent < 99.0f -> animationsByState[1]
                progressPercent < 100.0f -> animationsByState[1]
                else -> animationsByState[2]
            }
        )

        // At full progress this sheet closes before the magic mode one opens.
        bind.magicModeIcon.playOnce {
            if (progressPercent >= 100.0f) {
                dismiss()
                MagicModeBSD(activity, reward, true)
            }
        }
    }

    fun setDescriptionViewPager() {
        val adapter = MagicModeInformationsViewPagerAdapter(magicModeInformations)
        bind.magicModeViewPager.adapter = adapter
        bind.magicModeViewPager.isUserInputEnabled = false
        bind.magicModeViewPager.setCurrentItem(1, false)
        // Tabs carry no text: they only show the position.
        TabLayoutMediator(bind.magicModeTabLayout, bind.magicModeViewPager) { _, _ -> }.attach()
        // The first child of a TabLayout is the strip holding the tab views.
        (bind.magicModeTabLayout.getChildAt(0) as? ViewGroup)?.let { tabStrip ->
            // Dots cannot move the pager; the two copy pages get no dot.
            tabStrip.children.forEach { viewTab -> viewTab.isEnabled = false }
            tabStrip.getChildAt(0)?.visibility = View.GONE
            tabStrip.getChildAt(adapter.itemCount - 1)?.visibility = View.GONE
        }

        bind.magicModeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // On the trailing copy of the first item, jump to the real one without
                // animation, so the loop looks seamless.
                if (state == ViewPager2.SCROLL_STATE_IDLE && bind.magicModeViewPager.currentItem == adapter.itemCount - 1) {
                    currentViewpagerPosition = 1
                    bind.magicModeViewPager.setCurrentItem(currentViewpagerPosition, false)
                }
            }
        })

        animateViewpager()
    }

    fun animateViewpager() {
        // Cancelled first so repeated bind() calls do not stack scrolling loops.
        viewpagerJob?.cancel()
        viewpagerJob = CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            while (isActive) {
                bind.magicModeViewPager.setCurrentItem(++currentViewpagerPosition, true)
                delay(2000)
            }
        }
    }

    private fun LottieAnimationView.playOnce(onEnd: () -> Unit) {
        val view = this
        view.repeatCount = 0
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.removeAnimatorListener(this)
                if (isShowing) onEnd()
            }
        })
        view.playAnimation()
    }

    /**
     * Title as a resource id, description as resolved text.
     */
    class MagicModeInformations(val title: Int, val description: String)

    inner class MagicModeInformationsViewPagerAdapter(private val dataset: ArrayList<MagicModeInformations>) :
        RecyclerView.Adapter<MagicModeInformationsViewPagerAdapter.ViewHolder>() {

        inner class ViewHolder(val bind: MagicModeInformationsItemBinding) : RecyclerView.ViewHolder(bind.root)

        override fun getItemCount() = dataset.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(MagicModeInformationsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind.magicModeDescTitle.text = AumApp.getString(dataset[position].title).capitalize()
            holder.bind.magicModeDescText.text = dataset[position].description
        }
    }
}

/*
 * Shows, in an expanded and queued bottom sheet, what magic mode reveals about another user. The
 * content is a ViewPager2 of tabs built by setViewOrder, with tab titles from the same list, under
 * a timer that counts down the stored magic reward. The timer loop reads the reward from RewardDao
 * once and its remaining duration every second, and it dismisses the sheet when the helper reports
 * the duration finished. dismiss cancels the timer whether or not the activity is finishing.
 */
package com.zenneto.ui.reward.magicmode

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.adopteunmec.androidmx.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.reward.RewardDao
import com.zenneto.data.user.User
import com.zenneto.databinding.MagicModeProfileBsdBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import com.zenneto.ui.reward.magicmode.more.MagicModeRivalsViewpagerFragment
import com.zenneto.ui.reward.magicmode.more.MagicModeSurveyViewpagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * What magic mode shows about another profile, one tab per feature, for the time left of the
 * magic mode. [isSurveyFirst] puts the survey comparison first.
 */
class MagicModeProfileBSD(
    val activity: LoggedActivity,
    val user: User?,
    val isSurveyFirst: Boolean?
) : TalravanBSD(activity) {

    private val bind = MagicModeProfileBsdBinding.inflate(LayoutInflater.from(activity))
    private var dynamicTimerJob: Job? = null

    init {
        BSDHelper.init(this, bind, bind.root, state = BottomSheetBehavior.STATE_EXPANDED)
        bind()
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.MAGIC_MODE_PROFILE)
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
        }
        dynamicTimerJob?.cancel()
    }

    private fun bind() {
        bind.magicModeTitle.text = AumApp.getString(R.string.rewards_magic_mode_title)
        // The timer starts before the pager is set; both run from init before the sheet is queued.
        animateDynamicTimer()
        setViewpager()
    }

    fun setViewpager() {
        val views = setViewOrder(isSurveyFirst)

        // TabLayoutMediator.attach requires the adapter to be set first. The titles come from the
        // same list, so tab i names page i.
        bind.magicModeViewPager.adapter = MagicModeProfileViewPagerAdapter(views)
        TabLayoutMediator(bind.magicModeTabLayout, bind.magicModeViewPager) { tab, position ->
            tab.text = AumApp.getString(views[position].first)
        }.attach()
        // Unselected tabs are gray and the selected one is white.
        bind.magicModeTabLayout.setTabTextColors(ResourceExtension.getColor(R.color.gray), ResourceExtension.getColor(R.color.white))
    }

    /**
     * Closes the sheet when the magic mode ends.
     */
    private fun animateDynamicTimer() {
        // A missing magic reward gives 0 remaining, which goes to the helper's finish check on the
        // first pass.
        val magicReward = RewardDao.get("magic")
        dynamicTimerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                val delta = magicReward?.remainingDuration() ?: 0
                if (MagicModeHelper.checkDurationFinish(delta)) {
                    // dismiss cancels this job as well; the return ends the pass that called it.
                    dismiss()
                    return@launch
                }
                bind.magicModeTimer.text = TimestampHelper.getMinutesAndSeconds(delta)
                delay(1000)
            }
        }
    }

    /**
     * Tabs as (title, fragment). [isSurveyFirst] puts the survey before the other features; with
     * the survey and the rivals as the only tabs, the survey comes first either way. The rivals
     * are always last, and a disabled module has no tab.
     */
    fun setViewOrder(isSurveyFirst: Boolean?): ArrayList<Pair<Int, Fragment>> {
        val views = ArrayList<Pair<Int, Fragment>>()
        // The survey tab exists only when the matching survey module is enabled, so the list holds
        // either survey then rivals, or rivals alone.
        val surveyFragment = if (ApplicationDao.isModuleMatchingSurveyEnable()) MagicModeSurveyViewpagerFragment.newInstance(user) else null

        surveyFragment?.let { views.add(R.string.magic_mode_category_survey to it) }
        views.add(R.string.magic_mode_category_rivals to MagicModeRivalsViewpagerFragment.newInstance(user))
        return views
    }

    /**
     * Built with the activity, so the pages are hosted by the activity's fragment manager.
     */
    inner class MagicModeProfileViewPagerAdapter(private val views: ArrayList<Pair<Int, Fragment>>) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = views.size

        /**
         * Returns the instance built in setViewOrder for that position.
         */
        override fun createFragment(position: Int): Fragment = views[position].second
    }
}

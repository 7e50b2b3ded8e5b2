/*
 * Shows a bottom sheet of a user's magic-mode categories as swipeable tabs, with a countdown of
 * the "magic" reward ticking once per second. Construction inflates the binding, configures the
 * sheet through BSDHelper, starts the countdown, fills a ViewPager2, then joins BSDQueueHelper and
 * pauses the swipe card animation. dismiss reverses this by cancelling the countdown, advancing
 * the queue and restarting the card animation. The countdown may call dismiss itself, so the sheet
 * can close on its own.
 */
package com.zenneto.uimvvm.magicMode

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.reward.RewardDao
import com.zenneto.data.user.User
import com.zenneto.databinding.MagicModeProfileBsdBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.ui.fragment.logged.secondary.SwipeFragment
import com.zenneto.ui.fragment.minor.magicmode.AstroloveViewpagerFragment
import com.zenneto.ui.fragment.minor.magicmode.RatingViewpagerFragment
import com.zenneto.ui.fragment.minor.magicmode.RivalsViewpagerFragment
import com.zenneto.ui.fragment.minor.magicmode.SurveyViewpagerFragment
import com.zenneto.uimvvm.base.TalravanBSD
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MagicModeProfileBSD(
    val activity: LoggedActivity,
    val user: User?,
    val isSurveyFirst: Boolean?) : TalravanBSD(activity) {

    lateinit var bind: MagicModeProfileBsdBinding
    var dynamicTimerJob: Job? = null

    /**
     * bind must be assigned before bind() runs, because both the countdown and the view pager
     * write into it.
     */
    init {
        bind = MagicModeProfileBsdBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, bind.root, state = 3)
        bind()

        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.MAGIC_MODE_PROFILE)
        val swipeFragment = FragmentHelper.findFragmentStartingWithTag(activity, "Swipe") as SwipeFragment?
        swipeFragment?.stopCardAnimation()
    }

    override fun dismiss() {
        // Cancelling comes first, even while the activity is finishing, so the coroutine stops
        // touching views that are going away.
        dynamicTimerJob?.cancel()

        // Nothing else is torn down while the activity is finishing.
        if (activity.isFinishing == false) {
            super.dismiss()

            BSDQueueHelper.checkQueue(this)

            dynamicTimerJob?.cancel()

            val swipeFragment = FragmentHelper.findFragmentStartingWithTag(activity, "Swipe") as SwipeFragment?
            swipeFragment?.reInitCardAnimation()
        }
    }

    private fun bind() {
        animateDynamicTimer()
        setViewpager()
    }

    fun setViewpager() {
        val views = setViewOrder(isSurveyFirst)

        bind.magicModeViewPager.adapter = MagicModeProfileViewPagerAdapter(views)

        // Each entry is a single-key map, so its only key gives the tab title's string resource.
        TabLayoutMediator(bind.magicModeTabLayout, bind.magicModeViewPager) { tab, position ->
            tab.text = AumApp.getString(views[position].keys.first())
        }.attach()

        bind.magicModeTabLayout.setTabTextColors(
            ResourceExtension.getColor(R.color.gray),
            ResourceExtension.getColor(R.color.white)
        )
    }

    private fun animateDynamicTimer() {
        val magicReward = RewardDao.get("magic")

        // The scope is not tied to any lifecycle, so this job stops only through the cancel calls
        // in dismiss.
        dynamicTimerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                // A missing reward counts as zero remaining time.
                val delta = magicReward?.remainingDuration() ?: 0
                // Cancellation is cooperative, so after dismiss the loop still sets the text once;
                // the following delay then throws and ends the coroutine.
                if (MagicModeHelper.checkDurationFinish(delta)) dismiss()

                bind.magicModeTimer.text = TimestampHelper.getMinutesAndSeconds(delta)

                delay(1000)
            }
        }
    }

    /**
     * Builds the tab order. With every module enabled and isSurveyFirst true the order is survey,
     * rating, astro, rivals; otherwise it is astro, rating, survey, rivals. Disabled modules are
     * left out, and rivals is always present and last.
     */
    fun setViewOrder(isSurveyFirst: Boolean?): ArrayList<HashMap<Int, Fragment>> {
        val res = ArrayList<HashMap<Int, Fragment>>()

        val astroViewpagerFragment = if (ApplicationDao.isModuleAstroLoveEnable()) AstroloveViewpagerFragment.newInstance(user) else null
        val rivalsViewpagerFragment = RivalsViewpagerFragment.newInstance(user)
        val surveyViewpagerFragment = if (ApplicationDao.isModuleMatchingSurveyEnable()) SurveyViewpagerFragment.newInstance(user) else null
        val ratingViewpagerFragment = if (ApplicationDao.isModuleUserRatingStatsEnable()) RatingViewpagerFragment.newInstance(user) else null

        // If survey comes first but its module is disabled, astro leads instead, as in the default
        // order.
        if (isSurveyFirst == true && surveyViewpagerFragment != null) {
            res.add(hashMapOf(R.string.magic_mode_category_survey to surveyViewpagerFragment))
        } else {
            astroViewpagerFragment?.let { res.add(hashMapOf(R.string.profile_staticfield_astrolove to it)) }
        }

        ratingViewpagerFragment?.let { res.add(hashMapOf(R.string.magic_mode_category_rating to it)) }

        // contains compares maps by their entries, so a fresh map with the same key and fragment
        // matches an entry added earlier. In that case the else branch runs, and a null survey
        // fragment adds nothing.
        if (isSurveyFirst == true && astroViewpagerFragment != null && !res.contains(hashMapOf(R.string.profile_staticfield_astrolove to astroViewpagerFragment)))
            res.add(hashMapOf(R.string.profile_staticfield_astrolove to astroViewpagerFragment))
        else surveyViewpagerFragment?.let {
            // The survey tab may already be first
            if (!res.contains(hashMapOf(R.string.magic_mode_category_survey to it))) res.add(hashMapOf(R.string.magic_mode_category_survey to it))
        }

        res.add(hashMapOf(R.string.magic_mode_category_rivals to rivalsViewpagerFragment))

        return res
    }

    /**
     * Hands out the fragments that were already built rather than making new ones, in the order
     * given by setViewOrder.
     */
    inner class MagicModeProfileViewPagerAdapter(var views: ArrayList<HashMap<Int, Fragment>>): FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return views.size
        }

        override fun createFragment(position: Int): Fragment {
            return views[position].values.first()
        }

    }
}

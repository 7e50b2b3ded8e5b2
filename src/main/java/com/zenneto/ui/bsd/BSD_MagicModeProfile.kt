/*
 * Shows a bottom sheet for a user's profile during magic mode, with a per-second countdown and a
 * tabbed ViewPager2 of category fragments. While the sheet is open, the F_Swipe that
 * FragmentHelper finds under "Swipe" has its card animation stopped, and dismiss restarts it. The
 * sheet is registered in BSDHelper.magicModeProfileBSD and BSDQueueHelper from init until dismiss.
 * setViewOrder builds the list of pages from the module flags, and both the adapter and the
 * TabLayoutMediator read that same list, so tab titles and pages line up by position.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.BsdMagicModeProfileBinding
import com.zenneto.datamvvm.reward.RewardDao
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.logged.secondary.F_Swipe
import com.zenneto.ui.fragment.minor.magicmode.AstroloveViewpagerFragment
import com.zenneto.ui.fragment.minor.magicmode.RatingViewpagerFragment
import com.zenneto.ui.fragment.minor.magicmode.RivalsViewpagerFragment
import com.zenneto.ui.fragment.minor.magicmode.SurveyViewpagerFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * isSurveyFirst is nullable; only true moves the survey tab first, and null behaves like false.
 */
class BSD_MagicModeProfile(val activity:Ac_Logged, val user: User?, val isSurveyFirst:Boolean?) : BottomSheetDialog(activity)  {

    lateinit var bind: BsdMagicModeProfileBinding
    var dynamicTimerJob: Job? = null

    init {
        bind = BsdMagicModeProfileBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, state = 3)
        BSDHelper.magicModeProfileBSD = this
        bind()
        // The sheet is fully bound before it is handed to the queue.
        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.MAGIC_MODE_PROFILE)
        (FragmentHelper.findFragment(activity, "Swipe") as F_Swipe?)?.stopCardAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        BSDQueueHelper.checkQueue(this)
        BSDHelper.magicModeProfileBSD = null
        // Stops the countdown so it no longer updates the bindings of a closed sheet.
        dynamicTimerJob?.cancel()
        (FragmentHelper.findFragment(activity, "Swipe") as F_Swipe?)?.reInitCardAnimation()
    }

    fun bind(){
        animateDynamicTimer()
        setViewpager()
    }

    fun setViewpager(){
        // The list is built once per sheet; the fragments it holds are the ones the pager shows.
        val views = setViewOrder(isSurveyFirst)
        bind.magicModeViewPager.run {
            adapter = MagicModeProfileViewPagerAdapter(views)
        }
        // Each map holds exactly one entry, so its single key is the tab title resource for that
        // position.
        TabLayoutMediator(bind.magicModeTabLayout, bind.magicModeViewPager) { tab, position ->
            tab.text = AumApp.getString(views[position].keys.first())
        }.attach()
        // Unselected tabs are gray and the selected tab is white.
        bind.magicModeTabLayout.setTabTextColors(AumApp.getColor(R.color.gray), AumApp.getColor(R.color.white))
    }

    fun animateDynamicTimer(){
        // The reward is fetched once; if it is null, every tick passes a duration of 0 to
        // checkDurationFinish.
        val reward = RewardDao.get("magic")
        dynamicTimerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                val duration = reward?.remainingDuration() ?: 0
                if (MagicModeHelper.checkDurationFinish(duration)) dismiss()
                bind.magicModeTimer.text = TimestampHelper.getMinutesAndSeconds(duration)
                delay(1000)
            }
        }
    }

    /**
     * Orders tabs as survey, rating, astro, rivals when isSurveyFirst is true and the survey
     * module is on, otherwise as astro, rating, survey, rivals; disabled modules are skipped, so
     * with survey first requested but survey off the result is astro, rating, rivals.
     */
    fun setViewOrder(isSurveyFirst:Boolean?): ArrayList<HashMap<Int, Fragment>> {
        val views = ArrayList<HashMap<Int, Fragment>>()
        val astroloveFragment = if (ApplicationModuleHelper.isModuleAstroLoveEnable()) AstroloveViewpagerFragment.newInstance(user) else null
        val ratingFragment = if (ApplicationModuleHelper.isModuleUserRatingStatsEnable()) RatingViewpagerFragment.newInstance(user) else null
        val surveyFragment = if (ApplicationModuleHelper.isModuleMatchingSurveyEnable()) SurveyViewpagerFragment.newInstance(user) else null
        val rivalsFragment = RivalsViewpagerFragment.newInstance(user)
        if (isSurveyFirst == true && surveyFragment != null)
            views.add(hashMapOf(R.string.magic_mode_category_survey to surveyFragment))
        else if (astroloveFragment != null)
            views.add(hashMapOf(R.string.magic_mode_category_astro to astroloveFragment))
        if (ratingFragment != null)
            views.add(hashMapOf(R.string.magic_mode_category_rating to ratingFragment))
        // contains compares map contents, so an astro or survey entry holding the same fragment
        // that was already placed first is not added twice.
        if (isSurveyFirst == true && astroloveFragment != null && !views.contains(hashMapOf(R.string.magic_mode_category_astro to astroloveFragment)))
            views.add(hashMapOf(R.string.magic_mode_category_astro to astroloveFragment))
        else if (surveyFragment != null && !views.contains(hashMapOf(R.string.magic_mode_category_survey to surveyFragment)))
            views.add(hashMapOf(R.string.magic_mode_category_survey to surveyFragment))
        // Rivals has no module flag and is always the last tab.
        views.add(hashMapOf(R.string.magic_mode_category_rivals to rivalsFragment))
        return views
    }

    /**
     * Backed by the activity's fragment manager; createFragment returns the instances built in
     * setViewOrder rather than creating new ones.
     */
    inner class MagicModeProfileViewPagerAdapter(var views: ArrayList<HashMap<Int, Fragment>>) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = views.size
        override fun createFragment(position: Int): Fragment = views[position].values.first()
    }
}

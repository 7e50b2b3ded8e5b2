/*
 * Shows a bottom sheet with the magic mode progress: a Lottie progress bar, a percent label, a
 * state icon and a pager of descriptions that turns by itself. The constructor registers the sheet
 * with BSDHelper, pads the description list so the pager can loop, binds the views and then shows
 * the sheet through BSDQueueHelper. Binding starts two animation chains: progress bar, then icon,
 * then a hand-off to BSD_MagicMode once progress reaches 100; and a coroutine that moves the pager
 * every 2 seconds. dismiss() must run to cancel both jobs and to clear the sheet's registration.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.BsdMagicModeStatusBinding
import com.zenneto.databinding.ItemMagicModeInformationsBinding
import com.zenneto.datamvvm.reward.Reward
import com.zenneto.datamvvm.reward.RewardDao
import com.zenneto.extension.LottieExtension.playLottieAnimation
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BSD_MagicModeStatus(val activity: Ac_Logged, private var reward: Reward?, private val isCancelable : Boolean = true) : BottomSheetDialog(activity)
{
    private var bind = BsdMagicModeStatusBinding.inflate(LayoutInflater.from(activity))
    /**
     * Created when the sheet is constructed with the argument 30000, and cancelled only in
     * dismiss().
     */
    private var energyEcoJob = BSDHelper.getEnergyJob(this, 30000)
    private var viewpagerJob: Job? = null
    /**
     * Index into the padded list. It starts at 1 because index 0 holds the copy of the last
     * description.
     */
    private var currentViewpagerPosition = 1
    private val animationsByState = listOf<Int>(
        R.raw.lottie_magicmode_status_1,
        R.raw.lottie_magicmode_status_2,
        R.raw.lottie_magicmode_status_3)
    /**
     * Five entries here; init grows the list to seven. The first description is formatted once, at
     * construction, from the "magic" reward's maxTtl as RewardDao returns it then.
     */
    private val magicModeInformations = arrayListOf<MagicModeInformations>(
        MagicModeInformations(R.string.magic_mode_desc_ghost_title, AumApp.getString(R.string.magic_mode_desc_ghost_desc, TimestampHelper.getHourOrMinutesFromTtl(RewardDao.get("magic")?.maxTtl))),
        MagicModeInformations(R.string.magic_mode_category_astro, R.string.magic_mode_desc_astrolove_desc),
        MagicModeInformations(R.string.magic_mode_category_survey, R.string.magic_mode_desc_survey_desc),
        MagicModeInformations(R.string.magic_mode_category_rating, R.string.magic_mode_desc_ratings_desc),
        MagicModeInformations(R.string.magic_mode_category_rivals, R.string.magic_mode_desc_admirers_desc),
    )
    /**
     * Percent on a 0–100 scale: it is divided by 100 for the Lottie bar and shown as a whole
     * percent.
     */
    private var progressPercent: Float = 0f

    init
    {
        BSDHelper.init(bsd = this, binding = bind, state = 3)
        BSDHelper.setMagicModeStatusBSD(bsd = this)
        // Copies of the last and first items at both ends let the pager loop
        this.magicModeInformations.add(0, magicModeInformations.last())
        this.magicModeInformations.add(magicModeInformations[1])
        // With no reward, progress stays at 0, so the icon uses the first animation and the sheet
        // never moves on to BSD_MagicMode.
        this.progressPercent = this.reward?.getProgress() ?: 0f

        // Padding and progress must be set before this call, since the adapter and the bar read
        // them here.
        this.bind()
        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.MAGIC_MODE_STATUS)
        this.setCancelable(isCancelable)
    }

    override fun dismiss()
    {
        super.dismiss()
        BSDQueueHelper.checkQueue(bsd = this)
        BSDHelper.setMagicModeStatusBSD(bsd = null)
        this.energyEcoJob.cancel()
        this.viewpagerJob?.cancel()
        this.currentViewpagerPosition = 0
    }

    /**
     * A null argument keeps the current reward and progress but still replays the bar and rebuilds
     * the pager.
     */
    fun bind(newReward : Reward? = null)
    {
        newReward?.let {
            this.reward = newReward
            this.progressPercent = it.getProgress()
        }

        this.animateCompletionProgressBar()
        this.setDescriptionViewPager()
    }

    fun animateCompletionProgressBar()
    {
        // The bar only plays up to this fraction of its animation: 75% gives 0.75.
        this.bind.magicModeProgressbar.setMaxProgress(progressPercent/100)
        this.bind.magicModeProgressbar.playLottieAnimation(reverse = false, loop = false, animationEndCallback = this::animateIcon)
        // toInt truncates, so 99.6 shows as 99%.
        this.bind.magicModeCompletionPercent.text = AumApp.getString(R.string.percent, this.progressPercent.toInt())
    }

    fun animateIcon()
    {
        // Below 49 uses the first animation and 49 up to 99 the second. From 99 up to 100 stays
        // on the second, and only 100 or more uses the third.
        this.bind.magicModeIcon.setAnimation(if(this.progressPercent < 49.0f) {
            animationsByState[0]
        } else {
            if(this.progressPercent < 99.0f) {
                animationsByState[1]
            } else {
                animationsByState[if(this.progressPercent < 100.0f) 1 else 2]
            }
        })

        // Runs once the icon animation ends. At 100 or more this sheet closes and BSD_MagicMode
        // opens with the same reward.
        this.bind.magicModeIcon.playLottieAnimation(reverse = false, loop = false) {
            if(this.progressPercent >= 100.0f) {
                this.dismiss()
                BSD_MagicMode(activity, reward, true)
            }
        }
    }

    fun setDescriptionViewPager()
    {
        // With the padded list of seven (E, A, B, C, D, E, A), page 1 is the first real
        // description.
        val adapter = MagicModeInformationsViewPagerAdapter(magicModeInformations)
        this.bind.magicModeViewPager.adapter = adapter
        this.bind.magicModeViewPager.isUserInputEnabled = false
        this.bind.magicModeViewPager.setCurrentItem(1)
        // The empty tab callback makes one tab per page and sets no text.
        TabLayoutMediator(bind.magicModeTabLayout, bind.magicModeViewPager) { tab, position -> }.attach()
        val tabLayout = bind.magicModeTabLayout.getChildAt(0) as? ViewGroup

        tabLayout?.let {
            // Tabs cannot be tapped, and the first and last tabs are hidden, so only the five real
            // pages show a dot.
            it.children.forEach { viewTab -> viewTab.isEnabled = false }
            it.getChildAt(0)?.visibility = View.GONE
            it.getChildAt(adapter.itemCount - 1)?.visibility = View.GONE
        }

        this.bind.magicModeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // When the pager settles on the last copy (index 6, a copy of A), it jumps
                        // to index 1 without animation, so the loop looks seamless.
                        if (bind.magicModeViewPager.currentItem == adapter.itemCount - 1) {
                            currentViewpagerPosition = 1
                            bind.magicModeViewPager.setCurrentItem(currentViewpagerPosition, false)
                        }
                    }
                }
            }
        })

        this.animateViewpager()
    }

    fun animateViewpager()
    {
        // Cancelling first keeps a second bind() from leaving two loops running on the pager.
        this.viewpagerJob?.cancel()
        // This scope is not tied to the dialog, and the loop never ends by itself, so dismiss()
        // must cancel it.
        this.viewpagerJob = CoroutineScope(Dispatchers.Main).launch {
            if (!isActive) return@launch

            delay(2000)

            while(true) {
                // Pre-increment: from 1 the pages go 2, 3, … 6. The idle callback then resets the
                // position to 1.
                bind.magicModeViewPager.setCurrentItem(++currentViewpagerPosition, true)

                if (!isActive) return@launch
                delay(2000)
            }
        }
    }

    /**
     * Holds a title resource id and a description that is already resolved to text.
     */
    inner class MagicModeInformations
    {
        val title: Int
        var description = ""

        constructor(title: Int, description: String)
        {
            this.title = title
            this.description = description
        }

        // Resolves the description resource at construction.
        constructor(title: Int, description: Int)
        {
            this.title = title
            this.description = AumApp.getString(description)
        }
    }

    inner class MagicModeInformationsViewPagerAdapter(private var dataset: ArrayList<MagicModeInformations>) :
        RecyclerView.Adapter<MagicModeInformationsViewPagerAdapter.ViewHolder>()
    {
        inner class ViewHolder(val bind: ItemMagicModeInformationsBinding) : RecyclerView.ViewHolder(bind.root)

        /**
         * Reads the outer padded list, which is the same list passed in as dataset.
         */
        override fun getItemCount() = magicModeInformations.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ItemMagicModeInformationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int)
        {
            holder.bind.magicModeDescTitle.text = AumApp.getString(this.dataset[position].title).capitalize()
            holder.bind.magicModeDescText.text = this.dataset[position].description
        }
    }
}

/*
 * Runs a step-by-step onboarding wizard inside LaunchActivity, showing one child fragment per
 * configured profile field in a container. setOrderedStep builds the step list from the short or
 * full config, then setChildFragment shows the step at position. The next and skip buttons call
 * onNext, which advances position and passes over steps that needByPass rejects. onNext leaves for
 * the logged-in activity after the last step or after three skips in a row. mActivity is assigned
 * before super.onViewCreated, and the observers, initUi and step methods all use it.
 */
package com.zenneto.uimvvm.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.user.account.AccountDao
import com.zenneto.databinding.OnboardingFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.uimvvm.base.BaseFragment
import com.zenneto.uimvvm.user.account.AccountViewModel
import com.zenneto.uimvvm.user.account.edit.ProfileEditFragment

class OnboardingFragment() : BaseFragment() {

    private lateinit var bind: OnboardingFragmentBinding

    private lateinit var mActivity: LaunchActivity
    val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Picked once when the fragment is built, so a later module switch does not change the step
     * set.
     */
    private val onboardingConfig =
        if (ApplicationDao.isModuleOnboardingShortEnable()) ConfigProfileField.onboardingShortConfigList
        else ConfigProfileField.onboardingConfigList
    private var onboardingConfigSteps: ArrayList<ConfigProfileField>? = null
    private var position = 0

    companion object

    /**
     * Counts skip presses in a row; next and previous reset it. Pressing skip three times in a row
     * takes the counter 1, 2, 3, and the third onNext leaves onboarding.
     */
    private var bypassCounter: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = OnboardingFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initObservers() {
        super.initObservers()
        // The activity is the lifecycle owner here, so the observer lives as long as
        // LaunchActivity, not this fragment's view.
        accountViewModel.resultState.observe(mActivity) {
            if(it.action == ResultState.Action.EDIT_ACCOUNT_ONBOARDING)
                mActivity.toLoggedActivity()
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        mActivity.hideLogo(true)
        if(fromViewCreated) {
            // setOrderedStep reads whatever account AccountDao holds at this moment to decide
            // where the picture step goes.
            accountViewModel.getAccount(true,false,true, mustReloadImages = false, removeImageSession = true, action = ResultState.Action.GET_ACCOUNT_ONBOARDING)
            setOrderedStep()
        }
    }

    fun onNext() {
        if(bypassCounter >= 3)
            mActivity.toLoggedActivity()
        else if (position < (onboardingConfig?.size?.minus(1) ?: 0)) {
            val nextPosition = ++position
            onboardingConfigSteps?.get(nextPosition)?.let {
                if (needByPass(it))
                    // The recursive call runs after position has already moved, so it moves on
                    // again from the bypassed step.
                    onNext()
                else
                    setChildFragment()
            }
        } else {
            onboardingConfigSteps?.get(position)?.let {
                val fragment = FragmentHelper.findChildFragment(this, it.id)
                // Leaves unless the current child is a ProfileEditFragment that is still editing;
                // in that case the user stays on the last step.
                if((fragment is ProfileEditFragment && !fragment.isEditing) || fragment !is ProfileEditFragment)
                    mActivity.toLoggedActivity()
            }
        }
    }

    fun onPrevious() {
        if (position > 0) {
            // Going back ends a skip streak.
            bypassCounter = 0
            val previousPosition = --position
            onboardingConfigSteps?.get(previousPosition)?.let {
                if (needByPass(it)) {
                    // Moves back past bypassed steps too; if no earlier step is shown, the current step stays.
                    onPrevious()
                    if (position == previousPosition) position = previousPosition + 1
                } else
                    setChildFragment()
            }
        }
    }

    fun setOrderedStep() {
        // Without a picture, the picture step goes first; the other steps keep their configured order
        val account = AccountDao.get()
        onboardingConfigSteps = arrayListOf()
        onboardingConfig?.let { config ->
            if(account?.user?.hasPicture() != true) {
                onboardingConfigSteps?.apply {
                    addAll(config.filter { it.style != "picture_edit" })
                    // first throws if the config has no picture_edit entry, so the config must
                    // contain one whenever the user lacks a picture.
                    add(0, config.first{ it.style == "picture_edit" })
                }
            }else
                onboardingConfigSteps?.addAll(config)
        }
        // position is still 0 here, so the first ordered step is shown.
        setChildFragment()
    }

    /////////////////////////////
    // SET FRAGMENTS
    /////////////////////////////

    fun setChildFragment() {
        onboardingConfigSteps?.get(position)?.let {
            FragmentHelper.setChildFragment(bind.container, childFragmentManager, getTypedFragment(it), it.id)
            // On the last step the button reads finish and skip is hidden.
            val isLastFragment = onboardingConfig != null && position == onboardingConfig.size - 1
            bind.next.text = AumApp.getString(if (isLastFragment) R.string.finish else R.string.onboarding_next)
            bind.skip.visibility = if (isLastFragment) View.GONE else View.VISIBLE
        } ?: mActivity.toLoggedActivity()
    }

    fun setChildFragmentGuideline(){
        onboardingConfigSteps?.get(position)?.let {
            // The picture step uses the min top guideline and every other step uses the max.
            bind.guidelineTop.setGuidelinePercent(
                if(it.style == "picture_edit") ResourceExtension.getFloat(R.dimen.onboarding_top_guideline_min)
                else ResourceExtension.getFloat(R.dimen.onboarding_top_guideline_max)
            )
        }
    }

    fun retrieveCapturePicture(pictureUri: Uri) {
        onboardingConfigSteps?.get(position)?.let{
            (FragmentHelper.findChildFragment(this, it.id) as OnboardingPicturesEditFragment?)?.retrieveCapturePicture(pictureUri)
        }
    }

    /**
     * Only an address step can be bypassed, and only when confirmCity is 1; a missing account,
     * user or more gives false.
     */
    fun needByPass(configProfileField: ConfigProfileField) : Boolean {
        if (configProfileField.style == "address") {
            AccountDao.get()?.user?.more?.let {
                val bypass = it.confirmCity == 1
                return bypass
            }
        } else {
            return false
        }
        return false
    }

    fun getTypedFragment(configProfileField: ConfigProfileField): Fragment {
        return if(configProfileField.style == "picture_edit") OnboardingPicturesEditFragment()
        else FragmentHelper.getProfileEditFragment(configProfileField, position == (onboardingConfig?.size?.minus(1) ?: 0))
    }


    override fun initOnClickListeners() {
        bind.next.setOnClickListener  {
            // Saves the current profile step before moving on; the picture step has no save here.
            onboardingConfigSteps?.get(position)?.let{ configProfileField ->
                if(configProfileField.style != "picture_edit")
                    (FragmentHelper.findChildFragment(this, configProfileField.id) as ProfileEditFragment?)?.saveInfo()
            }
            bypassCounter = 0
            onNext()
        }
        bind.skip.setOnClickListener {
            // Skip moves on without saving.
            bypassCounter++
            onNext()
        }
    }
}

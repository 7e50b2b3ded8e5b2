/*
 * Runs a multi-step onboarding flow that shows one profile-edit child fragment per configured step
 * and finishes by switching the host LaunchActivity to its logged-in screen. setOrderedStep builds
 * the step list from the shared onboarding config, moving the picture step to the front when the
 * cached account has no picture. The next and skip buttons drive onNext, onPrevious walks back,
 * and both skip address steps that needByPass rejects and animate the progress bar for the new
 * position. The flow ends on the last step, after three skips in a row, when no step list exists,
 * or when the account view model reports an onboarding edit result.
 */
package com.zenneto.ui.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountDao
import com.zenneto.data.account.AccountDataViewModel
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.databinding.OnboardingFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.animation
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.profile.edit.BaseProfileEditFragment
import kotlin.math.pow

class OnboardingFragment : BaseFragment() {

    companion object
    private val onboardingConfig = ConfigProfileField.onboardingConfigList

    /**
     * Holds one value per step index, from 0 to size minus one, so it relies on onboardingConfig
     * being initialised on the line above; with five steps it holds about 100, 31.6, 10, 3.16 and
     * 0.
     */
    private val logarithmicalAnimationValues = getLogarithmicalAnimationValues(onboardingConfig?.size?.minus(1) ?: 0)
    /**
     * Indexes onboardingConfigSteps, but the step bounds are checked against onboardingConfig's
     * size, so both lists are expected to have the same length.
     */
    private var position = 0
    private var onboardingConfigSteps: ArrayList<ConfigProfileField>? = null
    /**
     * Counts consecutive skips; next and onPrevious reset it, and onNext ends onboarding once it
     * reaches 3.
     */
    private var bypassCounter = 0

    val accountDataViewModel: AccountDataViewModel by activityViewModels()
    private lateinit var mActivity: LaunchActivity
    private lateinit var bind: OnboardingFragmentBinding

    override fun setLayoutConfiguration() {
        super.setLayoutConfiguration(null, false, false)
    }

    override fun initOnClickListeners() {

        bind.next.setOnClickListener {
            // The picture step is excluded, so it never gets a saveInfo call; other steps save
            // through the child found by the step id used as its tag.
            onboardingConfigSteps?.get(position)?.let { field ->
                if (field.style != "picture_edit") {
                    val fragment =
                        FragmentHelper.findChildFragment(this, field.id) as BaseProfileEditFragment?
                    fragment?.saveInfo()
                }
            }
            bypassCounter = 0
            onNext()
        }

        bind.skip.setOnClickListener {
            bypassCounter++
            onNext()
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        bind = OnboardingFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the host is not a LaunchActivity; mActivity is set before the base
        // call because initUi and initObservers dereference it.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initObservers() {
        super.initObservers()

        // Only the EDIT_ACCOUNT_ONBOARDING result leaves onboarding; other actions, including this
        // fragment's own GET_ACCOUNT_ONBOARDING load, are ignored.
        accountDataViewModel.resultState.observe(viewLifecycleOwner) { state ->
            if (state.action == ResultState.Action.EDIT_ACCOUNT_ONBOARDING)
                mActivity.toLoggedActivity()
        }

    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        mActivity.hideLogo(true)

        // The account load and the step list are built only for the view-created pass, so a later
        // initUi call keeps the current position and child.
        if (fromViewCreated) {
            accountDataViewModel.getAccount(
                    isRequired = true,
                    loadLikes = false,
                    loadDiscovers = true,
                    loadAllMedias = false,
                    isCurrent = true,
                    action = ResultState.Action.GET_ACCOUNT_ONBOARDING
            )

            setOrderedStep()
        }


    }

    fun onNext() {
        if (bypassCounter >= 3) {
            mActivity.toLoggedActivity()
            return
        }
        // Recursion through needByPass can skip several address steps in one click; if the last
        // step is itself bypassed, it stays shown.
        if (position < (onboardingConfig?.size?.minus(1) ?: 0)) {
            position += 1
            animateProgressBar()
            onboardingConfigSteps?.get(position)?.let { field ->
                if (needByPass(field)) {
                    onNext()
                } else {
                    setChildFragment()
                }
            }
        } else {
            // On the last step the finish is decided on a fragment newly built by
            // getTypedFragment, and onboarding ends unless that is a BaseProfileEditFragment whose
            // isEditing returns true.
            onboardingConfigSteps?.get(position)?.let { field ->
                val fragment = getTypedFragment(field)
                if ((fragment is BaseProfileEditFragment && !fragment.isEditing())
                        || fragment !is BaseProfileEditFragment
                ) {
                    mActivity.toLoggedActivity()
                }
            }
        }
    }

    fun onPrevious() {
        if (position > 0) {
            bypassCounter = 0
            position -= 1
            animateProgressBar()
            onboardingConfigSteps?.get(position)?.let { field ->
                if (needByPass(field)) {
                    // Remembers the landing index so the check below can tell whether the
                    // recursive call found a step further back.
                    val bypassedPosition = position
                    onPrevious()
                    // With no earlier step to show, the current step stays.
                    if (position == bypassedPosition) { position += 1; animateProgressBar() }
                } else {
                    setChildFragment()
                }
            }


        }
    }

    /**
     * Reads the cached account from AccountDao, not the result of the getAccount request started
     * just before.
     */
    fun setOrderedStep() {
        val viewer = AccountDao.get()
        val hasPicture = (viewer?.user?.hasPicture() == true)

        onboardingConfigSteps = ArrayList()
        onboardingConfig?.let {
            if (!hasPicture) {
                // Without a picture, the picture step is moved to the front
                onboardingConfigSteps?.addAll(it.filter { field -> field.style != "picture_edit" })
                // first throws NoSuchElementException if the config holds no picture_edit step
                // while the user has no picture.
                onboardingConfigSteps?.add(
                    0,
                    it.first { field -> field.style == "picture_edit" })
            } else {
                onboardingConfigSteps?.addAll(it)
            }
        }

        setChildFragment()
    }

    fun setChildFragment() {
        // A null step list, which happens when the config is null, sends the user straight to the
        // logged-in screen.
        onboardingConfigSteps?.get(position)?.let { field ->
            FragmentHelper.setChildFragment(
                    container = bind.container,
                    fragmentManager = childFragmentManager,
                    tag = field.id,
                    provider = { getTypedFragment(field) })

            // On the last step the next button reads as finish and skip is hidden, so the only way
            // forward is to submit.
            val isLast = (onboardingConfig != null && position == onboardingConfig.size - 1)

            bind.next.text = AumApp.getString(if (isLast) R.string.finish else R.string.onboarding_next)
            bind.skip.visibility = if (isLast) View.GONE else View.VISIBLE

        } ?: mActivity.toLoggedActivity()
    }

    fun setChildFragmentGuideline() {
        // Picture steps get the minimum top guideline, all others the maximum.
        onboardingConfigSteps?.get(position)?.let { field ->

            bind.guidelineTop.setGuidelinePercent(
                    if (field.style == "picture_edit") ResourceExtension.getFloat(R.dimen.onboarding_top_guideline_min)
                    else ResourceExtension.getFloat(R.dimen.onboarding_top_guideline_max)
            )
        }
    }

    fun retrieveCapturePicture(pictureUri: Uri?) {
        // Hands a captured picture to the current step's child, if one is attached under that
        // step's id.
        onboardingConfigSteps?.get(position)?.let { field ->
            (FragmentHelper.findChildFragment(this, field.id) as OnboardingPicturesEditFragment?)?.retrieveCapturePicture(
                    pictureUri
            )
        }
    }

    fun needByPass(configProfileField: ConfigProfileField): Boolean {
        // Only an address step is bypassed, and only when the cached user's confirmCity equals 1;
        // a missing account counts as not bypassed.
        return when (configProfileField.style) {
            "address" -> {
                AccountDao.get()?.user?.more?.confirmCity == 1
            }

            else -> {
                false
            }
        }
    }

    fun getTypedFragment(field: ConfigProfileField): BaseFragment {
        // The second argument tells the edit fragment whether the current position is the last
        // index of the config.
        return when (field.style) {
            "picture_edit" -> OnboardingPicturesEditFragment()
            else -> FragmentHelper.getProfileEditFragment(field, position == onboardingConfig?.size?.minus(1) ?: 0)
        }
    }

    fun animateProgressBar() {
        // The values fall as steps advance, so the bar shows the completed share: with five steps,
        // 0, 68, 90, 96 and 100.
        bind.completionProgress.animation((100 - logarithmicalAnimationValues[position]).toInt())
    }

    // Remaining percentages decreasing logarithmically from 100 to 1, values at or below 1 become 0
    fun getLogarithmicalAnimationValues(
            onboardingStepsSize: Int
    ): List<Double> {
        // The exponent reaches 2 at the last index, so the last value is 100 / 10^2 = 1, which the
        // rule below turns into 0.
        val logValue = 2.0 / onboardingStepsSize

        return (0..onboardingStepsSize).map {
            val logarithmicValue = 100.0 / 10.0.pow(logValue * (it))
            if (logarithmicValue <= 1.0) 0.0 else logarithmicValue
        }
    }

}

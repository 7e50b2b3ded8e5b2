package com.zenneto.ui.fragment.base

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmHelper.Boost
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.ui.activity.base.Ac_Base
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.customView.LottieAnimationViewCustom
import com.zenneto.ui.fragment.FBaseInterface
import com.zenneto.util.PreferencesSecure

open class F_Base : Hilt_F_Base(), FBaseInterface {

    lateinit var sharedPref     :  SharedPreferences

    lateinit var sharedPrefSecure: PreferencesSecure

    var mActivity: Ac_Base?      = null

    // Handled to manage keyboard interaction
    var mKeyboardSate       = KEYBOARD.CLOSE

    var mOldKeyboardSate    = mKeyboardSate

    var layoutScreen: View? = null

    // Listen to screenKeyboard interaction
    var screenListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The secure wrapper and the plain sharedPref below are opened on the same
        // "AUM_Preferences" name.
        sharedPrefSecure = PreferencesSecure(
            AumApp.context,
            "AUM_Preferences",
            "PREFERENCES_SECRET_KEY_PLACEHOLDER",
            true
        )

        sharedPref = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)
    }

    @CallSuper
    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        // The cast throws if the host activity is not an Ac_Base.
        mActivity   = activity as Ac_Base

        super.onViewCreated(view, savedInstanceState)

        // Set "F_Base" interface
        initCallbacks()

        initOnClickListeners()

        initOtherListeners()

        setToolbar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The layout listener is attached only while the fragment is visible, so a hidden
            // fragment does not react to keyboard changes; the toolbar is set again on return.
            addScreenEvent()
            setToolbar()
        } else {
            deleteScreenEvent()
        }
    }

    override fun onDestroyView() {
        // The listener belongs to this view tree; a new view creates its own.
        deleteScreenEvent()
        screenListener = null
        layoutScreen = null
        super.onDestroyView()
    }

    // ---------------------------------------------------------------------------------
    //                 F_Base public methods
    // ---------------------------------------------------------------------------------
    /**
     * Set the toolbar animation if needed.
     */
    fun setToolbarAnimation(lottieAnimationViewCustom: LottieAnimationViewCustom) {
        // The state is stored on the activity and read back on the next line, so other fragments
        // of that activity see the same animation state.
        mActivity?.setToolbarAnimationState(if (needToolbarAnimation())
            AnimationHelper.ToolbarAnimationState.STAR
        else
            AnimationHelper.ToolbarAnimationState.IDLE)

        AnimationHelper.setToolbarAnimation(mActivity?.getToolbarAnimationState(), lottieAnimationViewCustom)
    }

    /**
     * Initialize screen size listening.
     *
     * @param rootView the root ConstraintLayout of the view.
     */
    fun initScreenKeyboardListener(rootView: ConstraintLayout)
    {
        // If the listener is not already created
        if (screenListener == null)
        {
            // The screen Layout
            layoutScreen    = rootView

            // Listener screen
            screenListener = ViewTreeObserver.OnGlobalLayoutListener {

                val r               = Rect()

                val rootViewGL      = rootView

                rootViewGL.getWindowVisibleDisplayFrame(r)

                val screenHeight    = rootViewGL.rootView.height

                // r.bottom is the position above soft keypad or device button.
                // If keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight    = screenHeight - (r.bottom - r.top)

                val resLaunchTitleBias = TypedValue()

                // The screen keyboard is open
                if (keypadHeight > 500)
                {
                    // The keyboard state
                    mKeyboardSate   = KEYBOARD.OPEN

                    AumApp.resources.getValue(R.dimen.launch_title_bias_keyboard, resLaunchTitleBias, true)
                }
                // The screen keyboard is close
                else
                {
                    // The keyboard state
                    mKeyboardSate   = KEYBOARD.CLOSE

                    AumApp.resources.getValue(R.dimen.launch_title_bias, resLaunchTitleBias, true)
                }

                // The resolved dimen value is read as a float and used as the vertical bias.
                val launchTitleBias = resLaunchTitleBias.float

                // If the keyboard state has changed
                if (mKeyboardSate != mOldKeyboardSate)
                {
                    // Update the keyboard state
                    mOldKeyboardSate = mKeyboardSate

                    // Change the constraint set
                    val constraintSet = ConstraintSet()

                    constraintSet.clone(rootViewGL)

                    // The root layout needs a direct child with id container, or the bias is not
                    // applied to anything.
                    constraintSet.setVerticalBias(R.id.container, launchTitleBias)

                    // Starting the transition before applyTo animates the bias change instead of
                    // jumping.
                    TransitionManager.beginDelayedTransition(rootViewGL)

                    constraintSet.applyTo(rootViewGL)
                }
            }
            // Add screen listener
            addScreenEvent()
        }
    }

    /**
     * Add the event to listen to screen size change.
     */
     fun addScreenEvent()
    {
        screenListener?.let { listener ->
            layoutScreen?.viewTreeObserver?.apply {
                addOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * Delete the event listening to screen size change.
     */
    fun deleteScreenEvent()
    {
        screenListener?.let { listener ->
            layoutScreen?.viewTreeObserver?.apply {
                removeOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * Set the activity showBottomNavigation flag.
     *
     * @param activity      the activity holding the fragment.
     * @param visibility    whether the bottom navigation should be visible.
     */
    fun setActivityBottomNavigationVisibility(activity: Ac_Logged?, visibility: Boolean) {
        // Showing is always passed on, but hiding only happens while this fragment is not hidden,
        // so a hidden fragment cannot hide the bottom navigation.
        if (visibility || !isHidden)
            activity?.setBottomNavigationVisibility(visibility)
    }


    /**
     * True if any of the three holds; a missing Boost counts as false.
     */
    fun needToolbarAnimation() =
        Boost.getBoost()?.isInActivity() == true ||
                MagicModeHelper.isActivated() ||
                DevSettingHelper.isToolbarAnimated(sharedPref)



    // ---------------------------------------------------------------------------------
    //                 Enum
    // ---------------------------------------------------------------------------------
    enum class KEYBOARD
    {
        OPEN,
        CLOSE
    }
}

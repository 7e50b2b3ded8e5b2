package com.zenneto.ui.base

import android.graphics.Rect
import android.os.Bundle
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.util.ui.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

/**
 * Base of every screen fragment. Fragments are added once and then hidden and shown
 * (FragmentHelper.showFragment), so the set-up hooks of BaseFragmentInterface run in onViewCreated
 * and the visual ones run again each time the fragment is shown:
 * - once: initCallbacks, initOnClickListeners, initOtherListeners, initObservers;
 * - on creation and on every show: setLayoutConfiguration, initUi (true only on creation),
 *   setToolbar.
 */
@AndroidEntryPoint(Fragment::class)
abstract class BaseFragment : Hilt_BaseFragment(), BaseFragmentInterface {

    // Keyboard state read by the screen keyboard listener
    private var keyboardOpen = false
    private var layoutScreen: View? = null
    private var screenListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Padding of each view given to setLayoutConfiguration, as laid out before any inset
    private val layoutPaddings = HashMap<Int, Pair<Int, Int>>()

    /**
     * Each fragment declares how its layout sits in the window, usually by calling the overload
     * below.
     */
    abstract fun setLayoutConfiguration()

    /**
     * Applies the system bar insets to the fragment: the status bar height as top padding and the
     * navigation bar height as bottom padding, each only when asked. viewId selects the view that
     * takes the padding; null means the fragment's root. Only active when the app draws edge to
     * edge.
     */
    fun setLayoutConfiguration(
        @IdRes viewId: Int? = null,
        needToUpdateInsets: Boolean = false,
        needToUpdateInsetsBottom: Boolean = false
    ) {
        if (!UIUtils.isEdgeToEdgeEnable()) return
        val root = view ?: return
        val target = viewId?.let { root.findViewById<View>(it) } ?: root
        // The padding of the layout is kept and the insets are added on top of it, so repeated
        // calls never accumulate.
        val (initialTop, initialBottom) =
            layoutPaddings.getOrPut(target.id) { target.paddingTop to target.paddingBottom }

        ViewCompat.setOnApplyWindowInsetsListener(target) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                initialTop + if (needToUpdateInsets) insets.top else 0,
                v.paddingRight,
                initialBottom + if (needToUpdateInsetsBottom) insets.bottom else 0
            )
            windowInsets
        }
        ViewCompat.requestApplyInsets(target)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCallbacks()
        initOnClickListeners()
        initOtherListeners()
        initObservers()

        setLayoutConfiguration()
        initUi(true)
        setToolbar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The keyboard listener only runs while the fragment is visible.
            addScreenEvent()
            setLayoutConfiguration()
            initUi(false)
            setToolbar()
        } else {
            deleteScreenEvent()
        }
    }

    override fun onDestroyView() {
        deleteScreenEvent()
        screenListener = null
        layoutScreen = null
        layoutPaddings.clear()
        super.onDestroyView()
    }

    /**
     * The host activity when it is the logged-out one, otherwise null.
     */
    fun getLaunchActivity(): LaunchActivity? = activity as? LaunchActivity

    val launchActivity: LaunchActivity?
        @JvmName("launchActivityValue") get() = getLaunchActivity()

    /**
     * The host activity when it is the logged-in one, otherwise null.
     */
    fun getLoggedActivity(): LoggedActivity? = activity as? LoggedActivity

    /**
     * Moves the child with id container of rootView up while the screen keyboard is open, by
     * switching its vertical bias between launch_title_bias and launch_title_bias_keyboard.
     */
    fun initScreenKeyboardListener(rootView: ConstraintLayout) {
        if (screenListener != null) return
        layoutScreen = rootView
        screenListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            // r.bottom is the top of the keyboard when it is shown.
            val keypadHeight = rootView.rootView.height - (r.bottom - r.top)
            val isOpen = keypadHeight > 500
            if (isOpen == keyboardOpen) return@OnGlobalLayoutListener
            keyboardOpen = isOpen

            val bias = TypedValue()
            AumApp.resources.getValue(
                if (isOpen) R.dimen.launch_title_bias_keyboard else R.dimen.launch_title_bias,
                bias,
                true
            )
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootView)
            constraintSet.setVerticalBias(R.id.container, bias.float)
            TransitionManager.beginDelayedTransition(rootView)
            constraintSet.applyTo(rootView)
        }
        addScreenEvent()
    }

    private fun addScreenEvent() {
        screenListener?.let { listener ->
            layoutScreen?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
    }

    private fun deleteScreenEvent() {
        screenListener?.let { listener ->
            layoutScreen?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * See BaseActivity.keyboardEvent; does nothing once the fragment is detached.
     */
    fun keyboardEvent(
        rootView: View,
        layout: View?,
        onKeyboardOpen: ((keyboardHeight: Int) -> Unit)?,
        onKeyboardClose: (() -> Unit)?
    ) {
        (activity as? BaseActivity)?.keyboardEvent(rootView, layout, onKeyboardOpen, onKeyboardClose)
    }

    /**
     * Shows an error raised from a popup (dialog or bottom sheet) once the popup had time to
     * close, so the message is not hidden behind it.
     */
    suspend fun showErrorFromPopup(@StringRes errorRes: Int) {
        delay(200L)
        NotificationHelper.displayNotification(errorRes)
    }
}

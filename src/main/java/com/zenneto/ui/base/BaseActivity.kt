/*
 * Base activity shared by the app's screens. It keeps a parcelable fragment back stack and the
 * pending permission request code across recreation, and turns global view-model events into
 * navigation. Fragments opened through addFragment are shown by FragmentHelper, recorded in the
 * back stack only when that call succeeds, and reported to analytics. Permission requests store
 * their code before the system dialog is launched, so the result callback knows which follow-up
 * check to run. It also sets up edge-to-edge inset handling and a keyboard-height listener when
 * asked to.
 */
package com.zenneto.ui.base

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.FragmentBackStack
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.GlobalViewModel
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.customView.LottieAnimationViewCustom
import com.zenneto.ui.base.dialog.BaseDialog
import com.zenneto.ui.dev.DevSettingsActivity
import com.zenneto.ui.home.HomeFragment
import com.zenneto.util.event.Events
import com.zenneto.util.ui.UIUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {
    companion object {
        /**
         * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState, so
         * both methods must use the same constant.
         */
        const val SAVEINSTANCE_BACKSTACK = "SAVEINSTANCE_BACKSTACK"
        const val SAVEINSTANCE_PERMISSION_REQUEST_CODE = "SAVEINSTANCE_PERMISSION_REQUEST_CODE"
    }

    /**
     * Last measured gap between the root height and the visible frame. Every keyboardEvent
     * listener on this activity shares it, so callbacks fire only when the gap changes.
     */
    private var lastKeyboardHeightDiff: Int = 0
    val globalViewModel: GlobalViewModel by viewModels()
    /**
     * Only this class can replace the stack, and onRestoreInstanceState is where it does so.
     */
    var fragmentBackStack = FragmentBackStack()
        private set

    // Stack name + root fragment tag of each base tab
    private val baseFragmentStack =
        arrayOf("HOMEHome", "THREADSThread_List", "NEWSNews_List", "PROFILEProfile")
    /**
     * Set by askPermissions just before launch and saved with the instance state, so a result that
     * arrives after recreation can still be matched to its request.
     */
    private var permissionRequestCode: PermissionHelper.PermissionRequestCode? = null

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val permissionsRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val isPermanentlyDenied = permissions.entries.any { !it.value }
            val key = PermissionHelper.getPermissionPrefKey(permissionRequestCode)
            // Value stored by the previous result for the same key, false if none was stored yet.
            val alreadyChecked = SharedPreferencesHelper.get().getBoolean(key, false)
            when (permissionRequestCode) {
                PermissionHelper.PermissionRequestCode.GEO_REGISTRATION -> {
                    // For GEO_REGISTRATION the follow-up check runs only on a first refusal. Once
                    // the stored flag is true, a later refusal does nothing.
                    if (isPermanentlyDenied && !alreadyChecked) {
                        PermissionHelper.checkGeoRegistrationPermission()
                    }
                }

                // GEO, READ_EXTERNAL_STORAGE and CAMERA rerun their check whatever the outcome.
                PermissionHelper.PermissionRequestCode.GEO -> {
                    PermissionHelper.checkGeoPermission()
                }

                PermissionHelper.PermissionRequestCode.READ_EXTERNAL_STORAGE -> {
                    PermissionHelper.checkSelectionPicturePermission(this)
                }

                PermissionHelper.PermissionRequestCode.CAMERA -> {
                    PermissionHelper.checkCameraPermission(this)
                }

                else -> {}
            }
            // Stores the latest outcome, not a cumulative one: a refusal followed by a full grant
            // resets the flag to false. Codes with no key store nothing.
            if (key != null) {
                SharedPreferencesHelper.get().edit().putBoolean(key, isPermanentlyDenied).apply()
            }
        }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // API 33 and above use the typed lookup; older versions use the deprecated call with a
        // safe cast, so an entry of another type becomes null.
        val stack: FragmentBackStack? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable(
                SAVEINSTANCE_BACKSTACK,
                FragmentBackStack::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable<Parcelable>(SAVEINSTANCE_BACKSTACK) as? FragmentBackStack
        }
        // A missing or mistyped entry keeps the current stack instead of clearing it.
        stack?.let {
            fragmentBackStack = it
        }
        val code: PermissionHelper.PermissionRequestCode? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getSerializable(
                SAVEINSTANCE_PERMISSION_REQUEST_CODE,
                PermissionHelper.PermissionRequestCode::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getSerializable(SAVEINSTANCE_PERMISSION_REQUEST_CODE) as? PermissionHelper.PermissionRequestCode
        }
        // A null code, including one saved as null, leaves the current field untouched.
        code?.let {
            permissionRequestCode = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep the orientation the system chooses.
        if (!UIUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        init()
        // Empties BSDQueueHelper's queue on every creation of a subclass, recreation included.
        BSDQueueHelper.bsdQueue.clear()
    }

    override fun onResume() {
        super.onResume()
        AumApp.setActivityVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        // Visibility is set true in onResume and cleared here, so the flag follows whichever
        // activity is in the foreground.
        AumApp.setActivityVisibility(false)
        BSDHelper.dismissAllBSD()
        // Only top-level fragments of supportFragmentManager are checked; BaseDialog instances
        // nested in child fragment managers are not reached.
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is BaseDialog -> {
                    fragment.dismissOnPauseActivity()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SAVEINSTANCE_BACKSTACK, fragmentBackStack)
        // A null code is written as well; on restore it reads back as null and is ignored.
        outState.putSerializable(SAVEINSTANCE_PERMISSION_REQUEST_CODE, permissionRequestCode)
    }

    private fun init() {
        // Tied to this activity's lifecycle; only events whose contentIfNotHandled is non-null
        // reach handleAction.
        globalViewModel.events.observe(this) {
            it.contentIfNotHandled?.let { event -> handleAction(event) }
        }
    }

    /**
     * Except for ClickOnLink, these events act only when this is a LoggedActivity and are ignored
     * in other subclasses. ClickOnLink opens the webview in LoggedActivity or LaunchActivity only.
     */
    fun handleAction(it: Events) {
        when (it) {
            is Events.ClickOnShop -> {
                if (this is LoggedActivity) {
                    toShop(BuySourceValue.CLICK)
                }
            }

            is Events.ToContactFragment -> {
                if (this is LoggedActivity) {
                    toContact()
                }
            }

            is Events.ToUserListFragment -> {
                if (this is LoggedActivity) {
                    toUserList(it.key)
                }
            }

            is Events.ClickOnTrackingSettings -> {
                if (this is LoggedActivity) {
                    toMinorFrag("Minor_Tracking_Settings", null, false)
                }
            }

            is Events.ClickOnLink -> {
                // Arguments for the Minor_Webview fragment: the event's URL and FAQ flag, plus
                // TRANSLUCENT always set to true.
                val bundle = Bundle().apply {
                    putString("URL", it.url)
                    putBoolean("TRANSLUCENT", true)
                    putBoolean("IS_FAQ", it.isFAQ)
                }
                when (this) {
                    is LoggedActivity -> toMinorFrag("Minor_Webview", bundle)
                    is LaunchActivity -> toMinorFrag("Minor_Webview", bundle)
                }
            }
        }
    }

    fun setEdgeToEdge(view: View, toolbarAnimationView: LottieAnimationViewCustom?) {
        // When edge-to-edge is disabled the method does nothing; neither listener is installed.
        if (UIUtils.isEdgeToEdgeEnable()) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
            )

            // LoggedActivity takes only the bottom system-bar inset as its bottom margin, keeping
            // its other margins: a 48 px navigation bar gives a 48 px bottom margin. If the layout
            // params are not MarginLayoutParams, nothing changes but the insets are still
            // consumed. DevSettingsActivity pads all four sides. Other activities pass the insets
            // on untouched.
            ViewCompat.setOnApplyWindowInsetsListener(view) { viewContainer, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                when (this) {
                    is LoggedActivity -> {
                        (viewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                            (viewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                                ?: 0,
                            (viewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0,
                            (viewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                                ?: 0,
                            insets.bottom
                        )
                        WindowInsetsCompat.CONSUMED
                    }

                    is DevSettingsActivity -> {
                        viewContainer.setPadding(
                            insets.left,
                            insets.top,
                            insets.right,
                            insets.bottom
                        )
                        WindowInsetsCompat.CONSUMED
                    }

                    else -> {
                        windowInsets
                    }
                }
            }

            toolbarAnimationView?.let { lottie ->
                ViewCompat.setOnApplyWindowInsetsListener(lottie) { viewContainer, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Toolbar height grows by the status-bar inset: a dimension of 168 px with a
                    // 72 px top inset gives 240. toInt truncates any fraction.
                    val height =
                        AumApp.resources.getDimension(R.dimen.toolbarHeightSize).toInt() + insets.top
                    // Replaces the params with plain ViewGroup.LayoutParams, so any margins the
                    // view had are dropped.
                    viewContainer.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
    }

    fun showFragmentFromBackstack(
        fragmentTag: String,
        bundle: Bundle?,
        content: View,
        fadeAnimation: Boolean = true
    ) {
        // Shows the fragment without touching fragmentBackStack and always passes false for
        // killFragment; the screen is still logged.
        FragmentHelper.showFragment(fragmentTag, bundle, supportFragmentManager, content, false, fadeAnimation)
        firebaseScreenEvent(fragmentTag)
    }

    fun addFragment(
        fragmentTag: String,
        bundle: Bundle? = null,
        content: View,
        fadeAnimation: Boolean = true
    ) {
        // Convenience overload with no stack group, so the base-tab reset below never applies.
        addFragment(
            fragmentTag = fragmentTag,
            stack = null,
            bundle = bundle,
            content = content,
            killFragment = false,
            fadeAnimation = fadeAnimation
        )
    }

    fun addFragment(
        fragmentTag: String,
        stack: FragmentHelper.Stack?,
        bundle: Bundle?,
        content: View,
        killFragment: Boolean = false,
        fadeAnimation: Boolean = true
    ) {
        // Opening the root fragment of a base tab resets that tab's stack
        if (stack != null) {
            // For example, stack HOME with tag "Home" gives "HOMEHome", which matches, so the HOME
            // stack is emptied before the root is added again.
            val tagStack = stack.name + fragmentTag
            if (baseFragmentStack.contains(tagStack)) {
                fragmentBackStack.removeStack(stack)
            }
        }

        // Second-to-last entry, or null when the stack holds fewer than two.
        val previousFragment: FragmentBackStack.Fragment? =
            fragmentBackStack.fragmentBackStack.getOrNull(fragmentBackStack.fragmentBackStack.size - 2)
        val previousFragmentId: String? = previousFragment?.bundle?.getString("ID", "")
        // String concatenation of tag and ID. Tag "Profile" with ID "42" gives "Profile42"; a
        // missing entry or bundle contributes the text "null".
        val previousResult: String = previousFragment?.tag + previousFragmentId
        val currentFragmentInFragmentBackStack: FragmentBackStack.Fragment? =
            fragmentBackStack.fragmentBackStack.getOrNull(fragmentBackStack.fragmentBackStack.size - 1)
        val currentFragmentName: String? = currentFragmentInFragmentBackStack?.bundle?.getString("ID", "")
        val currentResult: String = currentFragmentInFragmentBackStack?.tag + currentFragmentName

        val bundleId: String? = bundle?.getString("ID", "")
        val currentTagReadyToShow = fragmentTag + bundleId
        // Opening the same fragment with the same id as the previous one is treated as a back navigation
        if (this is LoggedActivity && !bundleId.isNullOrEmpty() && currentTagReadyToShow == previousResult) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            // The back stack and analytics are updated only when FragmentHelper reports that the
            // fragment was shown.
            if (FragmentHelper.showFragment(
                    fragmentTag,
                    bundle,
                    supportFragmentManager,
                    content,
                    killFragment,
                    fadeAnimation
                )
            ) {
                // Reopening the top entry with the same tag and ID replaces it rather than pushing
                // a duplicate. With "Profile42" on top, opening Profile with ID 42 still leaves
                // one such entry.
                val shouldReplaceCurrent = currentTagReadyToShow == currentResult
                if (shouldReplaceCurrent) {
                    fragmentBackStack.fragmentBackStack
                        .removeAt(fragmentBackStack.fragmentBackStack.size - 1)
                }
                fragmentBackStack.addFragment(stack, fragmentTag, bundle)
                // Receives the entry that was on top before this call, so Home saves its state
                // whenever it is left, even when it is replaced by itself.
                saveActualState(currentFragmentInFragmentBackStack)
                firebaseScreenEvent(fragmentTag)
            }
        }
    }

    /**
     * Saves the state of the home fragment when it is the fragment being left.
     */
    fun saveActualState(fragment: FragmentBackStack.Fragment?) {
        if (fragment?.tag == "Home") {
            (FragmentHelper.findFragment(this, "Home") as HomeFragment?)?.saveActualState()
        }
    }

    fun addSecondFragment(
        fragmentTag: String,
        bundle: Bundle?,
        content: View,
        killFragment: Boolean = false
    ) {
        // The second fragment is neither recorded in fragmentBackStack nor logged to analytics.
        FragmentHelper.showSecondFragment(fragmentTag, bundle, supportFragmentManager, content, killFragment)
    }

    fun firebaseScreenEvent(fragmentTag: String) {
        // Each screen is sent as an analytics event and also left as a crash-report breadcrumb.
        FirebaseHelper.screenEvent(this, fragmentTag)
        FirebaseCrashlyticsHelper.logInfo("screen", fragmentTag)
    }

    fun askPermissions(requestCode: PermissionHelper.PermissionRequestCode, permissions: Array<String>) {
        // Must be assigned before launch because the result callback reads it to choose the
        // follow-up check.
        this.permissionRequestCode = requestCode
        permissionsRequestLauncher.launch(permissions)
    }

    fun keyboardEvent(
        rootView: View,
        layout: View?,
        onKeyboardOpen: ((keyboardHeight: Int) -> Unit)?,
        onKeyboardClose: (() -> Unit)?
    ) {
        // With a null layout, no listener is registered and no callback ever fires.
        layout ?: return
        val listener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    rootView.getWindowVisibleDisplayFrame(r)
                    val screenHeight = rootView.rootView.height
                    // Root height minus visible frame height. With a 2400 px root, a frame from 0
                    // to 1500 gives 900, which counts as open; a frame from 0 to 2340 gives 60,
                    // which counts as closed. The 500 threshold is in raw pixels, not dp.
                    val keypadHeight = screenHeight - (r.bottom - r.top)
                    if (keypadHeight == lastKeyboardHeightDiff) return
                    lastKeyboardHeightDiff = keypadHeight
                    if (keypadHeight > 500) {
                        onKeyboardOpen?.invoke(keypadHeight)
                    } else {
                        onKeyboardClose?.invoke()
                    }
                }
            }
        // Registers now if the layout is already attached, since the attach callback only covers
        // later attachments. Each detach removes the listener and each reattach adds it back, so
        // it is never registered twice.
        if (layout.isAttachedToWindow) {
            layout.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }
}

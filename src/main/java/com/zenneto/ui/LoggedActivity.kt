/*
 * Hosts the signed-in screens: a bottom navigation bar drives a main content container
 * (bind.content) and a second pane used on landscape tablets. Navigation methods add a tagged
 * fragment under a Stack value; where the tab must change, they set mCurrentStack and call
 * updateBottomNavigation so the bar follows without firing its listener. Back presses pop the
 * shared fragmentBackStack list and restore the matching tab. Broadcast receivers are built once
 * in onCreate, registered in each onResume and unregistered in each onPause; they update badges
 * and send shop, reward, magic mode and profile edit requests back into this activity. Shop and
 * boost flows check the stored account and boost durations before calling the API, and sign-out
 * optionally deletes the push device on the server, then wipes local data and restarts
 * LaunchActivity.
 */
package com.zenneto.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants
import com.zenneto.data.FragmentBackStack
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.Meta
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.boost.BoostDao
import com.zenneto.data.boost.BoostDuration
import com.zenneto.data.notification.pushSettings.PushSettings
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.reward.RewardDao
import com.zenneto.data.thread.messages.ThreadMessageDao
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.user.hashtag.Hashtag
import com.zenneto.data.util.metaNotification.MetaNotification
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.data.util.sessionDuration.SessionDuration
import com.zenneto.databinding.BadgeBottomNavigationBinding
import com.zenneto.databinding.LoggedActivityBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.LottieExtension.playLottieAnimation
import com.zenneto.extension.getStatus
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.AppShortcutHelper
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.FragmentHelper.Stack
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.ListHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.RewardHelper
import com.zenneto.helper.SoundHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.shop.ContextualShopBSDHelper
import com.zenneto.helper.shop.ContextualShopHelper
import com.zenneto.helper.thread.SendingThreadHelper
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.CoreActivity
import com.zenneto.ui.base.customView.LottieAnimationViewCustom
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.base.dialog.ProgressDialog
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.news.NewsListFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.shop.ShopFragment
import com.zenneto.ui.swipe.SwipeFragment
import com.zenneto.ui.thread.ThreadListFragment
import com.zenneto.ui.tracking.TrackingConsentFragment
import com.zenneto.util.broadcast.BroadcastBoostListener
import com.zenneto.util.broadcast.BroadcastLoggedListener
import com.zenneto.util.broadcast.BroadcastThreadListener
import com.zenneto.util.ui.UIUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.scottyab.rootbeer.RootBeer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoggedActivity : CoreActivity() {

    /* ****************************************************************************************************************/
    // region Vars
    /* ****************************************************************************************************************/

    lateinit var bind: LoggedActivityBinding
        /**
         * The property getter is renamed on the JVM because the explicit getBind() below would
         * otherwise have the same JVM signature as the generated getter, and the two would clash.
         */
        @JvmName("bindValue") get

    /**
     * Returns the same lateinit binding as the property, so calling it before onCreate has
     * inflated the layout throws UninitializedPropertyAccessException.
     */
    fun getBind(): LoggedActivityBinding = bind
    /**
     * The viewModels delegate creates the ViewModel lazily on first access and scopes it to this
     * activity, so it survives configuration changes; initObservers is the first place in onCreate
     * that touches it.
     */
    val loggedViewModel: LoggedViewModel by viewModels()
    /**
     * Set by actionBeforeSignOut and dismissed by signOut or failedSignOut; it stays null until a
     * sign-out or deactivation starts.
     */
    var dialogProgress: ProgressDialog? = null

    /**
     * Broadcast for logged basics things
     */
    var mHandleCountersUpdate: BroadcastReceiver? = null
    /**
     * Like mHandleCountersUpdate above, these receivers stay null until initHandlers runs in
     * onCreate. onResume pairs each with its action string, and onPause unregisters the same seven
     * fields, so they only react while the activity is in the foreground.
     */
    var mHandleBadgeRefresh: BroadcastReceiver? = null
    var mHandleShopRedirection: BroadcastReceiver? = null
    var mHandleContextualShopRedirection: BroadcastReceiver? = null
    var mHandleReward: BroadcastReceiver? = null
    var mHandleMagicModeStatusUpdate: BroadcastReceiver? = null
    var mHandleProfileEditRedirection: BroadcastReceiver? = null

    /**
     * Account
     */
    var accountCallback: BaseCallback<ApiReturn>? = null
    /**
     * Cached copy of the stored account, reloaded in onCreate, in the success branch of
     * accountCallback above and at the start of toShop; onResume uses it to decide whether the
     * shop menu item is shown, and sendRootStateLog passes it on.
     */
    var mAccount: Account? = null

    /**
     * Main activity layout
     */
    var isBottomNavigationVisible: Boolean = true
    /**
     * The tab the current content belongs to. updateBottomNavigation maps it to a menu item, and
     * values without their own item, such as PROFILE_OTHER, select the home item.
     * isBottomNavigationVisible above is the flag the keyboard callback consults before showing
     * the bar again.
     */
    var mCurrentStack = Stack.HOME

    // endregion

    /* ****************************************************************************************************************/
    // region Override
    /* ****************************************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setEdgeToEdge and every later use of bind in this method,
        // so inflation comes first.
        bind = LoggedActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)
        setEdgeToEdge(bind.bottomNavigation, bind.toolbarAnimation.animation) //Edge to edge display

        /**
         * Init account
         */
        mAccount = AccountDao.get()

        /**
         * Set listeners, handler & callbacks
         */
        initHandlers()
        // Handlers are created on the line above, before onResume can run, so registerBroadcast
        // receives non-null receivers. The callback and the observer are set up here, once per
        // activity instance.
        initCallbacks()
        initObservers()

        /**
         * Init title
         */
        this.title = null

        /**
         * Init given view
         */
        initBottomNavigationListener()

        Reminder.setReminderVisibilityBySession()

        // savedInstanceState is null only on a fresh start; after recreation the fragment manager
        // restores the fragments, so home is not selected again and Play Services are not
        // rechecked. toHome works only because initBottomNavigationListener already ran: selecting
        // the item fires that listener, which adds the Home fragment.
        if (savedInstanceState == null) {
            toHome()

            /**
             * Check Google Play Services
             */
            if (!checkPlayServices())
                // checkPlayServices has already shown a resolution dialog or finished the
                // activity; this only records a non-fatal report.
                FirebaseCrashlytics.getInstance().recordException(Exception("No valid Google Play Services APK found."))
        }

        /**
         * Handle keyboard display
         */
        keyboardEvent(
            window.decorView.rootView, bind.root, {
                bind.bottomNavigation.visibility = View.GONE
            },
            {
                // The first callback always hides the bar. This one shows it again only when
                // isBottomNavigationVisible is true, so a screen that hid the bar through
                // setBottomNavigationVisibility(false) keeps it hidden after the keyboard closes.
                if (isBottomNavigationVisible)
                    bind.bottomNavigation.visibility = View.VISIBLE
            }
        )

        /**
         * Log accepted push notification
         */
        PushNotificationHelper.sendAcceptedLog()

        /**
         * Log device root state
         */
        sendRootStateLog(RootBeer(this).isRooted)

        /**
         * Send FCM token & Adjust id
         */
        sendFCMTokenAndAdjustId()

        /**
         * Add broadcast listeners as LifeCycle Observers
         */
        lifecycle.addObserver(BroadcastLoggedListener(this))
        // The three listeners are added as lifecycle observers of this activity, so their
        // callbacks run on its lifecycle events rather than being started and stopped by hand in
        // the methods here.
        lifecycle.addObserver(BroadcastThreadListener(this))
        lifecycle.addObserver(BroadcastBoostListener(this))

        // The callback is bound to this activity's lifecycle and, while enabled, takes over every
        // back press; the activity then closes only through the finish() call in
        // onBackPressedCallback.
        onBackPressedDispatcher.addCallback(this) {
            onBackPressedCallback()
        }
    }

    override fun onResume() {
        // Everything below runs again on each return to the foreground: promos are reloaded,
        // pending thread messages are rechecked, receivers are registered, the audio services are
        // initialised, a BOOST_RESULT broadcast is sent and the shop item's visibility is
        // recomputed. A null cached account hides the shop item.
        super.onResume()

        /**
         * Refresh inapps promos
         */
        loggedViewModel.getInappPromos()

        /**
         * Check thread messages on resume
         */
        ThreadMessageDao.unsetLoadingThreadMessagesDraft { SendingThreadHelper.checkPendingThreadMessage() }

        TalravanRealmModule.cleanResumeApp()

        updateNotificationReceiverForLoggedActivity()

        /**
         * Add broadcast receiver
         */
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleCountersUpdate to "COUNTERS_UPDATE"),
            hashMapOf(mHandleBadgeRefresh to "REFRESH_BADGES"),
            hashMapOf(mHandleShopRedirection to "SHOP_REDIRECTION"),
            hashMapOf(mHandleContextualShopRedirection to "CONTEXTUAL_SHOP_REDIRECTION"),
            hashMapOf(mHandleReward to "REWARD"),
            hashMapOf(mHandleMagicModeStatusUpdate to "MAGICMODE_STATUS_UPDATE"),
            hashMapOf(mHandleProfileEditRedirection to "PROFILE_EDIT_REDIRECTION")
        )

        /**
         * Init audio service
         */
        initAudioService()

        /**
         * Throw broadcast for boost
         */
        BroadcastHelper.throwBroadcast("BOOST_RESULT")

        /**
         * Hides buttons according to user
         */
        bind.bottomNavigation.menu.findItem(R.id.bottom_navigation_shop).isVisible = this.mAccount?.canGoShop() ?: false
    }

    /**
     * Unregisters exactly the receivers onResume registered. Any receiver added to one list must
     * be added to the other, or it stays registered after the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()

        BroadcastHelper.unregisterBroadcast(
            mHandleCountersUpdate,
            mHandleBadgeRefresh,
            mHandleShopRedirection,
            mHandleContextualShopRedirection,
            mHandleReward,
            mHandleMagicModeStatusUpdate,
            mHandleProfileEditRedirection
        )
    }

    /**
     * The audio services started by initAudioService on each resume are torn down only here,
     * before the superclass finishes destroying the activity.
     */
    override fun onDestroy() {
        // Stop audio services
        AudioPlayerHelper.destroyAudioPlayerService()
        SoundHelper.destroySoundService()

        super.onDestroy()
    }

    /**
     * Remove current fragment
     */
    private fun onBackPressedCallback() {
        // Any exception during the pop is logged and the back press is dropped, so the activity
        // stays on its current screen instead of crashing.
        try {
            // Tracking consent and Home search handling can consume the back press before anything
            // in the back stack changes.
            if (specificFeaturesOnBackPressedAndReturnBlockNeed()) return

            // Hides the second fragment, if above or right
            bind.contentSecondBloc.visibility = View.GONE

            // Shows the previous fragment of the backstack
            if (fragmentBackStack.fragmentBackStack.size > 1) {
                // When the top entry's stack-and-tag value is "HOMEHome", a copy of it is first
                // inserted at index 0 so that removing the top keeps it at the bottom. Example:
                // [X, Home] becomes [Home, X, Home], then [Home, X] after the removal, and X is
                // shown.
                if (fragmentBackStack.fragmentBackStack.last().getStackAndTag() == "HOMEHome") fragmentBackStack.fragmentBackStack.add(
                    0,
                    fragmentBackStack.fragmentBackStack.last()
                )
                fragmentBackStack.fragmentBackStack.removeAt(fragmentBackStack.fragmentBackStack.lastIndex)
                // The new top entry, after the removal, is what is shown; its saved bundle is
                // passed back so the fragment reopens with its original arguments.
                val newFrag = fragmentBackStack.fragmentBackStack.last()
                showFragmentFromBackstack(newFrag.tag, newFrag.bundle, bind.content)
                // Only an entry tagged "Home" has state to restore; every other entry is left as
                // it was shown.
                restoreLastState(newFrag)
                // On a landscape tablet, returning to the thread list also reopens the second pane
                // with an empty Thread fragment, since the line after the try hid it.
                if (newFrag.tag == "Thread_List" && UIUtils.isTabletLandscape()) {
                    bind.contentSecondBloc.visibility = View.VISIBLE
                    addSecondFragment("Thread", null, bind.contentSecond)
                }

                // An entry with no stack keeps the current tab. The bar is then synced through
                // updateBottomNavigation so that no fragment is added again.
                mCurrentStack = newFrag.stack ?: mCurrentStack
                updateBottomNavigation()
            } else finish()

        } catch (e: Exception) {
            LogHelper.e(e = e)
        }
    }

    /**
     * @return true if need to stop onBackPressed process from callback
     */
    fun specificFeaturesOnBackPressedAndReturnBlockNeed(): Boolean {
        // While the consent fragment is visible and consent is still needed, the back press is
        // swallowed, so it cannot be dismissed this way.
        val trackingConsentFragment = FragmentHelper.findFragment(this, "Minor_Tracking_Consent") as TrackingConsentFragment?

        if (trackingConsentFragment?.isVisible == true && TrackingHelper.isTrackingConsentNeeded()) return true

        // The Home fragment is asked even when it is not visible; a false result stops the back
        // press here.
        val homeFragment = FragmentHelper.findFragment(this, "Home") as HomeFragment?
        if (homeFragment != null && !homeFragment.needBackPressedOtherwiseCleanSearchQuery()) return true

        // The visible SwipeFragment is notified but cannot block the back press: the method still
        // returns false and the pop goes ahead.
        val swipeFragment: SwipeFragment? = FragmentHelper.getFirstVisibleFragment(this) as? SwipeFragment
        swipeFragment?.onBackPressed()

        return false
    }

    /**
     * Called after a pop with the new top entry; a null entry or any tag other than "Home" does
     * nothing.
     */
    fun restoreLastState(fragment: FragmentBackStack.Fragment?) {
        if (fragment?.tag == "Home") {
            val homeFragment = FragmentHelper.findFragment(this, "Home") as HomeFragment?
            homeFragment?.restoreLastStateAndDropIt()
        }
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Manage view
    /* ****************************************************************************************************************/

    /**
     * Initiate bottom navigation menu listener
     */
    fun initBottomNavigationListener() {
        // Each selection first hides the second pane. Selecting the tab whose root fragment is
        // already the first visible fragment scrolls that fragment to the top instead of adding
        // another copy.
        bind.bottomNavigation.setOnItemSelectedListener {
            toFragment()

            when (it.itemId) {
                R.id.bottom_navigation_home -> {
                    // mCurrentStack is set before addFragment so the new fragment is filed under
                    // the tapped tab; the news, threads and profile branches follow the same
                    // order.
                    mCurrentStack = Stack.HOME
                    val homeFragment = FragmentHelper.getFirstVisibleFragment(this) as? HomeFragment
                    if (homeFragment != null)
                        homeFragment.toTop()
                    else
                        addFragment("Home", mCurrentStack, null, bind.content)
                }

                R.id.bottom_navigation_news -> {
                    mCurrentStack = Stack.NEWS
                    val newsListFragment = FragmentHelper.getFirstVisibleFragment(this) as? NewsListFragment
                    if (newsListFragment != null)
                        newsListFragment.toTop()
                    else
                        addFragment("News_List", mCurrentStack, null, bind.content)
                }

                R.id.bottom_navigation_threads -> {
                    mCurrentStack = Stack.THREADS
                    val threadListFragment = FragmentHelper.getFirstVisibleFragment(this) as? ThreadListFragment
                    if (threadListFragment != null)
                        threadListFragment.toTop()
                    else
                        addFragment("Thread_List", mCurrentStack, null, bind.content)

                    // On a landscape tablet the thread list always gets a Thread fragment with no
                    // bundle in the second pane, whether or not the list was just added.
                    if (UIUtils.isTabletLandscape()) {
                        bind.contentSecondBloc.visibility = View.VISIBLE
                        addSecondFragment("Thread", null, bind.contentSecond, true)
                    }
                }

                R.id.bottom_navigation_profile -> {
                    mCurrentStack = Stack.PROFILE
                    val profileFragment = FragmentHelper.getFirstVisibleFragment(this) as? ProfileFragment
                    if (profileFragment != null)
                        profileFragment.toTop()
                    else
                        addFragment("Profile", mCurrentStack, null, bind.content)
                }

                // Shop does not set mCurrentStack here; toShop does that itself, and only when the
                // account is allowed to open the shop.
                R.id.bottom_navigation_shop -> {
                    val shopFragment = FragmentHelper.getFirstVisibleFragment(this) as? ShopFragment
                    if (shopFragment == null) toShop(BuySourceValue.CLICK_MENU)
                }
            }
            // Returning true tells the bar to show the item as selected.
            true
        }
    }

    /**
     * Set badge on current activity
     */
    fun setBadge(position: Int, number: Int) {
        // The bar's first child is taken to be its menu view and the position to be the item's
        // child index, as Stack ids are used by callers. An index with no child makes the non-null
        // cast throw. Example: setBadge(Stack.THREADS.id, 3) removes any old badge on that item
        // and adds one reading "3"; 0 or a negative number only removes.
        with(bind.bottomNavigation.getChildAt(0) as BottomNavigationMenuView) {

            /** Delete existing badge */
            (getChildAt(position) as BottomNavigationItemView).apply {
                // Removing first keeps repeated calls from stacking badges on the same item.
                children.find { it.id == R.id.badge_bottom_navigation }?.let { removeView(it) }


                /** Set new badge */
                if (number > 0) {
                    // Inflated without attaching so the layout params come from this item view,
                    // then added explicitly once by addView.
                    val badgeBottomNavigation = BadgeBottomNavigationBinding.inflate(LayoutInflater.from(this@LoggedActivity), this, false)
                    badgeBottomNavigation.apply {
                        badgeBottomNavigationText.text = number.toString()
                        addView(root)
                    }
                }
            }
        }
    }

    /**
     * Initiate broadcast receiver
     */
    fun initHandlers() {
        // Reads the stored counters each time. The Home toolbar is refreshed only while Home is
        // visible, but the tab badges are always updated.
        mHandleCountersUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val notifications = MetaNotificationDao.get()

                /** Update counters HomeFragment */
                val homeFragment = FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?
                if (homeFragment?.isVisible == true) homeFragment.updateToolbarCounters(notifications)

                /** Set badge */
                setNotificationsBadges(notifications)
            }
        }

        // Same as the counters handler without the Home toolbar refresh.
        mHandleBadgeRefresh = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val notifications = MetaNotificationDao.get()
                setNotificationsBadges(notifications)
            }
        }

        // From API 33 the typed getSerializable overload is used; older versions cast the untyped
        // result. Missing extras give FORCE_SHOP, and nothing is opened while the Shop fragment is
        // already visible, so the shop is not added twice.
        mHandleShopRedirection = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                val buySource = intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getSerializable("BUY_SOURCE_VALUE", BuySourceValue::class.java)
                    else extras.getSerializable("BUY_SOURCE_VALUE") as? BuySourceValue
                }

                val shopFragment = FragmentHelper.findFragment(this@LoggedActivity, "Shop") as ShopFragment?
                if (shopFragment?.isVisible != true) toShop(buySource ?: BuySourceValue.FORCE_SHOP)
            }
        }

        // Needs both a contextual shop type and a buy source from the intent extras, read the same
        // version-dependent way as in the shop handler.
        mHandleContextualShopRedirection = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                val shopType = intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getSerializable("CONTEXTUAL_SHOP_TYPE", ContextualShopHelper.ContextualShopType::class.java)
                    else extras.getSerializable("CONTEXTUAL_SHOP_TYPE") as? ContextualShopHelper.ContextualShopType
                }

                @Suppress("DEPRECATION")
                val buySource = intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getSerializable("BUY_SOURCE_VALUE", BuySourceValue::class.java)
                    else extras.getSerializable("BUY_SOURCE_VALUE") as? BuySourceValue
                }

                // Whenever bothLet returns null, SHOP_REDIRECTION is broadcast with no extras, and
                // mHandleShopRedirection turns it into toShop(FORCE_SHOP) unless the shop is
                // already visible.
                Let.bothLet(shopType, buySource) { contextualShopType, buySourceValue ->
                    ContextualShopBSDHelper.setShopContextualBSD(this@LoggedActivity, contextualShopType, buySourceValue)
                } ?: BroadcastHelper.throwBroadcast("SHOP_REDIRECTION")
            }
        }

        mHandleReward = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                val reward = intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getSerializable("REWARD", Meta.Reward::class.java)
                    else extras.getSerializable("REWARD") as? Meta.Reward
                }

                // A missing or uncastable reward does nothing.
                reward?.let { RewardHelper.parseReward(this@LoggedActivity, it) }
            }
        }

        mHandleMagicModeStatusUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                /**
                 * Reset reward progress counter
                 */
                val reward = RewardDao.get("magic")
                // Sets the stored progress of the "magic" reward to zero and writes it back before
                // the Home animation is updated.
                reward?.progress = 0f
                RewardDao.update(reward)

                /**
                 * HomeFragment - Update counter animation state
                 */
                (FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?)?.apply {
                    // Inside apply, bind is the HomeFragment's binding, not the activity's. The
                    // third argument is true whenever the Home magic mode counter is not visible.
                    MagicModeHelper.setActionByState(this@LoggedActivity, bind, bind.homeMagicmodeCounter.visibility != View.VISIBLE, true)
                }

                /**
                 * SwipeFragment - Refresh users list
                 */
                (FragmentHelper.getFirstVisibleFragment(this@LoggedActivity) as? SwipeFragment)?.init(forceRefresh = true)
            }
        }

        /**
         * Go to edit profile
         */
        mHandleProfileEditRedirection = object : BroadcastReceiver() {
            // Delegates to toEditProfile, which switches to the profile tab and then waits before
            // highlighting the first empty field.
            override fun onReceive(context: Context, intent: Intent) {
                toEditProfile()
            }
        }
    }

    /**
     * Init account callback
     */
    private fun initCallbacks() {
        // The account is written to the database from the response body before the status is
        // examined; mAccount is reloaded only when the status is SUCCESS, and other statuses are
        // just logged.
        accountCallback = BaseCallback(this, object : Callback<ApiReturn> {

            /**
             * Successful HTTP response
             */
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {

                /**
                 * Update current account in database & check status
                 */
                AccountDao.update(response.body()?.firstItem?.let { ParserAccountUser.parseAccount(it, response.body()?.included) }, true)

                when (val status = response.getStatus()) {

                    CallbackStatus.SUCCESS -> {
                        mAccount = AccountDao.get()
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            /**
             * Network error
             */
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            }
        })
    }

    /**
     * Init observer
     */
    private fun initObservers() {
        // The observer is tied to this activity's lifecycle. The shop badge shows how many in-app
        // promos the data holds: two promos give "2", and a missing list counts as 0, which
        // removes the badge.
        loggedViewModel.data.observe(this) {
            val shopFragmentId = Stack.SHOP.id
            val nbPromo = (it.inappPromo?.data?.value as List<*>?)?.size ?: 0

            setBadge(shopFragmentId, nbPromo)
        }
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Audio service
    /* ****************************************************************************************************************/

    /**
     * Init audio services
     */
    fun initAudioService() {
        // Runs on every onResume, while the matching teardown happens only in onDestroy.
        AudioPlayerHelper.initAudioPlayerService()
        SoundHelper.initSoundService()
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Fragment manager
    /* ****************************************************************************************************************/

    fun toHome() {
        // Setting selectedItemId goes through the same listener as a tap, so it adds Home or
        // scrolls it to the top.
        bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_home
    }

    /**
     * A null user id is ignored. The id is written into the bundle as a string under "ID", and the
     * default bundle is a new instance on each call.
     */
    fun toThread(userId: Long?, bundle: Bundle = Bundle()) {

        if (userId == null) return

        // Set ID
        bundle.putString("ID", "$userId")

        toFragment()
        // On a landscape tablet the thread list is kept in the main pane, added only if not
        // already visible and given the same bundle, and the conversation opens in the second
        // pane; on other layouts the conversation replaces the main content.
        if (UIUtils.isTabletLandscape()) {
            val threadListFragment = FragmentHelper.findFragment(this@LoggedActivity, "Thread_List") as ThreadListFragment?
            if (threadListFragment?.isVisible != true) {
                addFragment("Thread_List", Stack.THREADS, bundle, bind.content)
            }

            bind.contentSecondBloc.visibility = View.VISIBLE
            addSecondFragment("Thread", bundle, bind.contentSecond)
        } else {
            addFragment("Thread", Stack.THREADS, bundle, bind.content)
        }

        mCurrentStack = Stack.THREADS
        // The tab is moved to threads without firing the listener, which would otherwise add the
        // thread list a second time.
        updateBottomNavigation()
    }

    fun toThreads() {
        bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_threads
    }

    fun toMagicSearch(searchQueryId: String?) {
        // Nothing happens unless the loop module is enabled in the stored application settings.
        if (!ApplicationDao.isModuleLoopEnable()) return

        val homeFragment = FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?

        homeFragment?.resetSearchBar()

        if (searchQueryId != null) {
            homeFragment?.toSearchMagic(searchQueryId)
            // The search text is filled with the query id itself, after the magic search has
            // started on Home.
            homeFragment?.bind?.searchBar?.bind?.searchQueryText?.setText(searchQueryId)
        }

        toHome()
        // By now the listener, fired through toHome, has already set mCurrentStack to HOME; this
        // call syncs the bar once more without the listener.
        updateBottomNavigation()
    }

    fun toProfile() {
        bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_profile
    }

    /**
     * Redirection with the request to modify the profile to the account view
     */
    fun toEditProfile() {
        // Goes through the profile tab first, then highlights the first empty field after a fixed
        // delay.
        toProfile()

        // Launch a coroutine on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // The 500 ms wait gives the Profile fragment time to become visible; if it is not
            // visible by then, no field is highlighted.
            delay(500L)
            val fragment = FragmentHelper.findFragment(this@LoggedActivity, "Profile") as ProfileFragment?

            if (fragment?.isVisible == true) fragment.showFirstEmptyField()
        }
    }

    fun toProfileOther(user: User?, from: String, bundle: Bundle = Bundle()) {
        // The bar is shown even when the request is rejected by the checks below.
        bind.bottomNavigation.visibility = View.VISIBLE

        /**
         * Missing or invalid user, ignore this request
         */
        if (user == null || user.id < 10L) return

        /**
         * Dead or blocked user, show error
         */
        if (user.summary?.isBlocked == true || user.summary?.dead == true) {
            // Blocked or dead users get a notification and no fragment is added.
            NotificationHelper.displayNotification(R.string.thread_error_user_not_available)
            return
        }

        /**
         * Set data
         */
        bundle.putString("ID", user.id.toString())
        bundle.putString("FROM", from)

        toFragment()
        var selectedStack = mCurrentStack
        // Example: a profile opened from the home tab is filed under PROFILE_OTHER, which selects
        // the home item when synced; opened from the threads tab, it stays under THREADS.
        if (selectedStack == Stack.HOME) selectedStack = Stack.PROFILE_OTHER
        // The swipe type is derived from the from value, first shortened by ListHelper, and
        // travels in the bundle under "SWIPE_TYPE".
        val swipeType = SwipeFragment.getSwipeTypeWithFromValue(ListHelper.getShortUserType(from))
        bundle.putSerializable("SWIPE_TYPE", swipeType)

        // Launch a coroutine on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // The Swipe fragment is added after a 50 ms delay; mCurrentStack is not changed by
            // this method.
            delay(50L)
            addFragment("Swipe", selectedStack, bundle, bind.content, true)
        }
    }

    fun toContact() {
        toFragment()
        // Filed under the threads stack without changing the selected tab.
        addFragment("Contact_List", Stack.THREADS, null, bind.content)
    }

    fun toAccount() {
        toFragment()
        // Filed under the profile stack; the selected tab stays as it is.
        addFragment("Account", Stack.PROFILE, null, bind.content)
    }

    fun toPicturesEdit() {
        toFragment()
        addFragment("Pictures_Edit", Stack.PROFILE, null, bind.content)
        // Unlike toAccount and toBirthdateEdit, this also moves the selected tab to profile.
        mCurrentStack = Stack.PROFILE
        updateBottomNavigation()
    }

    fun toBirthdateEdit() {
        toFragment()
        addFragment("Birthdate_Edit", Stack.PROFILE, null, bind.content)
    }

    fun toUserList(userType: String, hashtag: Hashtag? = null) {
        val bundle = Bundle()
        bundle.putString("USER_TYPE", userType)
        // A hashtag adds its id under "ID"; the list is always filed under the home stack.
        hashtag?.let { bundle.putString("ID", it.id) }

        toFragment()
        addFragment("User_List", Stack.HOME, bundle, bind.content, true)
    }

    fun toCharms() {
        val notifications = MetaNotificationDao.get()

        // Example: 3 stored charms open the carousel; 0 charms, or no stored counters, open the
        // "userCharms" list instead.
        if (notifications != null && notifications.counterCharms > 0) {
            toCharmCarousel()
        } else {
            toUserList("userCharms")
        }
    }

    fun toCharmCarousel() {
        val bundle = Bundle()
        bundle.putSerializable("SWIPE_TYPE", Constants.SwipeType.CHARMS_CAROUSEL)

        toFragment()
        addFragment("Swipe", Stack.HOME, bundle, bind.content, true)
    }

    fun toSecretAdmirersCarousel() {
        // Nothing happens unless the secret admirers module is enabled.
        if (!ApplicationDao.isModuleSecretAdmirersEnable()) return

        val bundle = Bundle()
        bundle.putSerializable("SWIPE_TYPE", Constants.SwipeType.SECRET_ADMIRERS)

        toFragment()
        addFragment("Swipe", Stack.HOME, bundle, bind.content, true)
    }

    fun toVisits() {
        toUserList("userVisits")
    }

    fun toMinorFrag(tag: String, bundle: Bundle? = null, killFragment: Boolean = false) {
        toFragment()
        // Keeps the new fragment on whichever tab is current.
        addFragment(tag, mCurrentStack, bundle, bind.content, killFragment)
    }

    fun toFragment() {
        // Only hides the second pane; callers that need it, such as the tablet thread views, show
        // it again after this call.
        bind.contentSecondBloc.visibility = View.GONE
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Redirection
    /* ****************************************************************************************************************/

    fun checkRedirection() {
        // "ID" defaults to -1, which the THREAD branch treats as absent.
        val id = intent.getLongExtra("ID", -1)
        val extras = intent.extras
        @Suppress("DEPRECATION")
        val redirect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras?.getSerializable("REDIRECT", Constants.Redirect::class.java)
        else extras?.getSerializable("REDIRECT") as? Constants.Redirect

        when (redirect) {
            Constants.Redirect.SHOP -> {
                toShop(BuySourceValue.PUSH_NOTIFICATION)
            }

            Constants.Redirect.SHOP_BASKET_LEFT_SUB,
            Constants.Redirect.SHOP_BASKET_LEFT_PACK,
            Constants.Redirect.SHOP_BASKET_LEFT_BOOST,
            Constants.Redirect.SHOP_REMIND_SUB,
            Constants.Redirect.SHOP_REMIND_PACK,
            Constants.Redirect.SHOP_REMIND_BOOST,
                -> {
                // This branch only matches six non-null constants, so the !! cannot throw here.
                this.toShopFromLocalPushNotification(redirect!!)
            }

            Constants.Redirect.VOUCHER_DEEPLINK -> {
                toShop(BuySourceValue.VOUCHER_DEEPLINK)
            }

            Constants.Redirect.VISITS -> {
                toVisits()
            }

            Constants.Redirect.THREAD -> {
                if (id != -1L) toThread(id)
            }

            Constants.Redirect.CAROUSEL_CHARMS -> {
                toCharmCarousel()
            }

            Constants.Redirect.CAROUSEL_SECRET_ADMIRERS -> {
                toSecretAdmirersCarousel()
            }

            else -> {
                val notification = MetaNotificationDao.get()
                val now = System.currentTimeMillis()
                val last = SharedPreferencesHelper.get().getLong("carousel_forcing_launch", 0)
                // With no recognised redirect, tracking consent comes first; the charm carousel
                // can only be forced when consent is not needed.
                if (TrackingHelper.isTrackingConsentNeeded()) {
                    toMinorFrag("Minor_Tracking_Consent")
                } else if ((notification?.counterCharms ?: 0) >= 8 && now >= last + DateUtils.DAY_IN_MILLIS) {
                    // Forced at most once per day when 8 or more charms are stored. Example: with
                    // nothing saved, last is 0, so the first check passes and saves now; a check
                    // 23 hours later fails because now is below last plus 86,400,000 ms.
                    SharedPreferencesHelper.get().edit().putLong("carousel_forcing_launch", now).apply()
                    toCharmCarousel()
                }
            }
        }
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Actions
    /* ****************************************************************************************************************/

    fun toShop(buySourceValue: BuySourceValue) {
        // Reloads the account first so a change made since onCreate decides access; without
        // permission nothing happens, and the tab is not changed.
        mAccount = AccountDao.get()

        // isStudent() is compared with 1. For such accounts a refresh is requested in the
        // background, and only a successful response updates the database; the shop is added
        // without waiting for it.
        if (mAccount?.canGoShop() == true) {

            /**
             * Force account update if student
             */
            if (mAccount?.isStudent() == 1) ApiCall.getAccount(BaseCallback(this, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    if (response.getStatus() == CallbackStatus.SUCCESS) {
                        AccountDao.update(response.body()?.firstItem?.let { ParserAccountUser.parseAccount(it, response.body()?.included) }, true)
                    }
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                }
            }), false, false, false, false)

            val bundle = Bundle()
            bundle.putSerializable("BUY_SOURCE_VALUE", buySourceValue)

            // Unlike most navigation methods, this does not hide the second pane itself; the
            // bottom bar listener does that before calling it.
            addFragment("Shop", Stack.SHOP, bundle, bind.content)
            mCurrentStack = Stack.SHOP
            updateBottomNavigation()
        }
    }

    fun toShopFromLocalPushNotification(to: Constants.Redirect) {
        // Subscription reminders open the full shop; pack and boost reminders open a contextual
        // shop instead, and any other redirect is ignored.
        when (to) {
            Constants.Redirect.SHOP_BASKET_LEFT_SUB -> {
                toShop(BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB)
            }

            Constants.Redirect.SHOP_REMIND_SUB -> {
                toShop(BuySourceValue.PUSH_NOTIFICATION_REMIND_SUB)
            }

            Constants.Redirect.SHOP_BASKET_LEFT_PACK -> {
                toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK)
            }

            Constants.Redirect.SHOP_REMIND_PACK -> {
                toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_REMIND_PACK)
            }

            Constants.Redirect.SHOP_BASKET_LEFT_BOOST -> {
                toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST)
            }

            Constants.Redirect.SHOP_REMIND_BOOST -> {
                toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_REMIND_BOOST)
            }

            else -> {}
        }
    }

    fun toContextualShopFromBasketLeft(buySourceValue: BuySourceValue) {
        // Example: PUSH_NOTIFICATION_REMIND_BOOST maps to BOOST and the pack sources map to CHARM;
        // any other source gives null and nothing opens.
        val contextualShopType = when (buySourceValue) {
            BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK,
            BuySourceValue.PUSH_NOTIFICATION_REMIND_PACK,
                -> ContextualShopHelper.ContextualShopType.CHARM

            BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST,
            BuySourceValue.PUSH_NOTIFICATION_REMIND_BOOST,
                -> ContextualShopHelper.ContextualShopType.BOOST

            else -> null
        }

        if (contextualShopType != null) {
            // The bottom sheet opens after a fixed 1000 ms delay on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000L)

                ContextualShopBSDHelper.setShopContextualBSD(this@LoggedActivity, contextualShopType, buySourceValue)
            }
        }
    }

    fun charm(user: User?, charmButton: LottieAnimationViewCustom, threadButton: ImageView, fromType: String?) {
        // When blockButton returns false for this user's "CHARM_SEND" key, the press is dropped
        // and no animation plays.
        if (!ActionLimiterHelper.blockButton(user?.id, "CHARM_SEND")) return

        // The animation plays first; the API request starts only when it ends.
        // invokeApiCallBasedOnModuleLegacyCharmStatus chooses between posting a charm and
        // authorizing contact.
        charmButton.playLottieAnimation(
            onEnd = {
                ApiCall.invokeApiCallBasedOnModuleLegacyCharmStatus(
                    {
                        ApiCall.postCharm(
                            user?.id,
                            fromType,
                            SourceValue.CLICK.value,
                            callback = DefaultCallback.PostCharmCallback(
                                user?.id,
                                false,
                                false,
                                {

                                    // Mark the user as already charmed
                                    user?.alreadyCharmed = true
                                    // Marks the stored user as charmed so other screens reading
                                    // UserDao see the change.
                                    UserDao.update(user)

                                },
                                updateListCallback = {

                                    charmButton.apply {
                                        // The charm button is hidden and its animation reset, and
                                        // the thread button is shown.
                                        visibility = View.GONE
                                        progress = 0f
                                    }

                                    /**
                                     * Show thread button
                                     */
                                    if (threadButton.visibility != View.VISIBLE) threadButton.visibility = View.VISIBLE
                                })
                        )
                    },
                    {
                        ApiCall.authorizeContactUser(
                            this@LoggedActivity,
                            user?.id,
                            fromType,
                            SourceValue.CLICK.value
                        )
                    }
                )
            },
            onCancel = {
                if (ApplicationDao.isModuleLegacyCharmEnabled()) {
                    // On cancel the button is hidden only when the legacy charm module is enabled;
                    // otherwise it stays as it is.
                    charmButton.apply {
                        visibility = View.GONE
                        progress = 0f
                    }
                }
            }
        )
    }

    fun boost(buySourceValue: BuySourceValue) {

        // Stored durations skip the network request; only when none are stored are they fetched
        // first.
        if (BoostDao.getAllDurations().isNotEmpty()) {

            useBoostOrOpenBoostShop(buySourceValue)

        } else {

            /**
             * Get boost durations
             */
            ApiCall.getBoostDurations(BaseCallback(this, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    when (val status = response.getStatus()) {
                        CallbackStatus.SUCCESS -> {
                            val durations: List<BoostDuration>? =
                                if (response.body()?.data != null) Parser.parseBoostDurations(response.body()?.data!!)
                                else null

                            // The payload is saved only if it contains a duration with count 1.
                            // Example: counts [1, 3, 5] are saved; [3, 5] show an error and
                            // release the button.
                            if (!durations.isNullOrEmpty() && durations.find { it.count == 1 } != null) {

                                /**
                                 * Save in database payloads durations
                                 */
                                BoostDao.updateDurations(durations) {
                                    // The boost flow continues only after the durations are
                                    // written, so useBoostOrOpenBoostShop reads them from the
                                    // database.
                                    this@LoggedActivity.useBoostOrOpenBoostShop(buySourceValue)
                                }
                            } else {
                                // Every branch that stops here also calls releaseBoostAction, or
                                // the boost button would stay blocked.
                                APIError.showErrorMessage(response)

                                /**
                                 * Release button
                                 */
                                releaseBoostAction(FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                            }
                        }

                        CallbackStatus.ERROR -> {
                            APIError.showErrorMessage(response)

                            /**
                             * Release button
                             */
                            releaseBoostAction(FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                        }

                        else -> {
                            // Statuses other than success and error are logged and the button is
                            // released without a message.
                            APIError.logWrongResponseParsing(status)
                            releaseBoostAction(FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                        }
                    }
                }

                // Network failures show a failure message and release the button as well.
                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    APIError.showFailureMessage(t)

                    /**
                     * Release button
                     */
                    releaseBoostAction(FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                }
            }))
        }
    }

    fun useBoostOrOpenBoostShop(buySourceValue: BuySourceValue) {
        val homeFragment = FragmentHelper.findFragment(this, "Home") as HomeFragment?

        // Launch a coroutine on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // An open keyboard is closed first, but only when Home is visible, followed by a short
            // wait before a dialog opens.
            if (KeyboardHelper.isKeyboardOpen(this@LoggedActivity)) {
                if (homeFragment?.isVisible == true) {
                    KeyboardHelper.closeKeyboard(homeFragment.bind.searchBar)
                    delay(100)
                }
            }

            // An account whose subscription cannot boost goes straight to the boost contextual
            // shop.
            if (AccountDao.get()?.subscription?.canBoost() == true) {
                // Example: with 3 stored durations the user picks how many boosts to use; with
                // exactly one, a single-boost confirmation asks for 1. Cancelling either dialog
                // releases the button.
                if (BoostDao.getAllDurations().size > 1) {
                    BoostHelper.askForUseSeveralBoost(this@LoggedActivity, { selectedBoosts ->
                        this@LoggedActivity.useBoost(selectedBoosts, homeFragment, buySourceValue)
                    }, {

                        /**
                         * Release button
                         */
                        releaseBoostAction(homeFragment)
                    })
                    return@launch
                }

                BoostHelper.askForUseOneBoost(
                    this@LoggedActivity,
                    {
                        this@LoggedActivity.useBoost(1, homeFragment, buySourceValue)
                    },
                    {

                        /**
                         * Release button
                         */
                        releaseBoostAction(homeFragment)
                    }
                )
                return@launch
            }

            /**
             * Not enough boost, go to shop
             */
            openBoostContextualShop(buySourceValue)
        }
    }

    fun useBoost(selectedBoosts: Int, homeFragment: HomeFragment?, buySourceValue: BuySourceValue) {
        // The count is checked against the stored subscription again before posting. The Home
        // fragment is passed to the callback only while visible, so a hidden Home gets no counter
        // update.
        if (AccountDao.get()?.subscription?.hasEnoughBoost(selectedBoosts) == true) {

            ApiCall.postBoost(
                selectedBoosts,
                BoostHelper.boostCallback(this, homeFragment?.takeIf { it.isVisible })
            )

        } else {

            /**
             * Not enough boost, go to shop
             */
            openBoostContextualShop(buySourceValue)
        }
    }

    /**
     * Release boost button
     */
    fun releaseBoostAction(homeFragment: HomeFragment?) {

        /**
         * unblock button
         */
        ActionLimiterHelper.releaseButton("BOOST")

        // The third argument is true when the Home boost counter is not visible, including when
        // homeFragment is null, because null is never equal to VISIBLE.
        BoostHelper.setActionByState(
            this@LoggedActivity,
            homeFragment,
            homeFragment?.bind?.homeBoostCounter?.visibility != View.VISIBLE
        )
    }

    fun openBoostContextualShop(buySourceValue: BuySourceValue) {
        // The button is released before the redirect broadcast, so it is free again whether or not
        // the contextual shop opens.
        releaseBoostAction(FragmentHelper.findFragment(this, "Home") as HomeFragment?)
        // Sent with both extras, so mHandleContextualShopRedirection opens a boost bottom sheet;
        // it is only received while the activity is resumed.
        BroadcastHelper.throwBroadcast(
            "CONTEXTUAL_SHOP_REDIRECTION", hashMapOf(
                "CONTEXTUAL_SHOP_TYPE" to ContextualShopHelper.ContextualShopType.BOOST,
                "BUY_SOURCE_VALUE" to buySourceValue
            )
        )
    }

    fun toolbarAnimationForceRefresh() {
        // A visible Home handles its own toolbar; otherwise every visible BaseFragment is
        // refreshed.
        val homeFragment = FragmentHelper.findFragment(this@LoggedActivity, "Home") as HomeFragment?
        if (homeFragment?.isVisible == true) {
            homeFragment.setToolbar()
        } else {
            this@LoggedActivity.supportFragmentManager.fragments.forEach {
                if (it is BaseFragment && it.isVisible) it.setToolbar()
            }
        }
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Helpers
    /* ****************************************************************************************************************/

    /**
     * Update bottom navigation bar without triggering listener
     */
    fun updateBottomNavigation() {
        // The listener is removed while the selection changes; otherwise setting selectedItemId
        // would fire it and add or scroll fragments again. It is reinstalled afterwards.
        bind.bottomNavigation.setOnItemSelectedListener(null)

        bind.bottomNavigation.selectedItemId = when (mCurrentStack) {
            Stack.HOME -> R.id.bottom_navigation_home
            Stack.NEWS -> R.id.bottom_navigation_news
            Stack.THREADS -> R.id.bottom_navigation_threads
            Stack.PROFILE -> R.id.bottom_navigation_profile
            Stack.SHOP -> R.id.bottom_navigation_shop
            else -> R.id.bottom_navigation_home
        }
        initBottomNavigationListener()
    }

    /**
     * Toggle the visibility of the bottom bar
     */
    fun setBottomNavigationVisibility(isVisible: Boolean) {
        // Stored so the keyboard-close callback from onCreate respects the last requested
        // visibility.
        isBottomNavigationVisible = isVisible
        bind.bottomNavigation.visibility = if (isVisible) View.VISIBLE else View.GONE

        updateNotificationReceiverForLoggedActivity()
    }

    fun setNotificationsBadges(notifications: MetaNotification?) {
        // Null counters leave the badges as they are.
        if (notifications == null) return

        // Mail count badges the threads item and news count badges the news item; zero removes a
        // badge.
        setBadge(Stack.THREADS.id, notifications.counterMails)
        setBadge(Stack.NEWS.id, notifications.counterNews)
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Account management
    /* ****************************************************************************************************************/

    fun askLogOut() {
        // Only accepting the dialog starts a plain sign-out, with both arguments left at their
        // defaults.
        CancelableDialog(this, object : CancelableDialog.OnActionListener {
            override fun onAccepted() {
                actionBeforeSignOut()
            }
        }, getString(R.string.dialog_profile_disconnect))
    }

    /**
     * Delete device in api if registered in database, sign out if not
     */
    fun actionBeforeSignOut(
        deactivationPermanently: Boolean? = null,
        deactivateAccountApiCall: (() -> Unit)? = null
    ) {
        // Example: a deactivation call with deactivationPermanently true shows the deletion text;
        // with false or null, the deactivation text; with no call, the logout text.
        val dialogTitle = if (deactivateAccountApiCall != null) {
            if (deactivationPermanently == true) R.string.account_deletion_loading
            else R.string.account_deactivation_loading
        } else {
            R.string.account_logout_loading
        }

        dialogProgress = ProgressDialog(this, AumApp.getString(dialogTitle))

        // A stored push token means the device is deleted on the server first; without one, the
        // next step runs immediately.
        val token = PushSettingsDao.get()?.token
        if (token != null) {
            ApiCall.deleteDevice(token, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    // Any HTTP response, error statuses included, lets sign-out or deactivation
                    // continue. When a deactivation call is given, signOut is not called here; the
                    // supplied call decides what follows.
                    if (deactivateAccountApiCall != null) deactivateAccountApiCall.invoke() else signOut()
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    // Network failure only dismisses the progress dialog, so the user stays signed
                    // in.
                    failedSignOut()
                }
            })
            return
        }

        if (deactivateAccountApiCall != null) deactivateAccountApiCall.invoke() else signOut()
    }

    /**
     * Clean data, go to launch activity
     */
    fun signOut() {
        // The account id is read before AccountDao.deleteAll below, so the session-duration log
        // can still use it.
        val accountId = AccountDao.get()?.id
        SessionDuration.end { sessionDuration ->
            BiHelper.logSessionDuration(
                accountId,
                sessionDuration
            )

            // A new session is started right after the old one is logged, and its broadcast
            // carries SESSION_LOGGED set to 0.
            SessionDuration.start { BroadcastHelper.throwBroadcast("SESSION_DURATION", hashMapOf("SESSION_LOGGED" to 0)) }
        }
        dialogProgress?.dismissAllowingStateLoss()

        AppShortcutHelper.removeAll()
        removePref()
        RegistrationDao.delete()
        // Account rows are deleted here, and the Realm cleanup that follows leaves only account
        // data untouched.
        AccountDao.deleteAll()

        /**
         * Remove data from Realm
         */
        TalravanRealmModule.cleanAllExceptAccount()
        BoostDao.deleteAll()

        /**
         * Stop & cancel any magic mode animation
         */
        MagicModeHelper.counterAnimator?.removeAllListeners()
        // The listeners are removed before end(), so jumping the animation to its end fires no end
        // callbacks after the data is gone; the boost animator is stopped the same way.
        MagicModeHelper.counterAnimator?.end()

        /**
         * Stop & cancel any boost animation
         */
        BoostHelper.counterAnimator?.removeAllListeners()
        BoostHelper.counterAnimator?.end()

        /**
         * Delete any local push notifications scheduled
         */
        LocalPushNotificationHelper.cancelAll()

        /**
         * Reset push settings
         */
        PushSettings.deconnectionSettings()

        /**
         * Mark the app as already launched
         */
        SharedPreferencesHelper.get().edit().putBoolean("Pref_AppAlreadyLaunch", true).apply()

        /**
         * Go to launch activity
         */
        startActivity(Intent(this, LaunchActivity::class.java))
        // The launch flag is written after removePref has run. The launch activity is started
        // before this one finishes, so the task is not left empty.
        finish()
    }

    /**
     * If unable to sign out, dismiss the progress dialog
     */
    fun failedSignOut() {
        // Leaves all local data in place; only the progress dialog is dismissed.
        dialogProgress?.dismissAllowingStateLoss()
    }

    // endregion

    /* ****************************************************************************************************************/
    // region Utils
    /* ****************************************************************************************************************/

    /**
     * Google play services
     */
    fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        // On any result other than SUCCESS the method returns false. A resolvable problem shows
        // Google's error dialog and keeps the activity open; otherwise the activity is finished.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) apiAvailability.getErrorDialog(this, resultCode, 9000)?.show() else {
                LogHelper.d(message = "This device is not supported.")
                finish()
            }
            return false
        }
        return true
    }

    /**
     * Log device root state
     */
    fun sendRootStateLog(isRootedState: Boolean) {
        // Log root state only for difference
        if (SharedPreferencesHelper.get().getString("Pref_root_detected_state", null) != isRootedState.toString()) {
            // The state is stored as the string "true" or "false", and the nothing stored on a
            // first run never matches either, so the first run always logs. Example: stored
            // "false" and now rooted sends one log and stores "true"; later runs with the same
            // state send nothing.
            SharedPreferencesHelper.get().edit().putString("Pref_root_detected_state", isRootedState.toString()).apply()
            // mAccount was loaded in onCreate before this call and may be null.
            FirebaseHelper.sendDeviceRootState(isRootedState, mAccount)
        }
    }

    // endregion
}

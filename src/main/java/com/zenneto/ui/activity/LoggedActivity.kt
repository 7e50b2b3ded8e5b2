/*
 * Hosts the signed-in part of the app. A bottom navigation bar switches between the home, threads,
 * news, profile and shop stacks, and the many to... methods add fragments by tag into the main
 * container, plus a second pane on tablets in landscape. onCreate inflates the binding and builds
 * the receivers, Retrofit callbacks and view-model observer before it wires the navigation
 * listener and, on a fresh start, selects Home. Receivers are registered in onResume and
 * unregistered in onPause, so broadcast redirections reach it only while it is resumed.
 * mCurrentStack tracks the active tab, and updateBottomNavigation brings the bar in line with it
 * without triggering a second navigation. Sign-out chains device deletion, optional deactivation
 * and local cleanup, then returns to LaunchActivity.
 */
package com.zenneto.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.children
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants.Redirect
import com.zenneto.Constants.SwipeType
import com.zenneto.data.FragmentBackStack
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.Meta
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.boost.BoostDao
import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.notification.pushSettings.PushSettings
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.reward.RewardDao
import com.zenneto.data.thread.messages.ThreadMessageDao
import com.zenneto.data.user.User
import com.zenneto.data.user.account.Account
import com.zenneto.data.user.account.AccountDao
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
import com.zenneto.helper.FragmentHelper.Stack
import com.zenneto.helper.FragmentHelper.findFragment
import com.zenneto.helper.FragmentHelper.getFirstVisibleFragment
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.ListHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.RewardHelper
import com.zenneto.helper.SoundHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.log.LogHelper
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
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.customView.LottieAnimationViewCustom
import com.zenneto.ui.dialog.CancelableDialog
import com.zenneto.ui.dialog.ProgressDialog
import com.zenneto.ui.fragment.logged.secondary.ProfileOtherFragment
import com.zenneto.ui.fragment.logged.secondary.SwipeFragment
import com.zenneto.ui.fragment.minor.TrackingConsentFragment
import com.zenneto.uimvvm.LoggedViewModel
import com.zenneto.uimvvm.base.BaseFragment
import com.zenneto.uimvvm.base.CoreActivity
import com.zenneto.uimvvm.home.HomeFragment
import com.zenneto.uimvvm.news.NewsListFragment
import com.zenneto.uimvvm.shop.ContextualShopBSD
import com.zenneto.uimvvm.shop.ShopFragment
import com.zenneto.uimvvm.thread.ThreadListFragment
import com.zenneto.uimvvm.user.account.ProfileFragment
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

    /* CALLBACKS */
    private lateinit var signoutCallback: Callback<ApiReturn>
    /**
     * Used only during deactivation, after the device deletion call. Whether that call answers or
     * fails, it requests account deactivation and passes signoutCallback on, so the local sign-out
     * still runs when a request fails.
     */
    private lateinit var desactivAccountCallback: Callback<ApiReturn>
    /**
     * Built in initCallbacks. It stores whatever account it parses and refreshes mAccount only
     * when the response status is SUCCESS.
     */
    private lateinit var accountCallback: BaseCallback<ApiReturn>

    /* FRAGMENTS */
    private var dialogProgress: ProgressDialog? = null

    /* BROADCAST LISTENER */
    lateinit var mHandleNotificationClickReceiver: BroadcastReceiver
    /**
     * Each receiver here is created in initHandlers, registered under its action name in onResume
     * and unregistered in onPause. They are lateinit, so initHandlers must run (it does, in
     * onCreate) before onResume touches them.
     */
    lateinit var mHandleCountersUpdate: BroadcastReceiver
    lateinit var mHandleBadgeRefresh: BroadcastReceiver
    lateinit var mHandleShopRedirection: BroadcastReceiver
    lateinit var mHandleContextualShopRedirection: BroadcastReceiver
    lateinit var mHandleReward: BroadcastReceiver
    private lateinit var mHandleMagicModeStatusUpdate: BroadcastReceiver
    private lateinit var mHandleProfileEditRedirection: BroadcastReceiver

    /* REALM */
    private var mAccount: Account? = null

    /* ViewModel */
    val loggedViewModel: LoggedViewModel by viewModels()

    /* UI */
    lateinit var bind : LoggedActivityBinding
    /**
     * Holds the visibility that setBottomNavigationVisibility asked for. When the keyboard closes,
     * the bar comes back only if this is still true, so a bar hidden on purpose stays hidden.
     */
    private var isBottomNavigationVisible : Boolean = true
    /**
     * The stack that receives new fragments and that decides which tab is highlighted.
     * updateBottomNavigation maps any stack other than THREADS, NEWS, PROFILE or SHOP, such as
     * PROFILE_OTHER, to the Home item.
     */
    var mCurrentStack : Stack = Stack.HOME

    /**
     * Turns the launching intent's ID and REDIRECT extras into a screen. With no known redirect it
     * may show tracking consent or force the charms carousel.
     */
    fun checkRedirection() {

        // -1 stands for a missing ID, and a THREAD redirect without an ID then does nothing.
        val id: Long = intent.getLongExtra("ID", -1)

        // On API 33 and above the typed getSerializable is used. Older versions use the untyped
        // overload with a safe cast, so a value of another type becomes null and falls into the
        // else branch.
        val redirect : Redirect? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.extras?.getSerializable("REDIRECT", Redirect::class.java)
            }
            else -> {
                intent.extras?.getSerializable("REDIRECT") as? Redirect
            }
        }

        //The account can ask for the shop to be opened first
        val toShop = AccountDao.get()?.user?.more?.toShop
        // A stored account with toShop equal to 1 overrides every intent redirect: the shop opens
        // and the rest of the method is skipped.
        if (toShop == 1) return toShop(TrackerHelper.BuySourceValue.FORCE_SHOP_FROM_ACCOUNT)

        when (redirect) {
            Redirect.THREAD -> if (id != -1L) toThread(id)
            Redirect.CAROUSEL_CHARMS -> toCharmCarousel()
            Redirect.CAROUSEL_SECRET_ADMIRERS -> toSecretAdmirersCarousel()
            Redirect.SHOP -> toShop(TrackerHelper.BuySourceValue.PUSH_NOTIFICATION)
            // The six local-push shop redirects are split further by
            // toShopFromLocalPushNotification, either into the full shop or into a contextual
            // sheet.
            Redirect.SHOP_BASKET_LEFT_SUB,
            Redirect.SHOP_BASKET_LEFT_PACK,
            Redirect.SHOP_BASKET_LEFT_BOOST,
            Redirect.SHOP_REMIND_SUB,
            Redirect.SHOP_REMIND_PACK,
            Redirect.SHOP_REMIND_BOOST -> {
                toShopFromLocalPushNotification(redirect)
            }
            Redirect.VISITS -> toVisits()
            Redirect.VOUCHER_DEEPLINK -> toShop(TrackerHelper.BuySourceValue.VOUCHER_DEEPLINK)
            else -> {
                //Open the charms carousel at most once a day when enough charms are waiting
                val mn = MetaNotificationDao.get()
                val now = System.currentTimeMillis()
                // Time of the last forced carousel, 0 when it has never been shown. That makes the
                // first eligible launch always pass the one-day check.
                val lastDisplay =
                    SharedPreferencesHelper.get().getLong("carousel_forcing_launch", 0)
                // Tracking consent comes before the carousel. While consent is needed, the
                // carousel is never forced.
                if (TrackingHelper.isTrackingConsentNeeded) {
                    toMinorFrag("Minor_Tracking_Consent")
                } else if (mn != null && mn.counterCharms >= 8 && now >= lastDisplay + DateUtils.DAY_IN_MILLIS) {
                    SharedPreferencesHelper.get().edit()
                        .putLong("carousel_forcing_launch", now)
                        .apply()
                    toCharmCarousel()
                }
            }
        }
    }

    /**
     * Reaches into the first child of the BottomNavigationView, its menu view, and uses position
     * as a child index. Callers pass Stack ids, so those ids must match the order of the menu
     * items.
     */
    fun setBadge(position: Int, number: Int) {
        val bottomNavMenuView = bind.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val v = bottomNavMenuView.getChildAt(position)
        val itemView = v as BottomNavigationItemView
        // Any badge added earlier is found by its view id and removed first. Repeated calls
        // therefore replace the badge instead of stacking a new one each time.
        val badgeContainer = itemView.children.firstOrNull { it.id == R.id.badge_bottom_navigation }
        if(badgeContainer != null)
            itemView.removeView(badgeContainer)
        // A count of zero or below leaves the item with no badge at all, since the old badge has
        // just been removed.
        if (number > 0) {
            // Inflated with attachToRoot set to false, then added explicitly as the item view's
            // last child.
            val badge = BadgeBottomNavigationBinding.inflate(LayoutInflater.from(this), itemView, false)
            badge.badgeBottomNavigationText.text = number.toString()
            itemView.addView(badge.root)
        }
    }

    /******
     * INIT & LISTENER
     */

    fun initBottomNavigationListener() {
        // Every selection first hides the second pane, then sets mCurrentStack. If the first
        // visible fragment is already that tab's root, it is scrolled to the top; otherwise the
        // tab's root fragment is added on that stack.
        bind.bottomNavigation.setOnItemSelectedListener { item ->
            toFragment()
            when (item.itemId) {
                R.id.bottom_navigation_threads -> {
                    mCurrentStack = Stack.THREADS
                    // Tapping the active tab again scrolls its list back to the top instead of
                    // adding another list fragment.
                    val fragment = getFirstVisibleFragment(this)
                    if(fragment is ThreadListFragment) fragment.toTop()
                    else addFragment("Thread_List", mCurrentStack, null, bind.content)
                    // Only on tablets in landscape, the threads tab also shows the second pane
                    // with the thread detail beside the list.
                    if (UIUtils.isTabletLandscape) {
                        bind.contentSecondBloc.visibility = View.VISIBLE
                        addSecondFragment("Thread", null, bind.contentSecond, true)
                    }
                }
                R.id.bottom_navigation_news -> {
                    mCurrentStack = Stack.NEWS
                    val fragment = getFirstVisibleFragment(this)
                    if(fragment is NewsListFragment) fragment.toTop()
                    else addFragment("News_List", mCurrentStack, null, bind.content)
                }
                R.id.bottom_navigation_profile -> {
                    mCurrentStack = Stack.PROFILE
                    val fragment = getFirstVisibleFragment(this)
                    if(fragment is ProfileFragment) fragment.toTop()
                    else addFragment("Profile", mCurrentStack, null, bind.content)
                }
                // The shop item does not set mCurrentStack itself. toShop does that, and only when
                // the account may open the shop.
                R.id.bottom_navigation_shop -> toShop(TrackerHelper.BuySourceValue.CLICK_MENU)
                R.id.bottom_navigation_home -> {
                    mCurrentStack = Stack.HOME
                    val fragment = getFirstVisibleFragment(this)
                    if(fragment is HomeFragment) fragment.toTop()
                    else addFragment("Home", mCurrentStack, null, bind.content)
                }
            }
            // Returning true lets the bar mark the tapped item as selected.
            true
        }
    }

    /**
     * Only creates the receiver objects. Registration happens in onResume, so nothing is delivered
     * until the activity resumes.
     */
    fun initHandlers() {
        mHandleNotificationClickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Nothing happens without extras or when no stored notification matches NOTIF_ID.
                val bundle = intent.extras
                if(bundle!=null) {
                    val notificationValue = NotificationDao.get(bundle.getInt("NOTIF_ID"))
                    if(notificationValue!=null) {
                        // Open bottom sheets are dismissed before navigating, so the new screen is
                        // not covered.
                        BSDHelper.dismissAllBSD(true)

                        when (notificationValue.type) {
                            "flash", "charms" -> {
                                val mn = MetaNotificationDao.get()
                                if (mn != null && mn.counterCharms > 0) {
                                    val fragment = getFirstVisibleFragment(this@LoggedActivity)
                                    if (fragment !is SwipeFragment) toCharmCarousel()
                                } else {
                                    toUserList("userCharms")
                                }
                            }
                            "visit", "visits" -> {
                                // A visit notification that carries a user opens that user's
                                // profile; otherwise the visits list opens.
                                notificationValue.user?.let { toProfileOther(it, "userVisits") } ?: run {
                                    toUserList("userVisits")
                                }
                            }
                            "mail", "mails", "authorize" -> {
                                notificationValue.user?.let {
                                    // FORCE_REFRESH is passed so the thread reloads its messages
                                    // rather than relying on what is stored.
                                    toThread(it.id, Bundle().apply { putBoolean("FORCE_REFRESH", true) } )
                                } ?: run {
                                    toThreads()
                                }
                            }
                        }
                    }
                }
            }
        }

        mHandleCountersUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val mn = MetaNotificationDao.get()
                // Home's toolbar counters are refreshed only while Home is visible, but the tab
                // badges are always updated from the same counters.
                val homeFragment = findFragment(this@LoggedActivity, "Home") as HomeFragment?
                if (homeFragment != null && homeFragment.isVisible) homeFragment.updateToolbarCounters(mn)
                setNotificationsBadges(mn)
            }
        }

        mHandleBadgeRefresh = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                setNotificationsBadges(MetaNotificationDao.get())
            }
        }

        mHandleShopRedirection = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bundle = intent.extras
                val buySourceValue: BuySourceValue? = bundle?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable("BUY_SOURCE_VALUE", BuySourceValue::class.java)
                    else it.getSerializable("BUY_SOURCE_VALUE") as? BuySourceValue
                }

                // If the shop is already visible, the request is dropped, so a second shop
                // fragment is never stacked on top of it.
                val shopFragment = findFragment(this@LoggedActivity, "Shop") as ShopFragment?
                if (shopFragment != null && shopFragment.isVisible) return

                // A missing or wrongly typed source falls back to FORCE_SHOP.
                toShop(buySourceValue ?: TrackerHelper.BuySourceValue.FORCE_SHOP)
            }
        }

        mHandleContextualShopRedirection = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                val shopType: ContextualShopBSD.Companion.ContextualShopType? = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable("CONTEXTUAL_SHOP_TYPE",
                            ContextualShopBSD.Companion.ContextualShopType::class.java)
                    else it.getSerializable("CONTEXTUAL_SHOP_TYPE") as? ContextualShopBSD.Companion.ContextualShopType
                }

                val buySourceValue: BuySourceValue? = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable("BUY_SOURCE_VALUE", BuySourceValue::class.java)
                    else it.getSerializable("BUY_SOURCE_VALUE") as? BuySourceValue
                }

                // When the sheet type and the source can both be used, the contextual shop sheet
                // opens. Otherwise the full shop is requested through the SHOP_REDIRECTION
                // broadcast, which mHandleShopRedirection handles.
                Let.bothLet(shopType, buySourceValue) { type, value ->
                    ContextualShopBSDHelper.setShopContextualBSD(this@LoggedActivity, type, value)
                } ?: run {
                    BroadcastHelper.throwBroadcast("SHOP_REDIRECTION")
                }
            }
        }

        mHandleReward = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val reward: Meta.Reward? = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getSerializable("REWARD", Meta.Reward::class.java)
                    else it.getSerializable("REWARD") as? Meta.Reward
                }
                // A missing or wrongly typed reward is ignored.
                reward?.let { RewardHelper.parseReward(this@LoggedActivity, it) }
            }
        }

        mHandleMagicModeStatusUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The stored magic reward's progress is reset to 0 and saved before the screens
                // that show it are refreshed.
                val magicModeVV = RewardDao.get("magic").apply { this?.progress = 0f }
                RewardDao.update(magicModeVV)
                val homeFragment = findFragment(this@LoggedActivity, "Home") as HomeFragment?
                homeFragment?.let {
                    // Home's magic mode controls are rebuilt, passing whether Home's magic mode
                    // counter view is currently not visible.
                    MagicModeHelper.setActionByState(this@LoggedActivity, it.bind, it.bind.homeMagicmodeCounter.visibility != View.VISIBLE, true)
                }

                // The swipe screen is re-initialised with forceUpdate, and another user's profile
                // re-runs its on-visible setup, so both pick up the new state.
                when (val currentFragment = getFirstVisibleFragment(this@LoggedActivity)) {
                    is SwipeFragment -> currentFragment.init(forceUpdate = true)
                    is ProfileOtherFragment -> currentFragment.initOnVisible()
                }
            }
        }

        mHandleProfileEditRedirection = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                toEditProfile()
            }
        }
    }

    /**
     * desactivAccountCallback refers to signoutCallback before that field is assigned. This works
     * because the reference is read only when a response arrives, after both fields are set.
     */
    private fun initCallbacks() {
        desactivAccountCallback = object : Callback<ApiReturn> {
            // A response and a failure are handled the same way, so deactivation always moves on
            // to the next step.
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) = ApiCall.desactivAccount(signoutCallback)

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) = ApiCall.desactivAccount(signoutCallback)
        }

        signoutCallback = object : Callback<ApiReturn> {
            // Both outcomes end in signOutMore, so local data is cleared even when the server
            // cannot be reached.
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) = signOutMore()

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) = signOutMore()
        }

        accountCallback = BaseCallback(this, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The account is parsed from the first item together with the included resources.
                // A missing body gives null, which is still handed to AccountDao.update.
                val account = response.body()?.firstItem?.let {
                    ParserAccountUser.parseAccount(it, response.body()?.included)
                }

                AccountDao.update(account, true)

                val status = response.getStatus()
                // mAccount is re-read only on SUCCESS; any other status is logged as a parsing
                // problem.
                when (status) {
                    CallbackStatus.SUCCESS -> mAccount = AccountDao.get()
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {

            }
        })
    }

    private fun initObservers() {
        // The observer follows the activity's lifecycle. The shop badge shows the number of in-app
        // promos, and 0 removes the badge.
        loggedViewModel.data.observe(this) {
            setBadge(Stack.SHOP.id, it.inappPromo?.inappPromos?.value?.size ?: 0)
        }
    }

    /******
     * OVERRIDE
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any init method below, because each of them touches bind.
        bind = LoggedActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Cached for the shop item's visibility and the root-state log. toShop reads the account
        // again before using it.
        mAccount = AccountDao.get()
        // Receivers and callbacks are created here, before onResume registers them and before any
        // sign-out can use them.
        initHandlers()
        initCallbacks()
        initObservers()

        title = null

        // The listener has to be in place before toHome, because selecting an item is what runs
        // the listener and adds the Home fragment.
        initBottomNavigationListener()
        Reminder.setReminderVisibilityBySession()

        // Only on a fresh start; after recreation the fragment manager restores the fragments, so
        // Home is not added a second time.
        if (savedInstanceState == null) {
            toHome()
            // Missing Play Services are recorded as a non-fatal Crashlytics exception.
            // checkPlayServices may also show a dialog or finish the activity.
            val isGooglePlayValid = checkPlayServices()
            if (!isGooglePlayValid) {
                val cr: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
                cr.recordException(Exception("No valid Google Play Services APK found."))
            }
        }

        val activityRootView = window.decorView.rootView

        // The first lambda hides the bar when the keyboard opens. The second restores it only if
        // isBottomNavigationVisible is still true.
        keyboardEvent(
            activityRootView,
            bind.root,
            { bind.bottomNavigation.visibility = View.GONE },
            { if (isBottomNavigationVisible) bind.bottomNavigation.visibility = View.VISIBLE })
        PushNotificationHelper.sendAcceptedLog()
        // The RootBeer result goes to sendRootStateLog, which sends it only when it differs from
        // the last value stored.
        sendRootStateLog(RootBeer(this).isRooted)
        sendFCMTokenAndAdid()
        // These lifecycle observers receive the activity, so they can act on it through its
        // lifecycle events.
        lifecycle.addObserver(BroadcastLoggedListener(this))
        lifecycle.addObserver(BroadcastThreadListener(this))
        lifecycle.addObserver(BroadcastBoostListener(this))

        // Every back press goes through onBackPressedCallback, which decides whether to block it,
        // pop the custom back stack or finish.
        onBackPressedDispatcher.addCallback(this) { onBackPressedCallback() }
    }

    override fun onResume() {
        super.onResume()

        // In-app promos are fetched on every resume; the observer from initObservers then
        // refreshes the shop badge.
        loggedViewModel.getInappPromos()

        ThreadMessageDao.unsetLoadingThreadMessagesDraft { }

        TalravanRealmModule.cleanResumeApp()

        updateNotificationReceiverForLoggedActivity()

        // Each map pairs a receiver with its action name, and the list matches the eight receivers
        // unregistered in onPause.
        BroadcastHelper.registerBroadcast(
            hashMapOf<BroadcastReceiver, String?>(mHandleNotificationClickReceiver to "CLICK_NOTIFICATION"),
            hashMapOf<BroadcastReceiver, String?>(mHandleCountersUpdate to "COUNTERS_UPDATE"),
            hashMapOf<BroadcastReceiver, String?>(mHandleBadgeRefresh to "REFRESH_BADGES"),
            hashMapOf<BroadcastReceiver, String?>(mHandleShopRedirection to "SHOP_REDIRECTION"),
            hashMapOf<BroadcastReceiver, String?>(mHandleContextualShopRedirection to "CONTEXTUAL_SHOP_REDIRECTION"),
            hashMapOf<BroadcastReceiver, String?>(mHandleReward to "REWARD"),
            hashMapOf<BroadcastReceiver, String?>(mHandleMagicModeStatusUpdate to "MAGICMODE_STATUS_UPDATE"),
            hashMapOf<BroadcastReceiver, String?>(mHandleProfileEditRedirection to "PROFILE_EDIT_REDIRECTION")
        )
        // Audio and sound services start on every resume and are released in onDestroy.
        initAudioService()
        // Thrown after the receivers are registered, so the listeners active at this point can
        // pick up any pending boost result.
        BroadcastHelper.throwBroadcast("BOOST_RESULT")

        //set shop visibility
        bind.bottomNavigation.menu.findItem(R.id.bottom_navigation_shop).isVisible = mAccount?.canGoShop() ?: false
    }

    override fun onPause() {
        super.onPause()
        // Unregisters exactly the receivers registered in onResume, so no broadcast reaches the
        // activity while it is paused.
        BroadcastHelper.unregisterBroadcast(
            mHandleNotificationClickReceiver,
            mHandleCountersUpdate,
            mHandleBadgeRefresh,
            mHandleShopRedirection,
            mHandleContextualShopRedirection,
            mHandleReward,
            mHandleMagicModeStatusUpdate,
            mHandleProfileEditRedirection)
    }

    override fun onDestroy() {
        // Both services are released before super.onDestroy, so they do not outlive the activity.
        AudioPlayerHelper.destroyAudioPlayerService()
        SoundHelper.destroySoundService()
        super.onDestroy()
    }

    /******
     * CALLBACKS
     */

    private fun onBackPressedCallback() {
        // An exception while going back is logged and the back press is swallowed, instead of
        // crashing the app.
        try {
            if (specificFeaturesOnBackPressedAndReturnBlockNeed()) return

            bind.contentSecondBloc.visibility = View.GONE
            // With one entry or none left, back finishes the activity instead of popping.
            if (fragmentBackStack.fragmentBackStack.size > 1) {
                //Home is kept at the bottom of the back stack
                if(fragmentBackStack.fragmentBackStack.last().stackAndTag == "HOMEHome")
                    fragmentBackStack.fragmentBackStack.add(0, fragmentBackStack.fragmentBackStack.last())
                fragmentBackStack.fragmentBackStack.removeLast()
                // The new top entry is shown with the tag and bundle it was saved with.
                val keep = fragmentBackStack.fragmentBackStack.last()

                showFragmentFromBackstack(keep.tag, keep.bundle, bind.content)

                // Only Home has saved state to restore; any other tag does nothing.
                restoreLastState(keep)

                // Going back to the thread list on a tablet in landscape shows the detail pane
                // again, because the pane was hidden above.
                if((keep.tag == "Thread_List") && UIUtils.isTabletLandscape) {
                    bind.contentSecondBloc.visibility = View.VISIBLE
                    addSecondFragment("Thread", null, bind.contentSecond)
                }

                // The stack is taken from the entry now shown, and the bar is updated without
                // triggering navigation.
                mCurrentStack = keep.stack
                updateBottomNavigation()
            } else finish()
        } catch (e: Exception) {
            LogHelper.e(msg = e)
        }
    }

    /**
     * Returns true when a screen-specific rule consumes the back press, in which case the back
     * stack is left untouched.
     */
    fun specificFeaturesOnBackPressedAndReturnBlockNeed() : Boolean {
        //Back is blocked while the tracking consent is visible and still needed
        val trackingConsentFragment = findFragment(this, "Minor_Tracking_Consent") as TrackingConsentFragment?
        if (trackingConsentFragment != null && trackingConsentFragment.isVisible && TrackingHelper.isTrackingConsentNeeded)
            // While tracking consent is visible and still needed, back does nothing, so the user
            // cannot leave the consent screen.
            return true

        //Home may consume the back press to clean its search query
        val homeFragment = findFragment(this, "Home") as HomeFragment?
        if (homeFragment != null && !homeFragment.needBackPressedOtherwiseCleanSearchQuery()) return true

        // Inform the first visible fragment when it is the swipe screen
        when (val currentFragment = getFirstVisibleFragment(this)) {
            is SwipeFragment -> currentFragment.onBackPressed()
        }

        // Reached when no rule blocked. The swipe screen has been told about the back press but
        // does not stop the normal pop.
        return false
    }

    //Here we restore all the last saved states
    fun restoreLastState(keep: FragmentBackStack.Fragment?) {
        // Only the Home tag triggers a restore. Any other tag, or a null entry, changes nothing.
        when(keep?.tag){
            "Home" -> { (findFragment(this, "Home") as HomeFragment?)?.restoreLastStateAndDropIt() ?: return}
            else -> {}
        }
    }

    /******
     * TO FRAGMENT
     */

    fun toHome() { bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_home }

    /******
     * AUDIO UI
     */

    fun initAudioService() {
        // Called from onResume, so it runs on every resume, matched by the destroy calls in
        // onDestroy.
        AudioPlayerHelper.initAudioPlayerService()
        SoundHelper.initSoundService()
    }

    /******
     * TO THREAD
     */

    fun toThread(userId: Long?, bundle: Bundle = Bundle()) {
        // A null user id does nothing. The id is then stored in the bundle as a string under ID.
        if (userId == null) return
        bundle.putString("ID", userId.toString())
        toFragment()
        if (UIUtils.isTabletLandscape) {
            // On a tablet in landscape, the list is added only when it is not already visible, and
            // the conversation goes into the second pane.
            val threadListIsVisible = (findFragment(this, "Thread_List") as ThreadListFragment?)
            if (threadListIsVisible == null || !threadListIsVisible.isVisible) addFragment(
                "Thread_List", Stack.THREADS, bundle, bind.content)

            bind.contentSecondBloc.visibility = View.VISIBLE
            addSecondFragment("Thread", bundle, bind.contentSecond)
        }
        else addFragment("Thread", Stack.THREADS, bundle, bind.content)

        // The threads tab is highlighted whichever layout was used.
        mCurrentStack = Stack.THREADS
        updateBottomNavigation()

    }

    fun toThreads() { bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_threads }

    /******
     * TO SEARCH
     */

    /***
     * toMagicSearch
     * @param query : search text, kept as typed
     */

    fun toMagicSearch(query: String?) {
        // Does nothing when the loop module is disabled.
        if (!ApplicationDao.isModuleLoopEnable) return
        val homeFragment = (findFragment(this, "Home") as HomeFragment?)
        // The search bar is reset first. A null query only resets it and shows Home; a query
        // starts the magic search and fills the search field with it.
        homeFragment?.resetSearchBar()
        query?.let {
            homeFragment?.toSearchMagic(it)
            homeFragment?.bind?.searchBar?.bind?.searchQueryText?.text = it
        }
        // Selecting Home runs the navigation listener. updateBottomNavigation then aligns the bar
        // with mCurrentStack.
        toHome()
        updateBottomNavigation()
    }

    /******
     * TO PROFILE
     */

    fun toProfile() { bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_profile }

    /**
     * Switches to the profile tab, then, after the delay below, asks the profile to point at its
     * first empty field.
     */
    fun toEditProfile() {
        toProfile()
        //Give the profile screen time to show
        CoroutineScope(Dispatchers.Main).launch {
            // After 500 ms, nothing is done if the profile is still not visible.
            delay(500L)
            (findFragment(this@LoggedActivity, "Profile") as ProfileFragment?)?.let { if (it.isVisible) it.showFirstEmptyField() }
        }
    }

    fun toProfileOther(user: User?, from: String, bundle: Bundle = Bundle()) {
        // The bar is made visible even when the method returns early below.
        bind.bottomNavigation.visibility = View.VISIBLE
        // A null user or an id below 10 is ignored.
        if (user == null || user.id < 10L) return
        // Blocked or dead users show an error notification instead of a profile.
        if (user.summary?.isBlocked != true
            && user.summary?.dead != true){

            bundle.putString("ID", user.id.toString())
            bundle.putString("FROM", from)

            toFragment()

            // Opened from Home, the profile goes on the PROFILE_OTHER stack; from any other tab it
            // stays on that tab's stack.
            val stack =
                if (mCurrentStack == Stack.HOME) (Stack.PROFILE_OTHER)
                else mCurrentStack

            if (ApplicationDao.isModuleSwipeRecommendationsEnable) {

                // The swipe type is derived from the short user type of the from value, so the
                // swipe screen can follow the list the user came from.
                bundle.putSerializable("SWIPE_TYPE", SwipeFragment.getSwipeTypeWithFromValue(ListHelper.getShortUserType(from)))

                CoroutineScope(Dispatchers.Main).launch {
                    // The swipe fragment is added 50 ms later on the main thread, not immediately.
                    delay(50L)
                    addFragment("Swipe", stack, bundle, bind.content, true)
                }
            } else addFragment("Profile_Other", stack, bundle, bind.content)
        } else NotificationHelper.displayNotification(R.string.thread_error_user_blocked)
    }

    fun toContact() {
        toFragment()
        // Added on the THREADS stack, but mCurrentStack and the bar are left unchanged.
        addFragment("Contact_List", Stack.THREADS, null, bind.content)
    }

    fun toAccount() {
        toFragment()
        // Uses the PROFILE stack without changing mCurrentStack or the highlighted tab, unlike
        // toPicturesEdit below.
        addFragment("Account", Stack.PROFILE, null, bind.content)
    }

    fun toPicturesEdit() {
        toFragment()
        // Unlike toAccount, this also moves the current stack to PROFILE and highlights the
        // profile tab.
        addFragment("Pictures_Edit", Stack.PROFILE, null, bind.content)
        mCurrentStack = Stack.PROFILE
        updateBottomNavigation()

    }

    fun toBirthdateEdit() {
        toFragment()
        // Like toAccount, this keeps the current stack and tab unchanged.
        addFragment("Birthdate_Edit", Stack.PROFILE, null, bind.content)
    }

    fun toUserList(userType: String, hashtag: Hashtag? = null) {
        val bundle = Bundle()
        // USER_TYPE picks the list to show; a hashtag adds its id under ID.
        bundle.putString("USER_TYPE", userType)
        hashtag?.let { bundle.putString("ID", it.id) }
        toFragment()
        // User lists always go on the HOME stack, whichever tab is active.
        addFragment("User_List", Stack.HOME, bundle, bind.content, true)
    }

    fun toCharms() {
        val mn = MetaNotificationDao.get()
        // Same rule as the charms notification: at least one charm waiting opens the carousel,
        // otherwise the charms list.
        if (mn != null && mn.counterCharms > 0) toCharmCarousel()
        else toUserList("userCharms")
    }

    fun toCharmCarousel() {
        val bundle = Bundle()
        // The carousel is the swipe screen, set to CHARMS_CAROUSEL.
        bundle.putSerializable("SWIPE_TYPE", SwipeType.CHARMS_CAROUSEL)
        toFragment()
        addFragment("Swipe", Stack.HOME, bundle, bind.content, true)
    }

    fun toSecretAdmirersCarousel() {
        // Does nothing when the secret admirers module is disabled.
        if (!ApplicationDao.isModuleSecretAdmirersEnable) return
        val bundle = Bundle()
        bundle.putSerializable("SWIPE_TYPE", SwipeType.SECRET_ADMIRERS)
        toFragment()
        addFragment("Swipe", Stack.HOME, bundle, bind.content, true)
    }

    fun toVisits() { toUserList("userVisits") }

    fun toMinorFrag(tag: String, bundle: Bundle? = null, killFragment: Boolean = false) {
        toFragment()
        // Minor screens go on whatever stack is current, so back returns to that tab.
        addFragment(tag, mCurrentStack, bundle, bind.content, killFragment)
    }

    fun toFragment() {
        // Called first by every navigation method, so a thread left in the second pane never stays
        // beside an unrelated screen.
        bind.contentSecondBloc.visibility = View.GONE
    }

    /******
     * TO SHOP
     */

    fun toShop(buySourceValue: BuySourceValue) {
        // The account is read again on every call. Without an account, or when canGoShop is not
        // true, nothing is added and the stack stays the same.
        mAccount = AccountDao.get()
        if (mAccount != null && mAccount?.canGoShop() == true) {

            //Refresh the account of a student user
            if (mAccount?.isStudent == 1) {
                // A student account is refreshed from the server in the background. The shop opens
                // right away without waiting for the response.
                ApiCall.getAccount(BaseCallback(this, object : Callback<ApiReturn> {
                    override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                        val account = response.body()?.firstItem?.let {
                            ParserAccountUser.parseAccount(it, response.body()?.included)
                        }
                        AccountDao.update(account, true)
                    }

                    override fun onFailure(call: Call<ApiReturn>, t: Throwable) {

                    }
                }), false, false, false, false)
            }

            val bundle = Bundle()
            // The source is passed to the shop fragment so the purchase can be tracked against it.
            bundle.putSerializable("BUY_SOURCE_VALUE", buySourceValue)
            addFragment("Shop", Stack.SHOP, bundle, bind.content)
            mCurrentStack = Stack.SHOP
            updateBottomNavigation()
        }
    }

    fun toShopFromLocalPushNotification(to : Redirect?) {
        // Subscription redirects open the full shop. Pack and boost redirects open a contextual
        // sheet; null or anything else does nothing.
        when(to) {
            Redirect.SHOP_BASKET_LEFT_SUB -> toShop(BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB)
            Redirect.SHOP_BASKET_LEFT_PACK -> toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK)
            Redirect.SHOP_BASKET_LEFT_BOOST -> toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST)
            Redirect.SHOP_REMIND_SUB -> toShop(BuySourceValue.PUSH_NOTIFICATION_REMIND_SUB)
            Redirect.SHOP_REMIND_PACK -> toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_REMIND_PACK)
            Redirect.SHOP_REMIND_BOOST -> toContextualShopFromBasketLeft(BuySourceValue.PUSH_NOTIFICATION_REMIND_BOOST)
            else -> {}
        }
    }

    fun toContextualShopFromBasketLeft(buySourceValue: BuySourceValue) {
        // Pack sources map to the CHARM sheet and boost sources to the BOOST sheet. Any other
        // source gives null, and nothing opens.
        val contextualShopType = when(buySourceValue) {
            BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK -> ContextualShopBSD.Companion.ContextualShopType.CHARM
            BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST -> ContextualShopBSD.Companion.ContextualShopType.BOOST
            BuySourceValue.PUSH_NOTIFICATION_REMIND_PACK -> ContextualShopBSD.Companion.ContextualShopType.CHARM
            BuySourceValue.PUSH_NOTIFICATION_REMIND_BOOST -> ContextualShopBSD.Companion.ContextualShopType.BOOST
            else -> null }
        contextualShopType?.let {
            CoroutineScope(Dispatchers.Main).launch {
                // The sheet opens after a one-second delay on the main thread.
                delay(1_000)
                ContextualShopBSDHelper.setShopContextualBSD(this@LoggedActivity, it, buySourceValue)
            }
        }
    }

    /****************************************
     * SWIPE INTERACTIONS (charms, authorize)
     */

    /***********************************
     * AUTHORIZE
     */

    fun authorize(user: User?, lottieView: LottieAnimationViewCustom, userType : String?) {
        // The animation and the API call run only when ActionLimiterHelper.blockButton returns
        // true for this user id and the AUTHORIZE key. On failure the animation goes back to its
        // start.
        if(ActionLimiterHelper.blockButton(user?.id,"AUTHORIZE")) {
            lottieView.playLottieAnimation(
                action = {
                    ApiCall.authorizeContactUser( this,user?.id,userType,
                        SourceValue.CLICK.value)
                },
                onFailure = { lottieView.progress = 0f })
        }
    }

    /**************************
     * CHARM / CHARM BACK
     */

    fun charm(user: User?, lottieView: LottieAnimationViewCustom, userType: String?) {
        // Same gate as authorize, under the CHARM_SEND key, but no failure handler resets the
        // animation.
        if(ActionLimiterHelper.blockButton(user?.id,"CHARM_SEND")) {
            lottieView.playLottieAnimation(action = {
                ApiCall.charm(user?.id, userType)
            })
        }
    }

    /*************************************
     * BOOST
     */

    fun boost(buySourceValue: BuySourceValue) {
        //Boost durations are already known
        if (BoostDao.allDurations.isNotEmpty()) useBoostOrOpenBoostShop(buySourceValue)
        //Otherwise the boost durations are fetched first
        else ApiCall.getBoostDurations(BaseCallback( this, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = response.getStatus()
                when(status) {
                    CallbackStatus.SUCCESS -> {
                        val durationList = response.body()?.data?.let { Parser.parseBoostDurations(it) }
                        // Durations are stored only when the list is not empty and holds an entry
                        // with count 1. Example: counts [1, 3, 5] are saved and the boost goes on;
                        // counts [3, 5] show an error and release the button.
                        val boostDurationCheapest = durationList?.find {it.count == 1}
                        if (durationList != null && durationList.isNotEmpty() && boostDurationCheapest != null) {
                            BoostDao.updateDurations(durationList)
                            useBoostOrOpenBoostShop(buySourceValue)
                        } else {
                            APIError.showErrorMessage(response)
                            releaseBoostAction(findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                        }
                    }
                    CallbackStatus.ERROR -> {
                        APIError.showErrorMessage(response)
                        releaseBoostAction(findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                    }
                    else -> {
                        APIError.logWrongResponseParsing(status)
                        releaseBoostAction(findFragment(this@LoggedActivity, "Home") as HomeFragment?)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
                // Every failing path calls releaseBoostAction, so the BOOST button and Home's
                // boost controls never stay locked.
                releaseBoostAction(findFragment(this@LoggedActivity, "Home") as HomeFragment?)
            }
        }))
    }

    /**
     * If the keyboard is open over a visible Home, it is closed and the code waits 100 ms before
     * showing a dialog.
     */
    fun useBoostOrOpenBoostShop(buySourceValue: BuySourceValue) {
        val homeFragment = findFragment(this, "Home") as HomeFragment?
        CoroutineScope(Dispatchers.Main).launch {
            if(KeyboardHelper.isKeyboardOpen(this@LoggedActivity) && homeFragment != null && homeFragment.isVisible) {
                KeyboardHelper.closeKeyboard(homeFragment.bind.searchBar)
                delay(100L)
            }

            val account = AccountDao.get()
            // Without a subscription that can boost, the user goes straight to the contextual
            // boost shop.
            if (account != null && account.subscription != null && account.subscription?.canBoost() == true) {
                // With more than one duration, the user picks a count; with exactly one, a
                // single-boost confirmation is shown. Cancelling either releases the boost action.
                if (BoostDao.allDurations.size > 1) BoostHelper.askForUseSeveralBoost(this@LoggedActivity,
                    { count: Int -> useBoost(count, homeFragment, buySourceValue) },
                    { releaseBoostAction(homeFragment) })
                else BoostHelper.askForUseOneBoost(this@LoggedActivity,
                    { useBoost(1, homeFragment, buySourceValue) },
                    { releaseBoostAction(homeFragment) })
            } else openBoostContextualShop(buySourceValue)
        }
    }

    /**
     * useBoost - use 1 or more boost at a time
     * @param count : number of boost
     */

    fun useBoost(count: Int, homeFragment: HomeFragment?, buySourceValue: BuySourceValue) {
        //Check if user has enough boost or if he should be upsell
        val account = AccountDao.get()
        // The boost is posted only when the subscription has at least count boosts; otherwise the
        // contextual shop opens. Home goes to the callback only while it is visible.
        if (account?.subscription != null && account.subscription?.hasEnoughBoost(count) == true)
            ApiCall.postBoost( count,BoostHelper.boostCallback(this,
                if (homeFragment != null && homeFragment.isVisible) homeFragment else null))
        else openBoostContextualShop(buySourceValue)
    }

    fun releaseBoostAction(homeFragment: HomeFragment?) {
        // Releases the BOOST key in the limiter, then rebuilds the boost controls, passing whether
        // Home's boost counter is not visible.
        ActionLimiterHelper.releaseButton("BOOST")
        BoostHelper.setActionByState(this,
            homeFragment, homeFragment?.bind?.homeBoostCounter?.visibility != View.VISIBLE)
    }

    fun openBoostContextualShop(buySourceValue: BuySourceValue) {
        // Always opens the BOOST variant of the contextual sheet, with the given source.
        ContextualShopBSDHelper.setShopContextualBSD(this@LoggedActivity, ContextualShopBSD.Companion.ContextualShopType.BOOST, buySourceValue)
    }

    fun toolbarAnimationForceRefresh() {
        // A visible Home gets its toolbar rebuilt. Otherwise every visible fragment that is a
        // BaseFragment rebuilds its own toolbar.
        val homeFragment = findFragment(this, "Home") as HomeFragment?
        if(homeFragment!= null && homeFragment.isVisible ) homeFragment.setToolbar()
        else for(it in supportFragmentManager.fragments) if(it is BaseFragment && it.isVisible) it.setToolbar()
    }

    fun updateBottomNavigation() {
        // The listener is removed first because setting selectedItemId would otherwise run it and
        // add fragments again; it is attached again once the item is set.
        bind.bottomNavigation.setOnItemSelectedListener(null)
        bind.bottomNavigation.selectedItemId =
            when (mCurrentStack) {
                Stack.THREADS -> R.id.bottom_navigation_threads
                Stack.NEWS -> R.id.bottom_navigation_news
                Stack.PROFILE -> R.id.bottom_navigation_profile
                Stack.SHOP -> R.id.bottom_navigation_shop
                else -> R.id.bottom_navigation_home
            }
        initBottomNavigationListener()
    }

    fun setBottomNavigationVisibility(visible: Boolean) {
        // The flag is stored so the keyboard-close handler respects it, then the view is updated
        // directly.
        isBottomNavigationVisible = visible
        bind.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
        updateNotificationReceiverForLoggedActivity()
    }

    /******
     * COUNTERS
     */

    fun setNotificationsBadges(mn: MetaNotification?) {
        // A null counter object leaves the badges as they are. Mail counts go on the threads tab
        // and news counts on the news tab.
        if (mn == null) return
        setBadge(Stack.THREADS.id, mn.counterMails)
        setBadge(Stack.NEWS.id, mn.counterNews)
    }

    /*******************************************************
     * SIGN OUT
     *******************************************************/

    fun accountDeactivation() {
        // Accepting the dialog signs out with deactivation set to true.
        CancelableDialog(this, object :
            CancelableDialog.OnActionListener {
            override fun onAccepted() {
                signOut(deactivation = true)
            }
        },getString(R.string.dialog_account_desactivation))
    }

    // This user just want to log out, ensure there is not a mistake
    fun askLogOut() {
        CancelableDialog(this, object :
            CancelableDialog.OnActionListener {
            override fun onAccepted() {
                // Accepting runs a plain sign-out with no deactivation.
                signOut()
            }
        }, getString(R.string.dialog_profile_disconnect))
    }

    /**
     * With a push token, the device is deleted first, and the chosen callback continues: plain
     * sign-out goes to signOutMore, while deactivation first calls desactivAccount. Without a
     * token, deactivation is requested directly or local cleanup runs at once.
     */
    fun signOut(deactivation: Boolean = false) {
        RegistrationDao.delete()
        dialogProgress = ProgressDialog.newInstance(AumApp.getString(if(!deactivation) R.string.account_logout_loading else R.string.account_deactivation_loading))
        // The progress dialog stays up until signOutMore dismisses it.
        dialogProgress?.show(supportFragmentManager,"")
        val pushSettings = PushSettingsDao.get()
        if (pushSettings?.token != null) {
            ApiCall.deleteDevice(pushSettings.token ?: "", if(!deactivation) signoutCallback else desactivAccountCallback)
        } else if (deactivation) ApiCall.desactivAccount(signoutCallback)
        else signOutMore()
    }

    fun signOutMore() {
        // The account id is read here, before AccountDao.deleteAll below, so the session end still
        // knows which account it belongs to.
        SessionDuration.end(object : SessionDuration.OnSessionDurationEndListener() {
            override val accountId: Long? = AccountDao.get()?.id
        })

        // dismissAllowingStateLoss also works after the activity has saved its state, which can
        // happen while network callbacks are still arriving.
        dialogProgress?.dismissAllowingStateLoss()

        AppShortcutHelper.removeAll() // Shortcuts pour android
        removePref()
        AccountDao.deleteAll()
        TalravanRealmModule.cleanAllExceptAccount()
        BoostDao.deleteAll()
        // Listeners are removed before end so the counter animations do not run their end actions
        // after the data is gone.
        MagicModeHelper.counterAnimator?.removeAllListeners()
        MagicModeHelper.counterAnimator?.end()
        BoostHelper.counterAnimator?.removeAllListeners()
        BoostHelper.counterAnimator?.end()
        LocalPushNotificationHelper.cancelAll()

        //Reset the push settings on disconnection
        PushSettings.deconnectionSettings()
        // After sign-out, the app is marked as already launched.
        SharedPreferencesHelper.get().edit().putBoolean("Pref_AppAlreadyLaunch", true).apply()

        // LaunchActivity starts and this activity finishes, so back cannot return to the signed-in
        // screens.
        startActivity(Intent(this, LaunchActivity::class.java))
        finish()
    }

    fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        // Any result other than SUCCESS returns false. A resolvable error shows Google's error
        // dialog; anything else finishes the activity.
        return if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) googleAPI.getErrorDialog(this, result, 9000)?.show()
            else {
                LogHelper.d(msg = "This device is not supported.")
                finish()
            }
            false
        } else true
    }

    fun sendRootStateLog(state: Boolean) {

        //The root state is only sent when it changed since the last time
        val hasStateBeenAlreadySent = SharedPreferencesHelper.get().getString("Pref_root_detected_state", null) == state.toString()

        if (!hasStateBeenAlreadySent) {
            SharedPreferencesHelper.get().edit().putString("Pref_root_detected_state", state.toString()).apply()
            FirebaseHelper.sendDeviceRootState(state, mAccount)
        }
    }
}

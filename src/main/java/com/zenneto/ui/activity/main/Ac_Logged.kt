/*
 * Hosts the signed-in part of the app: a five-tab bottom navigation bar, the routing methods that
 * add tagged fragments to the main content, and a second pane used in tablet landscape. The
 * current tab is kept as a stack string from "0" to "4" in mCurrentStack. Each routing method
 * hands that string to addFragment and then calls updateBottomNavigation, so the selected tab
 * matches what is shown. Broadcast receivers are built once in onCreate, registered in onResume
 * and unregistered in onPause. They react to message, counter, account-state and reward events by
 * writing Realm records or refreshing whichever fragment is found by tag. Logging out runs a chain
 * of API callbacks that ends in signoutMore, which clears local data and restarts at
 * LaunchActivity.
 */
package com.zenneto.ui.activity.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants.SwipeType
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.api.Meta
import com.zenneto.data.model.app.FragmentBackStack
import com.zenneto.data.realmAum.Notification
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.settings.PushSettings
import com.zenneto.data.realmAum.thread.ThreadMessageDraft
import com.zenneto.databinding.AcLoggedBinding
import com.zenneto.datamvvm.reward.Reward
import com.zenneto.datamvvm.thread.Thread
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.util.UtilNotification
import com.zenneto.datamvvm.util.UtilNotificationDao
import com.zenneto.helper.AppShortcutHelper
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper.findFragment
import com.zenneto.helper.InAppUpdateHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.ListHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.ReminderHelper
import com.zenneto.helper.RewardHelper
import com.zenneto.helper.SoundHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.boost.BoostBSDHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.helper.realm.AumModule
import com.zenneto.helper.realm.HelperModule
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.thread.PendingThreadHelper
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse.AccountCallback
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.base.Ac_Location
import com.zenneto.ui.dialog.CancelableDialog
import com.zenneto.ui.dialog.D_Authentification
import com.zenneto.ui.dialog.D_Progress
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.logged.F_Shop
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEdit
import com.zenneto.ui.fragment.logged.menu.HomeFragment
import com.zenneto.ui.fragment.logged.menu.ProfileFragment
import com.zenneto.ui.fragment.logged.menu.SearchFragment
import com.zenneto.ui.fragment.logged.secondary.F_Swipe
import com.zenneto.ui.fragment.logged.secondary.ProfileOtherFragment
import com.zenneto.ui.fragment.logged.secondary.ThreadFragment
import com.zenneto.ui.fragment.minor.BannedAccountFragment
import com.zenneto.ui.fragment.minor.F_WaitingQueue
import com.zenneto.uimvvm.news.NewsFragment
import com.zenneto.uimvvm.thread.ThreadsFragment
import com.zenneto.util.ui.UIUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.scottyab.rootbeer.RootBeer

import io.realm.Realm
import io.realm.Sort

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends Ac_Location, which supplies setupLocationService used by location(), and the fragment
 * back-stack helpers called throughout.
 */
class Ac_Logged : Ac_Location() {
    /**
     * Assigned first in onCreate; any earlier access to this lateinit throws, and nearly every
     * method here reads it.
     */
    lateinit var bind: AcLoggedBinding
    /**
     * Tab key of the active screen, matching updateBottomNavigation: "0" home, "1" search, "2"
     * threads, "3" news, "4" profile. Routing methods that pass it to addFragment file the new
     * screen under whatever tab is current.
     */
    private var mCurrentStack = "0"
    /**
     * Cached account, reloaded in toShop and after a successful account callback; sendRootStateLog
     * passes it along with the root state.
     */
    private var mAccount: Account? = null
    /**
     * Visibility that screens asked for through setBottomNavigationVisibility; the keyboard
     * listener shows the bar only when this is true, so a hidden bar stays hidden after the
     * keyboard closes.
     */
    private var isBottomNavigationVisible = true
    /**
     * Last measured height gap between the root view and the visible window frame, so repeated
     * layout passes with an unchanged gap are skipped.
     */
    private var lastKeyboardHeightDiff = 0

    /**
     * Kept so signoutMore can dismiss the progress dialog once the logout chain finishes.
     */
    private var dialogProgress: D_Progress? = null
    /**
     * Held across broadcasts so the same authentication dialog can be checked for visibility and
     * dismissed by its own callback.
     */
    private var dialogAuthentification: D_Authentification? = null

    /**
     * Order matters: the binding must exist before anything touches bind, and the receivers and
     * API callbacks must be built before onResume registers them or logOut uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = AcLoggedBinding.inflate(layoutInflater)
        setContentView(bind.root)
        mAccount = Account.getAccount()
        initHandlers()
        initCallbacks()
        title = null
        initBottomNavigationListener()
        // Seeds the tab badges from the first stored notification-counter record; with no record,
        // setNotificationsBadges returns without changes.
        setNotificationsBadges(getRealm().where(UtilNotification::class.java).findFirst())
        if (ApplicationModuleHelper.isModuleBoostEnable()) {
            ReminderHelper.setReminderVisibilityBySession()
        }
        // Builds the arguments for Home from the launch intent. For example, EXTRA_REDIRECT
        // "thread" with EXTRA_ID 42 gives a bundle with both keys, and the id stored as the string
        // "42". A missing id reads as the default -1 and is left out, as is the id for any
        // redirect other than "thread".
        val threadBundle = Bundle()
        intent?.apply {
            val userId = getLongExtra("EXTRA_ID", -1)
            val redirectFrom = if (hasExtra("EXTRA_REDIRECT")) getStringExtra("EXTRA_REDIRECT") else null
            redirectFrom?.let {
                threadBundle.putString("EXTRA_REDIRECT", it)
                if (it == "thread" && userId != -1L)
                    threadBundle.putString("EXTRA_ID", userId.toString())
            }
        }
        // Only a fresh start adds Home, checks Play Services and sets shortcuts. After recreation,
        // onRestoreInstanceState restores the saved back stack instead.
        if (savedInstanceState == null) {
            toHome(threadBundle)
            // checkPlayServices may already have shown a resolution dialog or finished the
            // activity; a false result is only logged here.
            if (!checkPlayServices()) {
                FirebaseCrashlyticsHelper.logError("No valid Google Play Services APK found.")
                LogHelper.d(null, "No valid Google Play Services APK found.")
            }
            AppShortcutHelper.setShortcuts()
        }
        // The listener is attached to the binding root but measures against the window's root
        // view.
        keyboardEvent(window.decorView.rootView, bind.root)
        PushNotificationHelper.sendAcceptedLog()
        // sendRootStateLog sends only when the result differs from the stored one, so calling it
        // on every creation is cheap.
        sendRootStateLog(RootBeer(this).isRooted)
        // The token result is not used here; the callback is empty.
        NotificationHelper.getFirebaseCloudMessagingToken { }
    }

    /**
     * Opens the charm carousel when the stored charm counter is above zero, for example 3. A
     * counter of 0, or no counter record at all, opens the users list filtered by "userCharms".
     */
    fun toCharms() {
        val notifications = getRealm().where(UtilNotification::class.java).findFirst()
        if (notifications != null && notifications.counterCharms > 0) {
            toCharmCarousel()
        } else {
            toUsersList(R.string.title_charms, "userCharms")
        }
    }

    //----------------------------------------------------------------------------------------------
    //region ## BOTTOM NAV BAR
    fun initBottomNavigationListener() {
        // Installed here and reinstalled by updateBottomNavigation after programmatic selections.
        // Before each tab branch runs, the second pane is hidden.
        bind.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            toFragment()
            // Each branch first records its stack key. If that tab's fragment is already visible,
            // it is only scrolled to the top; otherwise it is added again under its tag.
            when (item.itemId) {
                R.id.bottom_navigation_home -> {
                    // Set before the visibility check, so re-tapping the visible tab still records
                    // the stack.
                    mCurrentStack = "0"
                    (findFragment(this, "Home") as HomeFragment?)?.let {
                        if (it.isVisible) {
                            it.toTop()
                            // Returning true here keeps the item selected and skips adding a
                            // duplicate instance of the visible fragment.
                            return@setOnNavigationItemSelectedListener true
                        }
                    }
                    addFragment("Home", mCurrentStack, null, bind.content)
                }
                R.id.bottom_navigation_search -> {
                    mCurrentStack = "1"
                    (findFragment(this, "Search") as SearchFragment?)?.let {
                        if (it.isVisible) {
                            it.toTop()
                            return@setOnNavigationItemSelectedListener true
                        }
                    }
                    addFragment("Search", mCurrentStack, null, bind.content)
                }
                R.id.bottom_navigation_threads -> {
                    mCurrentStack = "2"
                    // Unlike the other tabs there is no early return, so the tablet-landscape
                    // second pane below is shown even when the list is only scrolled to the top.
                    val threadsFragment = findFragment(this, "Threads") as ThreadsFragment?
                    if (threadsFragment != null && threadsFragment.isVisible) {
                        threadsFragment.toTop()
                    } else {
                        addFragment("Threads", mCurrentStack, null, bind.content)
                    }
                    // In tablet landscape the list stays in the main content and a Thread fragment
                    // with no arguments fills the second pane.
                    if (UIUtils.isTabletLandscape) {
                        bind.contentSecondBloc.visibility = View.VISIBLE
                        addSecondFragment("Thread", null, bind.contentSecond, true)
                    }
                }
                R.id.bottom_navigation_news -> {
                    mCurrentStack = "3"
                    (findFragment(this, "News") as NewsFragment?)?.let {
                        if (it.isVisible) {
                            it.toTop()
                            return@setOnNavigationItemSelectedListener true
                        }
                    }
                    addFragment("News", mCurrentStack, null, bind.content)
                }
                R.id.bottom_navigation_profile -> {
                    mCurrentStack = "4"
                    (findFragment(this, "Profile") as ProfileFragment?)?.let {
                        if (it.isVisible) {
                            it.toTop()
                            return@setOnNavigationItemSelectedListener true
                        }
                    }
                    addFragment("Profile", mCurrentStack, null, bind.content)
                }
            }
            // Reached for every item id, including ones no branch handles, so any selection is
            // accepted.
            true
        }
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## HANDLER

    private lateinit var mHandleThreadMessageReceivedUpdate: BroadcastReceiver
    /**
     * All receivers here are assigned in initHandlers, registered in onResume and unregistered in
     * onPause, so they run only while this activity is resumed. onResume always follows onCreate,
     * so the lateinit fields are set before use.
     */
    private lateinit var mHandleThreadMessageReadUpdate: BroadcastReceiver
    private lateinit var mHandlePendingThreadUpdate: BroadcastReceiver

    private lateinit var mHandleRetrieveThreadUpdate: BroadcastReceiver

    private lateinit var mHandleNotificationClickReceiver: BroadcastReceiver
    private lateinit var mHandleCountersUpdate: BroadcastReceiver
    private lateinit var mHandleBadgeRefresh: BroadcastReceiver
    private lateinit var mHandleAuthentificationError: BroadcastReceiver
    private lateinit var mHandleShouldWait: BroadcastReceiver
    private lateinit var mHandleBannedReason: BroadcastReceiver
    private lateinit var mHandleShopRedirection: BroadcastReceiver
    private lateinit var mHandleReward: BroadcastReceiver
    private lateinit var mHandleMagicModeStatusUpdate: BroadcastReceiver
    /**
     * Only builds the receiver objects; nothing is registered or run here.
     */
    private fun initHandlers() {
        // When the threads list is on screen, it is reloaded. Otherwise the Notification named by
        // EXTRA_NOTIF_ID is looked up. If that user's thread is open its messages are refetched
        // with scrolling, else an in-app notification is displayed.
        mHandleThreadMessageReceivedUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Reading a missing EXTRA_NOTIF_ID gives 0, which the query then looks up like any
                // other id.
                val extras = intent.extras
                // Thread fragments use the tag "Thread" followed by the user id, for example
                // "Thread42", which is how the handlers find an open conversation.
                val threadsFragment = findFragment(this@Ac_Logged, "Threads") as ThreadsFragment?
                if (threadsFragment != null && threadsFragment.isVisible) {
                    threadsFragment.viewModel.getThread(true)
                } else extras?.let { extra ->
                    RealmHelper.copyFromRealmNullable(getRealm(), getRealm().where(Notification::class.java).equalTo("id", extra.getInt("EXTRA_NOTIF_ID")).findFirst())?.let { notification ->
                        val threadFragment = findFragment(this@Ac_Logged, "Thread" + notification.user?.id) as ThreadFragment?
                        if (threadFragment != null && threadFragment.isVisible)
                            // scroll = true moves the list to the new message without animation.
                            threadFragment.getMessagesAfterUpdate(scroll = true, smooth = false)
                        else
                            NotificationHelper.displayNotification(".DISPLAY_NOTIFICATION", notification)
                    }
                }
            }
        }

        // Marks the notified user's thread as read with the current time in seconds, then
        // refreshes whichever screen shows it.
        mHandleThreadMessageReadUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let { extras ->
                    val notification = RealmHelper.copyFromRealmNullable(getRealm(), getRealm().where(Notification::class.java).equalTo("id", extras.getInt("EXTRA_NOTIF_ID")).findFirst())
                    // Without a notification or a user id there is no thread to update, so the
                    // broadcast is ignored.
                    if (notification == null || notification.user?.id == null) {
                        return
                    }
                    // Threads are matched through the nested "user.id" field of the notification's
                    // user.
                    val thread = RealmHelper.copyFromRealmNullable(getRealm(), getRealm().where(Thread::class.java).equalTo("user.id", notification.user?.id).findFirst())
                    // The read date is set inside the transaction and written back. For example,
                    // 123456789000 ms divided by 1000 gives 123456789 s. A missing thread skips
                    // updateReadDate through the safe call.
                    getRealm().executeTransaction { r ->
                        thread?.updateReadDate((System.currentTimeMillis() / 1000L))
                        RealmHelper.copyToRealmOrUpdate(r, thread)
                    }
                    // The list is redrawn if visible; otherwise only an open thread with that user
                    // is relaid out, without scrolling.
                    val threadsFragment = findFragment(this@Ac_Logged, "Threads") as ThreadsFragment?
                    if (threadsFragment != null && threadsFragment.isVisible) {
                        threadsFragment.setList()
                    } else {
                        (findFragment(this@Ac_Logged, "Thread" + notification.user?.id) as ThreadFragment?)?.let { threadFragment ->
                            if (threadFragment.isVisible)
                                threadFragment.updateLayout(scrollList = false)
                        }
                    }
                }
            }
        }

        // A draft message named by EXTRA_MESSAGE_ID moves from pending to loading and is stored
        // before any UI is touched. That way the visible thread, or PendingThreadHelper, sees the
        // new state.
        mHandlePendingThreadUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let {
                    // Missing ids read as 0 from the bundle; a draft that isn't found ends the
                    // handler through the null-safe let.
                    val id = it.getLong("EXTRA_ID")
                    val messageId = it.getLong("EXTRA_MESSAGE_ID")
                    // Looked up before the transaction, using the EXTRA_ID user id to build the
                    // "Thread" tag.
                    val fragment = findFragment(this@Ac_Logged, "Thread$id") as ThreadFragment?
                    RealmHelper.copyFromRealmNullable(getRealm(), getRealm().where(ThreadMessageDraft::class.java).equalTo("id", messageId).findFirst())?.let { m ->
                        getRealm().executeTransaction { r ->
                            m.apply {
                                loading = true
                                pending = false
                            }
                            RealmHelper.copyToRealmOrUpdate(r, m)
                        }
                        // An open thread of that user redraws with drafts included and handles the
                        // message itself; otherwise PendingThreadHelper takes over.
                        if (fragment != null && fragment.isVisible) {
                            fragment.setList(checkDraft = true)
                            fragment.onPendingMessageNotif(messageId)
                        } else {
                            PendingThreadHelper.onPendingMessageNotif(this@Ac_Logged, messageId)
                        }
                    }
                }
            }
        }

        // Refetches messages only when the thread with EXTRA_ID is both found and visible, and
        // leaves the scroll position alone.
        mHandleRetrieveThreadUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (intent.extras)?.let {
                    val userId = it.getLong("EXTRA_ID")
                    (findFragment(this@Ac_Logged, "Thread$userId") as ThreadFragment?)?.let { f ->
                        if (f.isVisible) {
                            f.getMessagesAfterUpdate(scroll = false, smooth = false)
                        }
                    }
                }
            }
        }

        // Routes a tapped notification by its typeNotif. Every handled branch returns from
        // onReceive once it has navigated, and any other type is ignored.
        mHandleNotificationClickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let { extras ->
                    RealmHelper.copyFromRealmNullable(getRealm(), getRealm().where(Notification::class.java).equalTo("id", extras.getInt("EXTRA_NOTIF_ID"))
                        .findFirst())?.let { notification ->
                            run {
                                when (notification.typeNotif) {
                                    "charms", "flash" -> {
                                        // The carousel is chosen only when the stored charm
                                        // counter is above zero. No counter record, or a zero
                                        // count, falls through to the charms users list below.
                                        RealmHelper.copyFromRealmNullable(getRealm(), getRealm().where(UtilNotification::class.java).findFirst())?.let {
                                            // If a Swipe screen is already visible, nothing more
                                            // happens for this tap.
                                            if (it.counterCharms > 0) {
                                                (findFragment(this@Ac_Logged, "Swipe") as F_Swipe?)?.let { fragment ->
                                                    if (fragment.isVisible) return
                                                }
                                                toCharmCarousel()
                                                return
                                            }
                                        }
                                        toUsersList(R.string.title_charms, "userCharms")
                                        return
                                    }
                                    "visits", "visit" -> {
                                        // A visit notification with a user opens that profile,
                                        // recorded as coming from "userVisits"; without a user it
                                        // opens the visits list.
                                        notification.user?.let {
                                            toProfileOther(it, "userVisits")
                                            return
                                        } ?: run {
                                            toUsersList(R.string.title_visits, "userVisits")
                                            return
                                        }
                                    }
                                    "mail", "mails", "authorize" -> {
                                        // The thread fragment is looked up before toThread
                                        // navigates. Only a thread that already existed gets the
                                        // extra smooth refetch; a newly opened one loads by
                                        // itself.
                                        notification.user?.let { user ->
                                            val threadFragment = findFragment(this@Ac_Logged, "Thread${user.id}") as ThreadFragment?
                                            toThread(user.id)
                                            threadFragment?.getMessagesAfterUpdate(scroll = false, smooth = true)
                                            return
                                        } ?: run {
                                            // Without a user, selecting the threads tab opens the
                                            // list through the navigation listener.
                                            toThreads()
                                            return
                                        }
                                    }
                                    else -> return
                                }
                            }
                        }
                }
            }
        }

        // Reads the current counters once and applies them to both the visible Home toolbar and
        // the tab badges.
        mHandleCountersUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val notification = UtilNotificationDao.get()
                (findFragment(this@Ac_Logged, "Home") as HomeFragment?)?.let {
                    if (it.isVisible) it.updateToolbarCounters(notification)
                }
                setNotificationsBadges(notification)
            }
        }

        // Refreshes only the tab badges from the stored counters.
        mHandleBadgeRefresh = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                setNotificationsBadges(UtilNotificationDao.get())
            }
        }

        // A new dialog, prefilled with the account email, is built only while the app is marked
        // visible. Its callback dismisses itself.
        mHandleAuthentificationError = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (AumApp.activityVisible) dialogAuthentification = D_Authentification(
                    R.string.authentification_error_title,
                    R.string.authentification_error_message,
                    arrayListOf(R.string.prompt_email, R.string.prompt_password),
                    Account.getAccount()?.email,
                    { dialogAuthentification?.dismissAllowingStateLoss() })
                // The dialog is shown only when one exists and is not already on screen, so
                // repeated broadcasts do not stack copies.
                if (dialogAuthentification != null && !dialogAuthentification!!.isVisible)
                    dialogAuthentification!!.show(supportFragmentManager, "")
            }
        }

        // Opens the waiting-queue screen unless it is already visible, so repeated broadcasts open
        // it once.
        mHandleShouldWait = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (findFragment(this@Ac_Logged, "Minor_WaitingQueue") as F_WaitingQueue?)?.let {
                    if (it.isVisible)
                        return
                }
                toMinorFrag("Minor_WaitingQueue")
            }
        }

        // Needs an EXTRA_REASON string; without one nothing opens. The reason is forwarded in the
        // bundle with replace set to true.
        mHandleBannedReason = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (findFragment(this@Ac_Logged, "Minor_BannedAccount") as BannedAccountFragment?)?.let {
                    if (it.isVisible)
                        return
                }
                intent.extras?.getString("EXTRA_REASON")?.let {
                    val bundle = Bundle()
                    bundle.putString("EXTRA_REASON", it)
                    toMinorFrag("Minor_BannedAccount", bundle, true)
                }
            }
        }

        // Skips when Shop is already visible; toShop may still decline for the account.
        mHandleShopRedirection = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (findFragment(this@Ac_Logged, "Shop") as F_Shop?)?.let {
                    if (it.isVisible)
                        return
                }
                toShop()
            }
        }

        // Only a Meta.Reward value under EXTRA_REWARD is parsed; any other serializable, or none,
        // is ignored.
        mHandleReward = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let {
                    (it.getSerializable("EXTRA_REWARD"))?.let { s ->
                        if (s is Meta.Reward) {
                            RewardHelper.parseReward(this@Ac_Logged, s)
                        }
                    }
                }
            }
        }

        // Resets the "magic" reward progress to 0 in a Realm instance of its own, closed by use.
        // It then refreshes Home, Swipe and Profile_Other, whichever exist, whether visible or
        // not.
        mHandleMagicModeStatusUpdate = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Realm.getDefaultInstance().use {
                    it.executeTransaction { r ->
                        val reward = r.where(Reward::class.java).equalTo("type", "magic").findFirst()
                        reward?.progress = 0f
                        RealmHelper.copyToRealmOrUpdate(r, reward)
                    }
                }

                (findFragment(this@Ac_Logged, "Home") as HomeFragment?)?.let {
                    // The last argument is true when the Home magic-mode counter is not currently
                    // visible.
                    MagicModeHelper.setActionByState(this@Ac_Logged, it.bind, it.bind.homeMagicmodeCounter.visibility != View.VISIBLE)
                }

                (findFragment(this@Ac_Logged, "Swipe") as F_Swipe?)?.init(true)
                (findFragment(this@Ac_Logged, "Profile_Other") as ProfileOtherFragment?)?.init()
            }
        }
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## CALLBACK
    fun initCallbacks() {
        // Logout ends in signoutMore whether the server call succeeds or fails, so the user is
        // always signed out locally.
        signoutCallback = object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                signoutMore()
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                signoutMore()
            }
        }

        // Used after the device is deleted during deactivation. Either outcome moves on to
        // deactivating the account, which in turn ends in signoutMore through signoutCallback.
        desactivAccountCallback = object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                ApiCall.desactivAccount(signoutCallback)
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                ApiCall.desactivAccount(signoutCallback)
            }

        }

        // On a "callbackSuccess" result from AccountCallback, the cached account is reloaded from
        // storage; failures are ignored.
        BaseCallback(this, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (AccountCallback.onResponse(response) == "callbackSuccess") {
                    mAccount = Account.getAccount()
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            }
        })
    }
    /**
     * Assigned in initCallbacks from onCreate; logOut reads both, so it must not run before
     * onCreate.
     */
    private lateinit var signoutCallback: Callback<ApiReturn>
    private lateinit var desactivAccountCallback: Callback<ApiReturn>
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## LIFECYCLE
    override fun onResume() {
        super.onResume()
        // Draft states are reset and the oldest pending draft is handed to a worker before the
        // receivers start listening.
        checkPendingThreadMessage()
        AumModule.cleanResumeApp()
        updateNotificationReceiverForLoggedActivity()
        // Registers all thirteen receivers, each paired with its action suffix; onPause
        // unregisters the same thirteen.
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleThreadMessageReceivedUpdate to ".THREAD_MESSAGE_RECEIVED_UPDATE"),
            hashMapOf(mHandleThreadMessageReadUpdate to ".THREAD_MESSAGE_READ_UPDATE"),
            hashMapOf(mHandlePendingThreadUpdate to ".THREAD_PENDING_UPDATE"),
            hashMapOf(mHandleRetrieveThreadUpdate to ".THREAD_RETRIEVE"),
            hashMapOf(mHandleNotificationClickReceiver to ".CLICK_NOTIFICATION"),
            hashMapOf(mHandleCountersUpdate to ".COUNTERS_UPDATE"),
            hashMapOf(mHandleBadgeRefresh to ".REFRESH_BADGES"),
            hashMapOf(mHandleAuthentificationError to ".AUTHENTIFICATION_ERROR"),
            hashMapOf(mHandleShouldWait to ".SHOULD_WAIT"),
            hashMapOf(mHandleBannedReason to ".BANNED_REASON"),
            hashMapOf(mHandleShopRedirection to ".SHOP_REDIRECTION"),
            hashMapOf(mHandleReward to ".REWARD"),
            hashMapOf(mHandleMagicModeStatusUpdate to ".MAGICMODE_STATUS_UPDATE")
        )
        // Restarted on every resume and torn down only in onDestroy.
        initAudioService()
        BoostHelper.showBSDResult(this, null)
    }

    /**
     * Starts both the audio player and the sound services, matching the two destroy calls in
     * onDestroy.
     */
    fun initAudioService() {
        AudioPlayerHelper.initAudioPlayerService()
        SoundHelper.initSoundService()
    }
    /**
     * Clears stale loading flags first, then schedules only the oldest pending draft. For example,
     * pending drafts dated 300, 50 and 100 put the one dated 50 into the worker.
     */
    fun checkPendingThreadMessage() {
        unsetLoadingThreadMessagesDraft()
        Realm.getDefaultInstance().use { r ->
            val finds = r.where(ThreadMessageDraft::class.java).equalTo("pending", true).sort("date", Sort.ASCENDING).findAll()
            if (!finds.isEmpty()) {
                PendingThreadHelper.setPendingWorker(finds.first())
            }
        }
    }
    /**
     * Every draft still flagged as loading is set back to not loading, each in its own
     * transaction.
     */
    fun unsetLoadingThreadMessagesDraft() {
        Realm.getDefaultInstance().use { realm ->
            val listDraft = realm.where(ThreadMessageDraft::class.java).equalTo("loading", true).findAll()
            for (draft in listDraft) {
                realm.executeTransaction {
                    draft.loading = false
                    RealmHelper.copyToRealmOrUpdate(it, draft)
                }
            }
        }
    }
    override fun onPause() {
        // After this, broadcasts sent while the activity is paused are not received here.
        super.onPause()
        BroadcastHelper.unregisterBroadcast(
            mHandleThreadMessageReceivedUpdate,
            mHandleThreadMessageReadUpdate,
            mHandlePendingThreadUpdate,
            mHandleRetrieveThreadUpdate,
            mHandleNotificationClickReceiver,
            mHandleCountersUpdate,
            mHandleBadgeRefresh,
            mHandleAuthentificationError,
            mHandleShouldWait,
            mHandleBannedReason,
            mHandleShopRedirection,
            mHandleReward,
            mHandleMagicModeStatusUpdate)
    }

    override fun onDestroy() {
        // The services started in initAudioService are destroyed before the superclass finishes
        // destruction.
        AudioPlayerHelper.destroyAudioPlayerService()
        SoundHelper.destroySoundService()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the custom fragment back stack and toolbar animation state so
        // onRestoreInstanceState can bring them back after recreation.
        outState.putParcelable("SAVEINSTANCE_BACKSTACK", getFragmentBackStack())
        outState.putSerializable("SAVEINSTANCE_TOOLBAR_ANIMATION_STATE", getToolbarAnimationState())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getParcelable<FragmentBackStack>("SAVEINSTANCE_BACKSTACK")?.let { setFragmentBackStack(it) }
        // The stored value is cast back to the enum that was saved under the same key.
        savedInstanceState.getSerializable("SAVEINSTANCE_TOOLBAR_ANIMATION_STATE")?.let { setToolbarAnimationState(it as AnimationHelper.ToolbarAnimationState) }
    }

    override fun onBackPressed() {
        // Profile_Edit may veto back. Swipe is told about back but does not stop it. Then the back
        // stack is popped one entry, or the default back handling runs when only one entry is
        // left.
        try {
            val profileEdit = findFragment(this, "Profile_Edit") as F_ProfileEdit?
            if (profileEdit != null && profileEdit.isAdded && profileEdit.isVisible) {
                // When the profile editor can't go back, the press is swallowed entirely.
                if (!profileEdit.canGoBack()) return
            }

            val swipeFragment = findFragment(this, "Swipe") as F_Swipe?
            if (swipeFragment != null && swipeFragment.isAdded && swipeFragment.isVisible) {
                swipeFragment.onBackPressed()
            }

            // The second pane is hidden first and is reopened below only when Threads comes back
            // in tablet landscape.
            bind.contentSecondBloc.visibility = View.GONE
            val backStack = getFragmentBackStack().fragmentBackStack
            // For example, [Home "0", Search "1", Profile_Other "1"] drops Profile_Other and shows
            // Search with its saved bundle. The stack becomes "1" and the search tab is selected.
            if (backStack.size > 1) {
                backStack.removeAt(backStack.size - 1)
                val f = backStack[backStack.size - 1]
                val tag = f.tag
                val bundle = f.bundle
                showFragmentFromBackstack(tag, bundle, bind.content)
                if (f.tag == "Threads" && UIUtils.isTabletLandscape) {
                    bind.contentSecondBloc.visibility = View.VISIBLE
                    addSecondFragment("Thread", null, bind.contentSecond)
                }
                // The tab is taken from the restored entry, so back can move the selection across
                // tabs.
                mCurrentStack = f.stack
                updateBottomNavigation()
            } else super.onBackPressed()
        } catch (e: NullPointerException) {
            // Null-pointer and illegal-state errors during back handling are logged and swallowed,
            // so the press then does nothing.
            LogHelper.e(null, e)
        } catch (e: IllegalStateException) {
            LogHelper.e(null, e)
        }
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## REDIRECTION

    fun toHome(redirectFromNotif: Bundle? = null) {
        // Home always lives in stack "0"; the bundle carries any redirect read from the launch
        // intent.
        addFragment("Home", "0", redirectFromNotif, bind.content)
    }

    fun toThread(userId: Long?) {
        // A null id becomes the string "null" here, which passes the null check in the String
        // overload.
        toThread(userId.toString())
    }

    /**
     * Opens the conversation with a user and switches to the threads tab.
     */
    fun toThread(userId: String?) {
        if (userId == null) return
        val args = Bundle()
        args.putString("EXTRA_ID", userId)
        toFragment()
        // In tablet landscape the list is added to the main content only if not already visible,
        // and the conversation goes into the second pane. On other layouts the conversation
        // replaces the main content.
        if (UIUtils.isTabletLandscape) {
            if ((findFragment(this, "Threads") as ThreadsFragment?)?.isVisible != true)
                addFragment("Threads", "2", args, bind.content)
            bind.contentSecondBloc.visibility = View.VISIBLE
            addSecondFragment("Thread", args, bind.contentSecond)
        } else addFragment("Thread", "2", args, bind.content)
        mCurrentStack = "2"
        updateBottomNavigation()
    }

    fun toThreads() {
        // Selecting the item fires the navigation listener, which does the actual routing.
        bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_threads
    }

    /**
     * The advanced path stores "searchAdvance" under Pref_Search_Filter before adding Search, with
     * the replace flag set. The plain path just selects the tab and lets the listener route.
     */
    fun toSearch(advancedFilter: Boolean = false) {
        mCurrentStack = "1"
        if (advancedFilter) {
            getSharedPref().edit().putString("Pref_Search_Filter", "searchAdvance").apply()
            addFragment("Search", mCurrentStack, null, bind.content, true)
        } else bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_search
        updateBottomNavigation()
    }

    /**
     * Resets the Home search bar, then opens Search with the query and audio flag as arguments
     * under stack "1".
     */
    fun toMagicSearch(query: String?, fromAudio: Boolean = false) {
        mCurrentStack = "1"
        (findFragment(this, "Home") as HomeFragment?)?.resetSearchBar()
        val bundle = Bundle()
        bundle.putString("EXTRA_MAGIC_QUERY", query)
        bundle.putBoolean("EXTRA_FROM_AUDIO", fromAudio)
        addFragment("Search", mCurrentStack, bundle, bind.content, true)
        updateBottomNavigation()
    }

    /**
     * The filter screen is filed under the current tab rather than a fixed stack.
     */
    fun toSearchFilter() {
        toFragment()
        addFragment("Search_Filter", mCurrentStack, null, bind.content)
    }

    fun toProfile() {
        bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_profile
    }

    fun toProfileEdit() {
        toFragment()
        addFragment("Profile_Edit", mCurrentStack, null, bind.content)
    }

    /**
     * Maps EXTRA_TYPE to an editor tag, for example "multifields" to "Profile_Edit_Multipicker".
     * An unknown type only hides the second pane, and a missing type does nothing.
     */
    fun toProfileEditSub(extras: Bundle) {
        extras.getString("EXTRA_TYPE")?.let {
            toFragment()
            when (it) {
                "multilines" -> addFragment("Profile_Edit_Multilines", mCurrentStack, extras, bind.content)
                "multifields" -> addFragment("Profile_Edit_Multipicker", mCurrentStack, extras, bind.content)
                "picker" -> addFragment("Profile_Edit_Picker", mCurrentStack, extras, bind.content)
                "wheel" -> addFragment("Profile_Edit_Wheel", mCurrentStack, extras, bind.content)
                "checkboxes" -> addFragment("Profile_Edit_Checkboxes", mCurrentStack, extras, bind.content)
                "birthdate" -> addFragment("Profile_Edit_Birthdate", mCurrentStack, extras, bind.content)
                "text" -> addFragment("Profile_Edit_Text", mCurrentStack, extras, bind.content)
                "textfield" -> addFragment("Profile_Edit_Textfield", mCurrentStack, extras, bind.content)
            }
        }
    }

    /**
     * Always filed under the profile stack "4", without changing the selected tab.
     */
    fun toMatchingSurvey(userId: Long?) {
        toFragment()
        val bundle = Bundle()
        bundle.putString("EXTRA_ID", userId.toString())
        addFragment("Minor_Matching_Survey", "4", bundle, bind.content)
    }

    /**
     * Shows the bottom bar, then rejects null users and ids below 10. Blocked or dead users get a
     * message instead. Depending on the swipe-recommendation module, it opens either a Swipe
     * screen starting at this user or the plain profile screen.
     */
    fun toProfileOther(user: User?, from: String?, extras: Bundle?) {
        bind.bottomNavigation.visibility = View.VISIBLE
        if (user == null || user.id < 10) return
        user.summary?.let {
            if (it.isBlocked || it.dead) {
                // Sex 0 selects the boy message; any other value, including a missing summary,
                // selects the girl message.
                val message = if (user.summary?.sex == 0)
                    R.string.thread_error_user_blocked_boy
                else R.string.thread_error_user_blocked_girl
                NotificationHelper.displayNotification(message)
                return
            }
        }

        // The source label is shortened by ListHelper and sent to analytics before any screen
        // opens.
        FirebaseHelper.sendLog("profile_other_from", ListHelper.getShortFrom(from))

        // A caller's bundle is reused and filled in place rather than copied.
        val bundleFrag = extras ?: Bundle()
        bundleFrag.putString("EXTRA_ID", user.id.toString())
        bundleFrag.putString("EXTRA_FROM", from)

        toFragment()
        if (ApplicationModuleHelper.isModuleSwipeRecommendationsEnable()) {
            val swipeType = F_Swipe.getSwipeTypeWithFromValue(ListHelper.getShortFrom(from))
            bundleFrag.putSerializable("EXTRA_SWIPE_TYPE", swipeType)
        } else {
            addFragment("Profile_Other", mCurrentStack, bundleFrag, bind.content)
            return
        }

        // Swipe takes the start user as EXTRA_START_USER_ID instead of EXTRA_ID, so the id key is
        // moved.
        bundleFrag.remove("EXTRA_ID")
        bundleFrag.putSerializable("EXTRA_START_USER_ID", user.id.toString())
        // The Swipe screen is added 50 ms later on the main thread, after this method has
        // returned.
        CoroutineScope(Dispatchers.Main).launch {
            delay(50)
            addFragment("Swipe", mCurrentStack, bundleFrag, bind.content, true)
        }
    }

    /**
     * Puts the optional picture into a fresh bundle and delegates to the three-argument overload.
     */
    fun toProfileOther(user: User?, from: String, picture: String? = null) {
        val bundle = Bundle()
        if (picture != null) bundle.putString("EXTRA_PICTURE", picture)
        toProfileOther(user, from, bundle)
    }

    /**
     * Contact is filed under the threads stack "2" without changing the selected tab.
     */
    fun toContact() {
        toFragment()
        addFragment("Contact", "2", null, bind.content)
    }

    fun toAccount() {
        toFragment()
        addFragment("Account", "4", null, bind.content)
    }

    /**
     * Unlike toAccount, this also switches the selected tab to profile.
     */
    fun toPicturesEdit() {
        toFragment()
        addFragment("Pictures_Edit", "4", null, bind.content)
        mCurrentStack = "4"
        updateBottomNavigation()
    }

    /**
     * Always filed under stack "0" with the replace flag. Label and id are added only when
     * non-null, and the selected tab is left unchanged.
     */
    fun toUsersList(title: String?, filter: String, label: String? = null, userId: String? = null) {
        val bundle = Bundle()
        bundle.putString("EXTRA_TITLE", title)
        bundle.putString("EXTRA_FILTER", filter)
        if (label != null) bundle.putString("EXTRA_LABEL", label)
        if (userId != null) bundle.putString("EXTRA_ID", userId)
        toFragment()
        addFragment("Users_List", "0", bundle, bind.content, true)
    }

    fun toUsersList(titleString: Int, filter: String) {
        // Resolves the string resource before delegating.
        toUsersList(AumApp.getString(titleString), filter)
    }

    /**
     * Opens the charm carousel in the home stack with replace set.
     */
    fun toCharmCarousel() {
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_SWIPE_TYPE", SwipeType.CHARMS_CAROUSEL)
        toFragment()
        addFragment("Swipe", "0", bundle, bind.content, true)
    }

    fun toSecretAdmirersCarousel() {
        // Does nothing unless the secret-admirers module is enabled.
        if (!ApplicationModuleHelper.isModuleSecretAdmirersEnable()) return
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_SWIPE_TYPE", SwipeType.SECRET_ADMIRERS)
        toFragment()
        addFragment("Swipe", "0", bundle, bind.content, true)
    }

    fun toVisits() {
        toUsersList(R.string.title_visits, "userVisits")
    }

    /**
     * Minor screens, such as the waiting queue and banned account, open in the current tab.
     */
    fun toMinorFrag(tag: String, bundle: Bundle? = null, replace: Boolean = false) {
        toFragment()
        addFragment(tag, mCurrentStack, bundle, bind.content, replace)
    }

    /**
     * Hides the tablet second pane; called before routing to single-pane screens.
     */
    fun toFragment() {
        bind.contentSecondBloc.visibility = View.GONE
    }

    /**
     * Reloads the account, then declines for a disabled payment module, sex 1, or unlimited
     * charms. A null account passes every check and the shop opens.
     */
    fun toShop() {
        mAccount = Account.getAccount()
        if (!ApplicationModuleHelper.isModulePaymentEnable()) {
            return
        }
        if (mAccount?.sex == 1) {
            return
        }
        if (mAccount?.subscription?.isCharmsUnlimited == true) {
            return
        }
        // For a student flag of 1, an account refresh is fired with empty callbacks, and the shop
        // opens without waiting for it.
        if (mAccount?.isStudent == 1) {
            ApiCall.getAccount(BaseCallback(this, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                }
            }), false, false, false, false)
        }
        redirectToShop()
    }

    fun redirectToShop() {
        // Opens Shop with none of the checks made in toShop.
        addFragment("Shop", mCurrentStack, null, bind.content)
    }

    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## BOOST

    fun reminderBoost(reminderEvent: () -> Unit) {
        // Captured before the coroutine, so the keyboard check uses Home as it was at call time.
        val f = findFragment(this, "Home") as HomeFragment?
        CoroutineScope(Dispatchers.Main).launch {
            // When Home is visible with the keyboard open, the keyboard is closed and the
            // coroutine waits 100 ms before continuing.
            if (KeyboardHelper.isKeyboardOpen(this@Ac_Logged) && f != null && f.isVisible) {
                KeyboardHelper.closeKeyboard(this@Ac_Logged, f.bindSearchQuery.searchQueryText)
                delay(100)
            }
            // With no account, or one that can't boost, boost runs at once, which opens the boost
            // shop sheet. Otherwise the user must confirm first. Either way reminderEvent runs
            // after boost.
            if (Account.getAccount()?.canBoost() != true) {
                boost(true)
                reminderEvent.invoke()
            } else {
                CancelableDialog(
                    this@Ac_Logged,
                    object : CancelableDialog.OnActionListener {
                        override fun onAccepted() {
                            boost(true)
                            reminderEvent.invoke()
                        }
                    },
                    AumApp.getString(R.string.dialog_boost_activation))
            }
        }
    }

    fun boost(isLoadingBsd: Boolean) {
        // Home is passed on only when visible, otherwise null.
        val f = (findFragment(this, "Home") as HomeFragment?)?.let { if (it.isVisible) it else null }
        val account = Account.getAccount()
        if (account != null && account.canBoost()) {
            // Boosting accounts call the API; all others, including a missing account, get the
            // boost shop sheet.
            ApiCall.postBoost(BoostHelper.boostCallback(this, f))
        } else BoostBSDHelper.setBoostShopBSD(this, f, isLoadingBsd)
    }

    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## TOOLBAR
    fun toolbarAnimationForceRefresh() {
        (findFragment(this, "Home") as HomeFragment?)?.let {
            // A visible Home sets its toolbar and stops; otherwise every visible F_Base fragment
            // refreshes its toolbar.
            if (it.isVisible) {
                it.setToolbar()
                return
            }
        }
        supportFragmentManager.fragments.forEach {
            if (it is F_Base) {
                if (it.isVisible) {
                    it.setToolbar()
                }
            }
        }
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## BOTTOM NAVIGATION
    fun updateBottomNavigation() {
        // The listener is removed while the item is selected programmatically, so syncing the tab
        // does not trigger navigation, and is then reinstalled.
        bind.bottomNavigation.setOnNavigationItemSelectedListener(null)
        // Any unknown stack key falls back to the home tab.
        bind.bottomNavigation.selectedItemId = when (mCurrentStack) {
            "3" -> R.id.bottom_navigation_news
            "4" -> R.id.bottom_navigation_profile
            "1" -> R.id.bottom_navigation_search
            "2" -> R.id.bottom_navigation_threads
            else -> R.id.bottom_navigation_home
        }
        initBottomNavigationListener()
    }

    fun setBottomNavigationVisibility(visible: Boolean) {
        // Stored so the keyboard listener respects this choice later.
        isBottomNavigationVisible = visible
        bind.bottomNavigation.visibility = (if (visible) View.VISIBLE else View.GONE)
        updateNotificationReceiverForLoggedActivity()
    }

    fun setNotificationsBadges(notifications: UtilNotification?) {
        // Positions 2 and 3 receive the mail and news counters; a null record leaves the badges
        // unchanged.
        if (notifications == null) return
        setBadge("2".toInt(), notifications.counterMails)
        setBadge("3".toInt(), notifications.counterNews)
    }

    fun setBadge(itemPosition: Int, counterValue: Int) {
        // Child 0 of the navigation view is cast to the menu view, and the item at itemPosition to
        // an item view; these casts throw if the layout differs.
        val bottomMenuView = bind.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val rootView = bottomMenuView.getChildAt(itemPosition) as BottomNavigationItemView
        // A positive count, for example 5, updates an existing badge text to "5" or inflates a new
        // badge. Zero or a negative count removes the badge.
        if (counterValue > 0) {
            val existingText = rootView.findViewById<TextView>(R.id.badge_notifications)
            if (existingText != null) {
                existingText.text = counterValue.toString()
                return
            }
            val badge = LayoutInflater.from(this).inflate(R.layout.badge_bottom_menu, bottomMenuView, false)
            val textNotifications = badge.findViewById<TextView>(R.id.badge_notifications)
            textNotifications.text = counterValue.toString()
            rootView.addView(badge)
        } else {
            // Removal is posted, so the children are not removed while this loop indexes them.
            // Every child that is not an AppCompatImageView is removed.
            val count = rootView.childCount
            for (i in 0 until count) {
                val v = rootView.getChildAt(i)
                if (v !is AppCompatImageView) {
                    rootView.post { rootView.removeView(v) }
                }
            }
        }
    }
    //endregion
    //-------------------------------------------------------------------------------------------------
    //region ## LOG OUT
    fun desactivAccount() {
        // After confirmation, logs out with deactivation.
        CancelableDialog(this, object : CancelableDialog.OnActionListener {
            override fun onAccepted() {
                logOut(true)
            }
        }, getString(R.string.dialog_account_desactivation))
    }

    fun askLogOut() {
        // After confirmation, runs a plain logout.
        CancelableDialog(this, object : CancelableDialog.OnActionListener {
            override fun onAccepted() {
                logOut()
            }
        }, getString(R.string.dialog_profile_disconnect))
    }

    fun logOut(desactiv: Boolean = false) {
        // A progress dialog stays up until signoutMore dismisses it.
        AumModule.cleanRegistration()
        val messageProgress = if (!desactiv) R.string.account_logout_loading else R.string.account_deactivation_loading
        dialogProgress = D_Progress.newInstance(AumApp.getString(messageProgress))
        dialogProgress?.show(supportFragmentManager, "")
        // With a stored push token, the device is deleted first, and the callback picks the next
        // step. Logout goes to signoutMore. Deactivation goes on to deactivate the account, then
        // to signoutMore.
        PushSettings.getSettings()?.token?.let {
            ApiCall.deleteDevice(it, if (!desactiv) signoutCallback else desactivAccountCallback)
            return
        } ?: run {
            // Without a token, deactivation calls the API directly, while a plain logout clears
            // local state at once.
            if (desactiv) ApiCall.desactivAccount(signoutCallback) else signoutMore()
        }
    }

    fun signoutMore() {
        // Runs whether the server calls succeeded or failed, so every path of the logout chain
        // ends here.
        dialogProgress?.dismissAllowingStateLoss()
        AppShortcutHelper.removeAll()
        removePref()
        AumModule.cleanAccount()
        AumModule.cleanAllExceptAccount()
        HelperModule.cleanBoostInfo()
        // Listeners are removed before end(), so ending the counter animators does not run their
        // end callbacks.
        MagicModeHelper.counterAnimator?.removeAllListeners()
        MagicModeHelper.counterAnimator?.end()
        BoostHelper.counterAnimator?.removeAllListeners()
        BoostHelper.counterAnimator?.end()
        PushSettings.deconnectionSettings()
        LocalPushNotificationHelper.cancelLocalPushNotificationFromAlertManager("local_push_boost_finish")
        // Written after removePref, so this flag survives the cleanup.
        getSharedPref().edit().putBoolean("Pref_AppAlreadyLaunch", true).apply()
        // The new task starts at LaunchActivity and this activity finishes.
        startActivity(Intent(this, LaunchActivity::class.java))
        finish()
    }

    fun location() {
        // Delegates to setupLocationService.
        setupLocationService()
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## PERMISSIONS
    fun checkPlayServices(): Boolean {
        // Returns false for any result other than SUCCESS. A user-resolvable problem shows the
        // error dialog with request code 9000 and keeps the activity. Any other problem finishes
        // it.
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                val errorDialog = apiAvailability.getErrorDialog(this, resultCode, 9000)
                errorDialog?.show()
            } else {
                LogHelper.d(null, "This device is not supported.")
                finish()
            }
            return false
        }
        return true
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## SOFTKEYBOARD
    fun keyboardEvent(root: View, v: View?) {
        // Compares the full root height with the visible window frame on every layout pass.
        v?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            root.getWindowVisibleDisplayFrame(r)
            // For example, a root height of 2000 with a frame from 0 to 1200 gives 800 and hides
            // the bar. A frame ending at 1900 gives 100, which shows it again if
            // isBottomNavigationVisible allows.
            val heightDiff = root.rootView.height - (r.bottom - r.top)
            if (heightDiff == lastKeyboardHeightDiff) return@addOnGlobalLayoutListener
            lastKeyboardHeightDiff = heightDiff
            // A height difference above 500 px means the soft keyboard is open
            bind.bottomNavigation.visibility = if (heightDiff <= 500 && isBottomNavigationVisible) View.VISIBLE else View.GONE
        }
    }
    //endregion

    //----------------------------------------------------------------------------------------------
    //region ## RESULT FROM ACTIVITY
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 14 with a result of 0 or 1, a visible Profile screen re-runs the in-app
        // update check. The superclass call below is always made.
        if (requestCode == 14) {
            if (resultCode == 0 || resultCode == 1) {
                (findFragment(this, "Profile") as ProfileFragment?)?.let {
                    if (it.isVisible) InAppUpdateHelper.checkForAppUpdate(this, it.bind.inappupdateSnackbar)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    //endregion
    //----------------------------------------------------------------------------------------------
    //region ## OTHER
    fun sendRootStateLog(rooted: Boolean) {
        // The state is stored as "true" or "false". The first check never matches the null
        // default, so it sends once, and afterwards only on change. For example, a stored "false"
        // with a rooted device saves "true" and sends.
        if (getSharedPref().getString("Pref_root_detected_state", null) != rooted.toString()) {
            getSharedPref().edit().putString("Pref_root_detected_state", rooted.toString()).apply()
            FirebaseHelper.sendDeviceRootState(rooted, mAccount)
        }
    }
    //endregion
}

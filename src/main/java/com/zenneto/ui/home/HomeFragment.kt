/*
 * Drives the home screen: a grid of user cells with a magic search bar (typed or spoken), toolbar
 * badges for visits and charms, and boost and magic mode actions. The view model sends ResultState
 * values that come in as status and action pairs, and initObservers routes them to the loader
 * toggles, setError and handleResultActionFromSuccess. An account fetch tagged GET_ACCOUNT_TRIGGER
 * is the hub: its success refreshes the badges, loads the first products and may fetch legal
 * terms, whose dialog is guarded by isShowingTerms. The magic search state lives in
 * homeViewModel.userListType and query. homeStates stacks those pairs so saveActualState and
 * restoreLastStateAndDropIt can be called in pairs around a navigation.
 */
package com.zenneto.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants
import com.zenneto.data.ResultState
import com.zenneto.data.ResultState.Action.GET_ACCOUNT_TRIGGER
import com.zenneto.data.ResultState.Action.GET_LEGAL_TERMS
import com.zenneto.data.ResultState.Action.GET_MORE_USERS
import com.zenneto.data.ResultState.Action.GET_USERS
import com.zenneto.data.ResultState.Action.GET_USERS_BY_SEARCH_MAGIC
import com.zenneto.data.ResultState.Action.GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO
import com.zenneto.data.ResultState.Action.POST_LEGAL_TERMS
import com.zenneto.data.ResultState.Action.POST_SEARCH_SETTINGS
import com.zenneto.data.ResultState.Status.ERROR
import com.zenneto.data.ResultState.Status.FAILURE
import com.zenneto.data.ResultState.Status.LOADING
import com.zenneto.data.ResultState.Status.LOADING_MORE
import com.zenneto.data.ResultState.Status.LOADING_REFRESH
import com.zenneto.data.ResultState.Status.SUCCESS
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.home.HomeCell
import com.zenneto.data.legalTerms.LegalTerms
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.user.userlist.UserListDao
import com.zenneto.data.util.metaNotification.MetaNotification
import com.zenneto.data.util.metaNotification.MetaNotificationDao
import com.zenneto.databinding.HomeFragmentBinding
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.BadgeHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.helper.dev.DevSettingsToolsHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.search.SpeechRecognizerHelper
import com.zenneto.helper.shop.ClaimPurchaseHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.customView.MagicSearchVoiceEditText
import com.zenneto.ui.base.customView.SpinnerCustom
import com.zenneto.ui.search.SearchSettingBSD
import com.zenneto.ui.search.SearchSettingsViewModel
import com.zenneto.util.broadcast.BroadcastListListener
import com.zenneto.util.event.Events
import com.zenneto.util.ui.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also listens to the error view's retry button and to the magic search bar's callbacks, so both
 * hand their events back to this fragment.
 */
class HomeFragment : BaseFragment(), ErrorHelper.OnErrorActionListener, MagicSearchVoiceEditText.OnActionListener {

    /**
     * Set in onCreateView and read by almost every method, so none of them may run before the view
     * is inflated.
     */
    lateinit var bind: HomeFragmentBinding

    /**
     * Assigned in onViewCreated and used as the lifecycle owner for every observer here.
     */
    lateinit var mActivity: LoggedActivity
    /**
     * Both view models are scoped to the activity, so their data and result streams outlive this
     * fragment's view.
     */
    val homeViewModel: HomeViewModel by activityViewModels()
    val searchSettingsViewModel: SearchSettingsViewModel by activityViewModels()

    /**
     * Span of one user cell.
     */
    val gridCell = 1
    /**
     * Column count of the grid, and also the span given to any non-user row so it fills the width.
     */
    val fullCell = if (UIUtils.isTablet()) 4 else 2

    /**
     * Read only in initUi on a non-first init; when true, the local product list is reloaded
     * there.
     */
    var needUpdateLocalProductList = false
    /**
     * Stops a second legal terms fetch or dialog while one is pending or on screen; set when the
     * dialog opens and cleared on dismiss or on a failed terms fetch.
     */
    private var isShowingTerms = false
    /**
     * Stays true until FirebaseGTMHelper.sendAccountConfirmationEvent returns true, so the event
     * is retried on each account success until it is sent.
     */
    private var sendingConfirmationEventNeeded = true
    /**
     * Delayed boost and magic mode reactivation started in onResume; kept so onPause can cancel
     * it.
     */
    private var reactivateJob: Job? = null

    // ********** DISPLAY ********** //

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = true)
    }

    override fun initOnClickListeners() {
        bind.homeVisit.setOnClickListener {
            // While DevSettingsToolsHelper.devVisible is true, the visits button opens the dev id
            // spinner instead, and setDevSettings then clears the flag.
            if (!DevSettingsToolsHelper.devVisible) mActivity.toVisits()
            else setDevSettings()
        }
        bind.homeCharm.setOnClickListener { mActivity.toCharms() }
        bind.confirmAccount.setOnClickListener { mActivity.toMinorFrag("Minor_ConfirmAccount") }
        bind.homeMagicmodeIcon.setOnClickListener { MagicModeHelper.setActionOnClick(mActivity) }
        // boost
        bind.homeBoostIcon.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                    // When the keyboard is open it is closed first, with a 100 ms pause before the
                    // boost flow runs.
                    if (KeyboardHelper.isKeyboardOpen(mActivity)) {
                        KeyboardHelper.closeKeyboard(bind.searchBar)
                        delay(100L)
                    }
                // The boost flow runs only when ActionLimiterHelper.blockButton returns true for
                // the "BOOST" key.
                if (ActionLimiterHelper.blockButton("BOOST")) {
                    val acc = homeViewModel.data.value?.account?.data?.value
                    // The account is refetched when it is missing or its subscription can't boost;
                    // the boost helper still runs straight after, without waiting for that fetch.
                    if (acc?.subscription?.canBoost() != true) {
                        homeViewModel.data.value?.account?.getAccount(verbose = true, encrypt = true, sendFCMToken = true, sendEmail = true)
                    }
                    BoostHelper.setActionOnClick(mActivity, BuySourceValue.BOOST_ICON, fragment = this@HomeFragment)
                    BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.BOOST_CLICK, homeViewModel.data.value?.account?.data?.value)
                }
            }
        }
        bind.searchSettingButton.setOnClickListener {
            openSearchSettingBSD()
        }

        // DEV
        bind.toolbarLogo.setOnClickListener {
            DevSettingsToolsHelper.devClick()
        }
    }

    override fun initOtherListeners() {
        bind.pullToRefresh.setOnRefreshListener {
            KeyboardHelper.closeKeyboard(bind.searchBar)
            homeViewModel.data.value?.account?.getAccount(
                verbose = true,
                encrypt = true,
                sendFCMToken = true,
                sendEmail = true,
                sendNotifications = true,
                action = GET_ACCOUNT_TRIGGER
            )
            // Clears the current products and forces a reload for the current search type.
            homeViewModel.getProductsByCurrentSearchType(productsEraser = true, force = true)
        }
        bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // close the keyboard when the user scroll the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && KeyboardHelper.isKeyboardOpen(mActivity)) {
                    KeyboardHelper.closeKeyboard(bind.searchBar)
                }
            }
        })
    }

    // ********** LIFECYCLE ********** //

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = HomeFragmentBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = this
        bind.setHomeViewModel(homeViewModel)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first because it is lateinit and read by the listeners and observers this class
        // sets up.
        mActivity = activity as LoggedActivity
        lifecycle.addObserver(BroadcastListListener(this))
        super.onViewCreated(view, savedInstanceState)
        // The voice and magic search listener is wired only when the loop module is on; otherwise
        // the classic search settings button and subtitle are shown.
        if (ApplicationDao.isModuleLoopEnable()) bind.searchBar.setListener(this)
        else {
            bind.searchSettingButton.isVisible = true
            bind.subtitle.isVisible = true
        }
        mActivity.checkRedirection()
        // After recreation, the account is refetched with every flag off and the locally stored
        // products are reloaded instead of waiting for a fresh start.
        if (savedInstanceState != null) {
            homeViewModel.data.value?.account?.getAccount(
                verbose = false,
                encrypt = false,
                sendFCMToken = false,
                sendEmail = false,
                action = GET_ACCOUNT_TRIGGER
            )
            homeViewModel.getLocalProducts()
        }
        // The layout manager is set only once, so the span lookup is not replaced when the view is
        // rebuilt with a manager already in place.
        if (bind.list.layoutManager == null) {
            bind.list.layoutManager = GridLayoutManager(AumApp.context, fullCell).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // User cells take one column; every other type, and any position
                        // while no adapter is set, spans the full row. On a phone, user cells
                        // sit two per row; on a tablet, four.
                        return when (bind.list.adapter?.getItemViewType(position)) {
                            HomeCell.TYPE_USER -> gridCell
                            else -> fullCell
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The speech recognizer runs only between onStart and onStop.
        bind.searchBar.startSpeechRecognizer()
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.forceHideKeyboard(mActivity)
        searchSettingsViewModel.synchronizedGeoPermission()

        // Waits one second, then reactivates boost and magic mode; if onPause comes within that
        // second, the job is cancelled and neither runs.
        reactivateJob = CoroutineScope(Dispatchers.Main).launch {
            delay(1_000L)
            BoostHelper.reactivateBoost(mActivity, fragment = this@HomeFragment)
            MagicModeHelper.reactivate(mActivity, bind)
        }
    }

    private fun setVisibility() {
        // The confirm account button is shown unless the account is known to be confirmed, so it
        // also shows while no account is loaded.
        bind.confirmAccount.isVisible = homeViewModel.data.value?.account?.data?.value?.isConfirmed != true

        //Show magicMode CTA if is not already boosted
        MagicModeHelper.setActionByState(mActivity, bind, !bind.homeMagicmodeCounter.isVisible)
        BoostHelper.setActionByState(mActivity, this, !bind.homeBoostCounter.isVisible)
    }

    fun setLoaderMore(load: Boolean) {
        bind.loaderMore.isVisible = load
        if (load) bind.list.setLoadMore()
    }

    override fun onPause() {
        super.onPause()
        reactivateJob?.cancel()
        reactivateJob = null
        KeyboardHelper.closeKeyboard(bind.searchBar)
    }

    override fun onStop() {
        super.onStop()
        bind.searchBar.stopSpeechRecognizer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers were registered with the activity as owner, so they are removed explicitly
        // here, or they would keep calling into this fragment after it is destroyed.
        homeViewModel.resultState.removeObservers(mActivity)
        homeViewModel.events.removeObservers(mActivity)
        searchSettingsViewModel.resultState.removeObservers(mActivity)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) KeyboardHelper.closeKeyboard(bind.searchBar)
    }

    // ********** INIT ********** //

    override fun initObservers() {
        super.initObservers()
        // resultState
        homeViewModel.resultState.observe(mActivity) { result ->
            when (result.status) {
                SUCCESS -> {
                    handleResultActionFromSuccess(result)
                }
                FAILURE,
                ERROR -> {
                    // A failed terms fetch clears the guard, so a later account success can
                    // request the terms again.
                    if (result.action == GET_LEGAL_TERMS){
                        isShowingTerms = false
                    }
                    stopLoaders()
                    val errorMsg = result.errorMessage ?: AumApp.getString(R.string.error)
                    // A failed magic search reverts the screen to local products instead of
                    // showing the error view: the error is spoken for audio searches, shown as a
                    // hint with 4000 passed as its duration, and the query is cleared before a
                    // forced reload.
                    if (homeViewModel.userListType == "searchMagic"
                        && (result.action == GET_USERS_BY_SEARCH_MAGIC || result.action == GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO)) {
                        // Search magic from vocal
                        if (result.action == GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO) bind.searchBar.ttsPlay(errorMsg)
                        // Display error instruction
                        SpeechRecognizerHelper.showAudioExplain(
                            bind.searchAudioRetryExplain,
                            bind.audioRetryExplainMessage,
                            errorMsg,
                            4000
                        )
                        homeViewModel.userListType = "localProducts"
                        homeViewModel.query = null
                        bind.searchBar.cleanSearchQueryText()
                        homeViewModel.getProductsByCurrentSearchType(force = true)
                    } else {
                        setError(errorMsg)
                    }
                }
                LOADING -> setLoader(true)
                // A pull-to-refresh load only shows the swipe spinner, not the full-screen loader.
                LOADING_REFRESH -> bind.pullToRefresh.isRefreshing = true
                LOADING_MORE -> setLoaderMore(true)
                else -> APIError.logWrongResponseParsing(result)
            }
        }
        // events
        homeViewModel.events.observe(mActivity) {
            // Each event is handled at most once, because contentIfNotHandled gives null after its
            // first read.
            it?.contentIfNotHandled?.let { event ->
                handleAction(event)
            }
        }
        searchSettingsViewModel.resultState.observe(mActivity) { result ->
            when (result.status) {
                SUCCESS -> {
                    when (result.action) {
                        POST_SEARCH_SETTINGS -> {
                            // The cached user and recommendation list is deleted first, and the
                            // reload runs only in the delete callback, so it cannot read the old
                            // cached list.
                            UserListDao.delete(Constants.SwipeType.USER_AND_RECOMMENDATIONS.key) {
                                homeViewModel.getProductsByCurrentSearchType(productsEraser = true, force = true)
                            }
                        }
                        else -> {}
                    }
                }
                FAILURE,
                ERROR -> {
                    NotificationHelper.displayNotification(result.errorMessage)
                }
                LOADING -> {}
                else -> APIError.logWrongResponseParsing(result)
            }

        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        // On the first init only the full-screen loader is shown; later inits refresh the
        // reminder, the account and, when flagged, the local products.
        if (fromViewCreated) {
            setLoader(true)
        } else {
            // refresh the profile completion reminder when the completion rate changed
            if (homeViewModel.data.value?.reminder?.data?.value?.type == Reminder.ReminderType.PROFILE_COMPLETION) {
                val previousAccount = homeViewModel.data.value?.account?.data?.value
                val previousCompletionRate = previousAccount?.completionRate
                val completionRate = AccountDao.get()?.completionRate
                // The reminder is reloaded when the view model's completion rate is unknown or
                // differs from the stored account's; for example, 60 in memory against 75 stored
                // triggers a reload.
                if (previousCompletionRate == null
                    || previousCompletionRate != completionRate) {
                    homeViewModel.data.value?.reminder?.getReminderModel()
                }
            }
            homeViewModel.data.value?.account?.getAccount(verbose = true, encrypt = true, sendFCMToken = true, sendEmail = true, action = GET_ACCOUNT_TRIGGER)
            if (needUpdateLocalProductList) {
                homeViewModel.getLocalProducts()
            }
        }
    }

    // ********** SPECIFIC ACTIONS ********** //

    fun handleResultActionFromSuccess(result: ResultState) {
        when (result.action) {
            GET_ACCOUNT_TRIGGER -> {
                // header
                updateToolbarCounters(MetaNotificationDao.get())

                setVisibility()

                ClaimPurchaseHelper.needCheckSubscription(mActivity)

                // The first successful account fetch, with products still null, starts the initial
                // data load; later account successes skip it.
                if (homeViewModel.data.value?.products == null) homeViewModel.initDataAfterGetAccount()
                val account = homeViewModel.data.value?.account?.data?.value

                account?.let {
                    if (sendingConfirmationEventNeeded) {
                        sendingConfirmationEventNeeded = !FirebaseGTMHelper.sendAccountConfirmationEvent(account)
                    }
                    // Terms are fetched only when the account asks for them and no terms dialog is
                    // showing.
                    if (!isShowingTerms && it.needDisplayCgu) {
                        homeViewModel.getLegalTerms()
                    }
                }
            }
            GET_USERS, GET_USERS_BY_SEARCH_MAGIC, GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO -> {
                stopLoaders()
                // When search magic from audio is success, tts the query
                if (result.action == GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO) {
                    homeViewModel.query?.let {
                        bind.searchBar.ttsPlay(
                            AumApp.getString(
                                R.string.search_audio_tts_success,
                                it
                            )
                        )
                    }
                }
                // if the list is still null or empty after this call, it means that there are no products to display
                if (homeViewModel.data.value?.products.isNullOrEmpty()) {
                    setError(
                        errorText = AumApp.getString(R.string.no_results_search)
                    )
                }
            }
            GET_MORE_USERS -> {
                // A page of more users scrolls the list on, then hides the loaders.
                bind.list.scrollOnLoadMore()
                stopLoaders()
            }
            GET_LEGAL_TERMS -> {
                if (!isShowingTerms) {
                    // isShowingTerms is set before the dialog opens, so a repeated GET_LEGAL_TERMS
                    // success cannot stack a second dialog; dismissal resets it.
                    homeViewModel.data.value?.legalTerms?.data?.value?.let { model ->
                        isShowingTerms = true
                        LegalTerms.showTerms(
                            mActivity,
                            legalTerms = model,
                            onLegalTermsAcceptation = { homeViewModel.acceptLegalTerms() },
                            onDialogDismiss = { isShowingTerms = false }
                        )
                    }
                }
            }
            POST_LEGAL_TERMS -> {
                // After acceptance is posted, the flag is cleared in memory and the account is
                // saved through AccountDao, so the terms are not requested again.
                homeViewModel.data.value?.account?.data?.value?.needDisplayCgu = false
                AccountDao.update(homeViewModel.data.value?.account?.data?.value)
            }
            else -> {}
        }
    }

    fun openSearchSettingBSD(needLocation: Boolean = false) {
        SearchSettingBSD(mActivity, searchSettingsViewModel, needLocation = needLocation)
    }

    fun updateToolbarCounters(notifications: MetaNotification?) {
        // A null notification object counts as zero visits and zero charms, which hides both
        // badges.
        val visits = notifications?.counterVisits ?: 0
        val charms = notifications?.counterCharms ?: 0

        // visits
        if (visits > 0) {
            // The badge text comes from BadgeHelper.getCount rather than the raw number.
            bind.homeVisitNb.text = BadgeHelper.getCount(visits)
            bind.homeVisitNb.isVisible = true
        } else {
            bind.homeVisitNb.isVisible = false
        }
        // charms
        val account = homeViewModel.data.value?.account?.data?.value
        // The charm badge is hidden unless the account's sex field equals 1 or the mutual
        // agreement module is on; in those cases the charm button is also forced visible.
        if (account?.sex != 1 && !ApplicationDao.isModuleMutualAgreementEnabled()) {
            bind.homeCharmNb.isVisible = false
        } else {
            bind.homeCharm.isVisible = true
            if (charms > 0) {
                bind.homeCharmNb.text = BadgeHelper.getCount(charms)
                bind.homeCharmNb.isVisible = true
            } else {
                bind.homeCharmNb.isVisible = false
            }
        }

        // Picks one of the two spacer views: the small one when a visit badge sits next to a
        // visible charm button, the big one when there are no visits, and neither when the charm
        // button is hidden.
        if (bind.homeCharm.isVisible)
            if (visits > 0) {
                bind.homeCounterMarginCenter.isVisible = true
                bind.homeCounterMarginCenterBig.isVisible = false
            } else {
                bind.homeCounterMarginCenter.isVisible = false
                bind.homeCounterMarginCenterBig.isVisible = true
            }
        else {
            bind.homeCounterMarginCenter.isVisible = false
            bind.homeCounterMarginCenterBig.isVisible = false
        }
    }

    // ********** DISPLAY HELPER ********** //

    private fun setLoader(load: Boolean) {
        bind.loader.isVisible = load
        // The loader and the list container are never visible together, and toggling the loader
        // either way also hides the error view.
        bind.pullToRefresh.isVisible = !load
        if (!load) bind.pullToRefresh.isRefreshing = false
        bind.errorContainer.isVisible = false
    }

    fun stopLoaders() {
        setLoader(false)
        setLoaderMore(false)
        bind.pullToRefresh.isRefreshing = false
    }

    fun setError(errorTitle: String? = null, errorText: String? = null) {
        // A list that already has items keeps them and shows the error as a notification, title
        // first; an empty list is replaced by a full error view whose retry calls onError on this
        // fragment.
        if ((bind.list.adapter?.itemCount ?: 0) > 0) {
            NotificationHelper.displayNotification(errorTitle ?: errorText)
        } else {
            bind.errorContainer.removeAllViews()
            bind.errorContainer.setBackgroundResource(R.drawable.bg_support_blurred)
            bind.errorContainer.addView(ErrorHelper.getErrorView(errorTitle, errorText, ErrorHelper.ErrorType.ERROR_TYPE_RETRY, this))
            bind.errorContainer.isVisible = true
            bind.pullToRefresh.isVisible = false
        }
    }

    fun toTop() {
        // Past 10,000 pixels of scroll the list jumps straight to the top; closer than that, it
        // smooth-scrolls, posted so the move runs after any pending layout pass.
        if (bind.list.computeVerticalScrollOffset() > 10_000) {
            bind.list.scrollToPosition(0)
        } else {
            bind.list.post {
                bind.list.smoothScrollToPosition(0)
            }
        }
    }

    // ********** LISTENERS ********** //

    private fun handleAction(event: Events) {
        when (event) {
            // list
            is Events.ToTop -> toTop()
            is Events.ClickOnUser -> mActivity.toProfileOther(event.user, homeViewModel.userListType)
            is Events.ClickOnCharm -> mActivity.charm(event.user, event.charmButton, event.threadButton, event.userType)
            is Events.ClickOnThread -> mActivity.toThread(userId = event.user.id)
            // reminder
            is Events.ClickOnReminder -> event.reminder?.onClick(Reminder.ReminderOrigin.HOME)
            else -> {}
        }
    }

    fun resetSearchBar() { bind.searchBar.resetSelection() }

    /**
     * Leaves the magic search by setting the list type back to local products and reloading them.
     */
    override fun cleanSearchMagic() {
        homeViewModel.userListType = "localProducts"
        homeViewModel.query = null
        homeViewModel.getLocalProducts()
    }

    /**
     * Typed search entry point: not from audio, and no TextToSpeech.
     */
    fun toSearchMagic(query: String) = toSearchMagic(query, false, null)

    override fun toSearchMagic(query: String, fromAudio: Boolean, tts: TextToSpeech?) {
        // An audio query is first written into the search field so the user sees what was
        // recognized, and its result is tagged so the success and failure paths can speak back.
        val type = if (fromAudio) {
            bind.searchBar.bind.searchQueryText.setText(query)
            GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO
        } else GET_USERS_BY_SEARCH_MAGIC

        homeViewModel.userListType = "searchMagic"
        homeViewModel.query = query
        homeViewModel.getSearchMagicProducts(query, type)
    }

    override fun searchFilterButtonAnimation(expand: Boolean) {
        AnimationHelper.expandOrCollapseViewHorizontally(bind.searchSettingButton, expand, 200L)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setMicrophoneButtonTouchListener(view: View, event: MotionEvent): Boolean {
        return SpeechRecognizerHelper.setMicrophoneButtonTouchListener(
            mActivity,
            event,
            bind.searchBar.speechRecognizer,
            view
        )
    }

    override fun errorMessageAudio(startTimeOfSpeech: Long, speechRecognizerError: Int) {
        // Speech shorter than one second gives the recording instruction; otherwise any error code
        // but 5 gives a message with the account pseudo, and code 5 shows nothing.
        val msg = if ((System.currentTimeMillis() - startTimeOfSpeech) < 1_000L) {
            AumApp.getString(R.string.thread_audio_instruction)
        } else if (speechRecognizerError != 5) {
            val pseudo = homeViewModel.data.value?.account?.data?.value?.user?.summary?.pseudo
            AumApp.getString(R.string.error_cyril, pseudo)
        } else {
            null
        }
        msg?.let {
            SpeechRecognizerHelper.showAudioExplain(bind.searchAudioRetryExplain, bind.audioRetryExplainMessage, it)
        }
    }

    // ********** OTHER LISTENERS ********** //
    override fun onError(errorType: ErrorHelper.ErrorType) {
        // The retry button refetches the account with full options; its success goes through the
        // GET_ACCOUNT_TRIGGER path again.
        homeViewModel.data.value?.account?.getAccount(
            verbose = true,
            encrypt = true,
            sendFCMToken = true,
            sendEmail = true,
            sendNotifications = true,
            action = GET_ACCOUNT_TRIGGER
        )
    }

    // ********** HOME STATE ********** //

    class HomeState(val stateType: String, val query: String?)

    /**
     * A stack of list states: saveActualState pushes and restoreLastStateAndDropIt pops, so the
     * two calls are meant to come in pairs.
     */
    private val homeStates = ArrayList<HomeState>()

    fun saveActualState() {
        homeStates.add(
            if (homeViewModel.userListType == "searchMagic")
                HomeState("searchMagic", homeViewModel.query)
            else HomeState("localProducts", null)
        )
    }

    fun restoreLastStateAndDropIt() {
        // With nothing saved, it falls back to local products with no query, and removeLastOrNull
        // then does nothing.
        val state = homeStates.lastOrNull() ?: HomeState("localProducts", null)
        val oldQuery = homeViewModel.query
        homeViewModel.userListType = state.stateType
        homeViewModel.query = state.query
        // Restore searchbar query text
        if (state.query != null) bind.searchBar.bind.searchQueryText.setTextWithoutNotifyTextChanged(state.query)
        else bind.searchBar.bind.searchQueryText.setText(null)
        // Refresh if the query is different
        if (oldQuery != homeViewModel.query) {
            homeViewModel.getProductsByCurrentSearchType(force = true)
        }

        homeStates.removeLastOrNull()
    }

    fun needBackPressedOtherwiseCleanSearchQuery(): Boolean {
        // Returns false, after clearing the query, when the fragment is shown, is the only back
        // stack entry and is in magic search; the back press then only clears the search.
        // Otherwise it returns true.
        return if (isAdded
            && isVisible
            && mActivity.fragmentBackStack.fragmentBackStack.size == 1
            && homeViewModel.userListType == "searchMagic") {
            // Clean searchbar query text
            bind.searchBar.cleanSearchQueryText()
            false
        } else true
    }

    // ********** DEV SETTINGS ********** //

    private fun setDevSettings() {
        bind.devStaticIdsSpinnerContainer.isVisible = true
        // The array gets a leading "id|pseudo" header row; a picked item is split on "|", and only
        // its first part goes to the magic search, so the header row itself yields "id".
        val ids = ArrayList(listOf(*AumApp.getStringArray(R.array.debug_ids)))
        ids.add(0, "id|pseudo")
        SpinnerCustom.setSpinner(
            container = bind.devStaticIdsSpinnerContainer,
            spinner = bind.devStaticIdsSpinner,
            list = ids,
            null
        ) { item ->
            mActivity.toMagicSearch(item.split("|").firstOrNull())
        }
        // Clears the dev flag so the next visits click opens visits again.
        DevSettingsToolsHelper.devVisible = false
    }
}

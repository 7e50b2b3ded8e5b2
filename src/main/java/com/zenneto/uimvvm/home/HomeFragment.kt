/*
 * Drives the home screen: a grid of user profiles, a search bar for typed or spoken "magic"
 * search, toolbar counters, and the boost and magic-mode buttons. Data comes from LiveData on
 * HomeViewModel and SearchSettingsViewModel, which initObservers watches. Status values drive the
 * loaders and error views, and on SUCCESS, handleResultActionFromSuccess dispatches on the action.
 * A GET_ACCOUNT_TRIGGER success refreshes the counters, loads products the first time, sends the
 * confirmation event once and may request legal terms. Showing those terms and accepting them
 * leads to POST_LEGAL_TERMS. The search callbacks, the error path and the homeStates stack all
 * read and write the view model's userListType and query.
 */
package com.zenneto.uimvvm.home

import android.os.Bundle
import android.speech.SpeechRecognizer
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
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.legalTerms.LegalTerms
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.user.account.AccountDao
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
import com.zenneto.helper.log.tracking.EventsHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.search.SpeechRecognizerHelper
import com.zenneto.helper.shop.RenewHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.ui.customView.MagicSearchVoiceEditText
import com.zenneto.ui.customView.SpinnerCustom
import com.zenneto.uimvvm.base.BaseFragment
import com.zenneto.uimvvm.search.SearchSettingBSD
import com.zenneto.uimvvm.search.SearchSettingsViewModel
import com.zenneto.util.event.Events
import com.zenneto.util.ui.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(),  ErrorHelper.OnErrorActionListener, MagicSearchVoiceEditText.OnActionListener {

    /**
     * Column count of the grid and also the span of a full-width row. On a phone it is 2, so a
     * view type 0 cell (span 1) puts two profiles per row.
     */
    val fullCell = if (UIUtils.isTablet()) 4 else 2
    val gridCell = 1
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind: HomeFragmentBinding
    /**
     * Set by an unchecked cast in onViewCreated, which throws ClassCastException if the host
     * activity is of another type.
     */
    lateinit var mActivity: LoggedActivity

    /**
     * Scoped to the activity, so the same instances are shared with other fragments of that
     * activity and outlive recreation of this fragment.
     */
    val homeViewModel by activityViewModels<HomeViewModel>()
    val searchSettingsViewModel by activityViewModels<SearchSettingsViewModel>()

    /**
     * Keeps the legal terms dialog from opening twice. It is set when the dialog opens and cleared
     * by its dismiss callback or by a failed GET_LEGAL_TERMS.
     */
    private var isShowingTerms = false
    /**
     * Cleared once the account is seen confirmed, so the stored confirmation lookup runs at most
     * once per fragment instance.
     */
    private var sendingConfirmationEventNeeded = true
    /**
     * Pending delayed reactivation; kept so that a later onResume or onPause can cancel it.
     */
    private var reactivateJob: Job? = null

    /**
     * Stack of search states: saveActualState pushes and restoreLastStateAndDropIt pops.
     */
    private val homeStates: ArrayList<HomeState> = arrayListOf()

    //region LIFECYCLE OVERRIDE FUN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        bind = HomeFragmentBinding.inflate(inflater, container, false)
        // Lets the layout's binding expressions observe LiveData in homeViewModel with this
        // fragment's lifecycle.
        bind.lifecycleOwner = this
        bind.homeViewModel = homeViewModel
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so it is already assigned if the base class calls the
        // overridden init methods from there; all of them read mActivity.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)

        // With the loop module enabled, the search bar reports to this fragment through
        // OnActionListener. Otherwise no listener is set and the settings button and subtitle are
        // shown instead.
        if (ApplicationDao.isModuleLoopEnable()) bind.searchBar.setListener(this) else {
            bind.searchSettingButton.isVisible = true
            bind.subtitle.isVisible = true
        }

        mActivity.checkRedirection()

        // On recreation, fetch the account again with GET_ACCOUNT_TRIGGER so the success chain in
        // handleResultActionFromSuccess runs again, and reload local products.
        if (savedInstanceState != null) {
            homeViewModel.home.value?.account?.getAccount(false, false, false, false, action = GET_ACCOUNT_TRIGGER)
            homeViewModel.getLocalProducts()
        }

        // Set the grid only if the list has no layout manager yet

        if (bind.list.layoutManager == null) {
            bind.list.layoutManager = GridLayoutManager(AumApp.context, fullCell).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                    // Items of view type 0 take one grid cell, the others the full row
                    override fun getSpanSize(position: Int): Int {
                        // With no adapter yet, viewType is null and the item gets the full row.
                        val viewType = bind.list.adapter?.getItemViewType(position)
                        return if (viewType == 0) gridCell else fullCell
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The recognizer is active only between onStart and onStop.
        bind.searchBar.startSpeechRecognizer()
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.forceHideKeyboard(mActivity)
        searchSettingsViewModel.synchronizedGeoPermission()
        // Drop any earlier pending run so only one reactivation happens per resume.
        reactivateJob?.cancel()
        // Waits one second after resume before reactivating boost and magic mode on the main
        // thread. Because onPause cancels the job, leaving the screen within that second skips
        // both.
        reactivateJob = CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            BoostHelper.reactivateBoost(mActivity, this@HomeFragment)
            MagicModeHelper.reactivate(mActivity, bind)
        }
    }

    override fun onPause() {
        super.onPause()
        reactivateJob?.cancel()
        KeyboardHelper.closeKeyboard(bind.searchBar)
    }

    override fun onStop() {
        super.onStop()
        bind.searchBar.stopSpeechRecognizer()
    }

    private fun setVisibility() {
        // The button is hidden only when isConfirmed is exactly true, so a missing account still
        // shows it.
        bind.confirmAccount.isVisible = homeViewModel.home.value?.account?.account?.value?.isConfirmed != true
        MagicModeHelper.setActionByState(mActivity, bind, bind.homeMagicmodeCounter.visibility != View.VISIBLE)
        BoostHelper.setActionByState(mActivity, this, bind.homeBoostCounter.visibility != View.VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These observers were registered with the activity as owner, so they are removed here by
        // hand when the fragment is destroyed.
        homeViewModel.resultState.removeObservers(mActivity)
        homeViewModel.events.removeObservers(mActivity)
        searchSettingsViewModel.resultState.removeObservers(mActivity)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) KeyboardHelper.closeKeyboard(bind.searchBar)
    }

    //endregion

    override fun setToolbar() {
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    override fun initObservers() {
        super.initObservers()

        // Status decides the UI state; only SUCCESS goes on to action-specific handling.
        homeViewModel.resultState.observe(mActivity) { result ->

            when (result.status) {
                SUCCESS -> handleResultActionFromSuccess(result)
                LOADING -> setLoader(true)
                // A pull-to-refresh load shows only the swipe spinner and leaves the list in
                // place.
                LOADING_REFRESH -> bind.pullToRefresh.isRefreshing = true
                LOADING_MORE -> setLoaderMore(true)
                FAILURE, ERROR -> {
                    // Clearing the flag lets a later account refresh request the terms again.
                    if (result.action == GET_LEGAL_TERMS) isShowingTerms = false
                    stopLoaders()
                    val errorMessage = result.errorMessage ?: AumApp.getString(R.string.error)
                    // A failed magic search speaks the error if the search came from audio and
                    // shows the explanation for 4000 ms. It then falls back to local products:
                    // clears the query and the search text and reloads with reset. Any other
                    // failure goes to setError.
                    if (homeViewModel.userListType == "searchMagic") {
                        if (result.action == GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO) {
                            bind.searchBar.ttsPlay(errorMessage)
                        }
                        SpeechRecognizerHelper.showAudioExplain(bind.searchAudioRetryExplain, bind.audioRetryExplainMessage, errorMessage, 4000)
                        homeViewModel.userListType = "localProducts"
                        homeViewModel.query = null
                        bind.searchBar.cleanSearchQueryText()
                        homeViewModel.getProductsByCurrentSearchType(reset = true)
                    } else {
                        setError(errorMessage)
                    }
                }
                else -> APIError.logWrongResponseParsing(result)
            }
        }

        // An event is handled only when contentIfNotHandled returns non-null.
        homeViewModel.events.observe(mActivity) { event ->
            event.contentIfNotHandled?.let {
                handleAction(it)
            }
        }

        searchSettingsViewModel.resultState.observe(mActivity) { result ->

            when (result.status) {
                SUCCESS -> {
                    when (result.action) {
                        // After search settings are saved, the cached list under this key is
                        // deleted, and products are reloaded with both flags true only in the
                        // delete callback, so the reload follows the deletion.
                        POST_SEARCH_SETTINGS -> UserListDao.delete(Constants.SwipeType.USER_AND_RECOMMENDATIONS.key) {
                            homeViewModel.getProductsByCurrentSearchType(true, true)
                        }
                        else -> return@observe
                    }
                }
                // Search settings errors show only a notification and leave the list as it is.
                FAILURE, ERROR -> NotificationHelper.displayNotification(result.errorMessage)
                LOADING -> {
                }
                else -> APIError.logWrongResponseParsing(result)
            }
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        if (fromViewCreated) setLoader(true)
        else {
            // Fetch the reminder again only if it is the profile-completion type and the in-memory
            // completion rate differs from the one stored by AccountDao. For example, 60 in memory
            // against 80 stored gives equals false, so != true holds and the reminder is fetched.
            // A null on either side also triggers it.
            if (homeViewModel.home.value?.reminder?.reminder?.value?.type == Reminder.ReminderType.PROFILE_COMPLETION &&
                    homeViewModel.home.value?.account?.account?.value?.completionRate?.equals(AccountDao.get()?.completionRate) != true) {
                homeViewModel.home.value?.reminder?.getReminderModel()
            }
            // Later calls (not from view creation) refresh the account with all four flags true
            // and the trigger action.
            homeViewModel.home.value?.account?.getAccount(true, true, true, true, action = GET_ACCOUNT_TRIGGER)
        }
    }

    fun handleResultActionFromSuccess(result: ResultState) {

        when (result.action) {
            GET_ACCOUNT_TRIGGER -> {
                updateToolbarCounters(MetaNotificationDao.get())
                setVisibility()
                RenewHelper.needCheckAccountSubscriptionRenew(mActivity)

                // Products still null means this is the first account result, so the initial data
                // is loaded now that the account is known.
                if (homeViewModel.home.value?.products == null) homeViewModel.initDataAfterGetAccount()

                homeViewModel.home.value?.account?.account?.value?.let { account ->

                    if (sendingConfirmationEventNeeded) {

                        // Map stored in preferences from account id string to picture id.
                        val galleryList : HashMap<String, String>? = SharedPreferencesHelper.getHashMap("Pref_Account_Confirmation")

                        // Once confirmed, the stored picture id for this account is sent once,
                        // then removed and the map saved. The flag is cleared even when no entry
                        // exists, so the lookup is not repeated.
                        if (account.isConfirmed) {
                            galleryList?.let {
                                it[account.id.toString()]?.let { pictureId ->
                                    EventsHelper.sendConfirmationEvent(account.sex, pictureId)

                                    it.remove(account.id.toString())
                                    SharedPreferencesHelper.saveHashMap("Pref_Account_Confirmation", it)
                                }
                            }
                            sendingConfirmationEventNeeded = false
                        }
                    }

                    // Terms are requested only when no dialog is open and the account asks for
                    // them.
                    if (!isShowingTerms && account.needDisplayCgu)
                        homeViewModel.getLegalTerms()
                } ?: Unit
            }
            GET_USERS, GET_USERS_BY_SEARCH_MAGIC, GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO -> {
                stopLoaders()
                // For a spoken search, the success message including the query is read aloud.
                if (result.action == GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO) {
                    homeViewModel.query?.let {
                        bind.searchBar.ttsPlay(AumApp.getString(R.string.search_audio_tts_success, it))
                    }
                }
                // An empty or missing result list shows the no-results message through setError.
                if (homeViewModel.home.value?.products?.list.isNullOrEmpty()) setError(errorText = AumApp.getString(R.string.no_results_search))
            }
            GET_MORE_USERS -> {
                bind.list.scrollOnLoadMore()
                stopLoaders()
            }
            GET_LEGAL_TERMS -> {
                // Opens the dialog only if none is shown. Accepting calls acceptLegalTerms, and
                // the second callback clears the flag.
                if (!isShowingTerms) {
                    homeViewModel.home.value?.legalTerms?.legalTerms_2?.value?.let { terms ->
                        isShowingTerms = true
                        LegalTerms.showTerms(mActivity, terms, { homeViewModel.acceptLegalTerms() }, { isShowingTerms = false })
                    } ?: Unit
                }
            }
            POST_LEGAL_TERMS -> {
                // Clear the flag in memory and persist the account, so the next account refresh
                // does not request the terms again.
                homeViewModel.home.value?.account?.account?.value?.needDisplayCgu = false
                AccountDao.update(homeViewModel.home.value?.account?.account?.value)
            }
            else -> Unit
        }
    }

    //region BUTTONS MANAGEMENT
    override fun initOnClickListeners() {

        // While dev mode is visible, this button opens the dev settings instead of the visits
        // screen.
        bind.homeVisit.setOnClickListener {
            // Shows the dev settings instead of the visits when dev mode is visible

            if (!DevSettingsToolsHelper.devVisible) mActivity.toVisits() else setDevSettings()
        }

        bind.homeCharm.setOnClickListener { mActivity.toCharms() }

        bind.confirmAccount.setOnClickListener { mActivity.toMinorFrag("Minor_ConfirmAccount") }

        bind.homeMagicmodeIcon.setOnClickListener {
            MagicModeHelper.setActionOnClick(mActivity)
        }

        bind.homeBoostIcon.setOnClickListener {
            // Runs in a main-thread coroutine so it can wait: an open keyboard is closed, then 100
            // ms pass before the boost flow starts.
            CoroutineScope(Dispatchers.Main).launch {
                if (KeyboardHelper.isKeyboardOpen(mActivity)) {
                    KeyboardHelper.closeKeyboard(bind.searchBar)
                    delay(100)
                }
                // The boost flow runs only when blockButton("BOOST") returns true.
                if (ActionLimiterHelper.blockButton("BOOST")) {
                    // When the subscription cannot boost, or the account is missing, the account
                    // is refreshed before the boost action.
                    if (homeViewModel.home.value?.account?.account?.value?.subscription?.canBoost() != true)
                        homeViewModel.home.value?.account?.getAccount(true, true, true, true)
                    BoostHelper.setActionOnClick(mActivity, TrackerHelper.BuySourceValue.BOOST_ICON, this@HomeFragment)
                    BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.BOOST_CLICK, homeViewModel.home.value?.account?.account?.value)
                }
            }
        }
        bind.searchSettingButton.setOnClickListener {
            openSearchSettingBSD()
        }
        bind.toolbarLogo.setOnClickListener {
            DevSettingsToolsHelper.devClick()
        }
    }
    //endregion

    override fun initOtherListeners() {

        // Pull-to-refresh reloads the account (five flags true, trigger action) and the products
        // with both flags true.
        bind.pullToRefresh.setOnRefreshListener {

            KeyboardHelper.closeKeyboard(bind.searchBar)
            homeViewModel.home.value?.account?.getAccount(true, true, true, true, true, GET_ACCOUNT_TRIGGER)
            homeViewModel.getProductsByCurrentSearchType(true, true)
        }

        bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Closes the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (KeyboardHelper.isKeyboardOpen(mActivity)) {
                        KeyboardHelper.closeKeyboard(bind.searchBar)
                    }
                }
            }
        })
    }

    /**
     * Building SearchSettingBSD is the entire action; needLocation is only passed through.
     */
    fun openSearchSettingBSD(needLocation: Boolean = false) { SearchSettingBSD(mActivity, searchSettingsViewModel, needLocation)}

    fun updateToolbarCounters(counters: MetaNotification?) {
        // Missing counters count as 0, so their badges are hidden.
        val nbVisits = counters?.counterVisits ?: 0
        val nbCharms = counters?.counterCharms ?: 0

        if (nbVisits > 0) {
            bind.homeVisitNb.text = BadgeHelper.getCount(nbVisits)
            bind.homeVisitNb.visibility = View.VISIBLE
        }
        else bind.homeVisitNb.visibility = View.GONE

        // The charm button is shown only when sex == 1. The else branch only hides the charm
        // badge, and homeCharm keeps whatever visibility it already had.
        if (homeViewModel.home.value?.account?.account?.value?.sex == 1) {
            bind.homeCharm.visibility = View.VISIBLE
            if (nbCharms > 0) {
                bind.homeCharmNb.text = BadgeHelper.getCount(nbCharms)
                bind.homeCharmNb.visibility = View.VISIBLE
            }
            else bind.homeCharmNb.visibility = View.GONE
        } else bind.homeCharmNb.visibility = View.GONE

        // Picks the spacer between the icons. With charm visible and visits > 0 (for example 3),
        // the small spacer is shown. With charm visible and no visits, the big one is shown. When
        // charm is not visible, neither is.
        if (bind.homeCharm.visibility == View.VISIBLE) {
            if (nbVisits > 0) {
                bind.homeCounterMarginCenter.visibility = View.VISIBLE
                bind.homeCounterMarginCenterBig.visibility = View.GONE
            }
            else {
                bind.homeCounterMarginCenter.visibility = View.GONE
                bind.homeCounterMarginCenterBig.visibility = View.VISIBLE
            }
        } else {
            bind.homeCounterMarginCenter.visibility = View.GONE
            bind.homeCounterMarginCenterBig.visibility = View.GONE
        }
    }

    /**
     * Switches between the full-screen loader and the list, and always hides the error container.
     */
    private fun setLoader(load : Boolean) {
        bind.loader.visibility = if (load) View.VISIBLE else View.GONE
        bind.pullToRefresh.visibility = if (load) View.GONE else View.VISIBLE
        // Ending a load also stops the swipe spinner.
        if (!load) bind.pullToRefresh.isRefreshing = false
        bind.errorContainer.visibility = View.GONE
    }

    private fun setLoaderMore(load: Boolean) {
        bind.loaderMore.isVisible = load
        // The list is put into load-more mode only when the bottom loader starts.
        if (load) bind.list.setLoadMore()
    }

    fun stopLoaders() {
        setLoader(false)
        setLoaderMore(false)
        bind.pullToRefresh.isRefreshing = false
    }

    fun setError(errorTitle: String? = null, errorText: String? = null) {
        // When the list already has items, only a notification is shown (title preferred over
        // text) and the list stays visible. Otherwise the error container gets a new retry view,
        // whose retry reaches onError.
        if (bind.list.adapter != null && bind.list.adapter!!.itemCount > 0) {
            NotificationHelper.displayNotification(errorTitle ?: errorText)
        } else {
            bind.errorContainer.removeAllViews()
            bind.errorContainer.setBackgroundResource(R.drawable.bg_support_blurred)
            bind.errorContainer.addView(ErrorHelper.getErrorView(errorTitle, errorText, ErrorHelper.ErrorType.ERROR_TYPE_RETRY, this))
            bind.errorContainer.visibility = View.VISIBLE
            bind.pullToRefresh.visibility = View.GONE
        }
    }

    fun toTop() {
        // Beyond 10 000 px of scroll the list jumps straight to the top. Otherwise it
        // smooth-scrolls, posted so it runs after pending layout.
        if (bind.list.computeVerticalScrollOffset() > 10_000) bind.list.scrollToPosition(0)
        else bind.list.post { bind.list.smoothScrollToPosition(0) }
    }

    private fun handleAction(event: Events) {
        when (event) {
            is Events.ToTop -> toTop()
            is Events.ClickOnUser -> mActivity.toProfileOther(event.user, homeViewModel.userListType)
            is Events.ClickOnAuthorize -> mActivity.authorize(event.user, event.lottieView, event.userType)
            is Events.ClickOnCharm -> mActivity.charm(event.user, event.lottieView, event.userType)
            is Events.ClickOnThread -> mActivity.toThread(event.user?.id)
            is Events.ClickOnReminder -> event.reminder?.onClick(Reminder.ReminderOrigin.HOME)
        }
    }

    //region MAGIC SEARCH MODULE

    fun resetSearchBar() {
        bind.searchBar.resetSelection()
    }

    /**
     * Clearing the search returns to local products with no query.
     */
    override fun cleanSearchMagic() {
        homeViewModel.userListType = "localProducts"
        homeViewModel.query = null
        homeViewModel.getLocalProducts()
    }

    override fun toSearchMagic(query: String, fromAudio: Boolean, tts: TextToSpeech?) {
        // A spoken query is written into the search field, and its own action lets the observers
        // speak the result or error.
        val action = if (fromAudio) {
            bind.searchBar.bind.searchQueryText.setText(query)
            GET_USERS_BY_SEARCH_MAGIC_FROM_AUDIO
        } else {
            GET_USERS_BY_SEARCH_MAGIC
        }
        homeViewModel.userListType = "searchMagic"
        homeViewModel.query = query
        homeViewModel.getSearchMagicProducts(query, action)
    }

    override fun searchFilterButtonAnimation(expand: Boolean) {
        AnimationHelper.expandOrCollapseViewHorizontally(bind.searchSettingButton, expand, 200)
    }

    override fun setMicrophoneButtonTouchListener(
            view: View,
            event: MotionEvent
    ): Boolean = SpeechRecognizerHelper.setMicrophoneButtonTouchListener(mActivity, event, bind.searchBar.speechRecognizer, view)

    override fun errorMessageAudio(startTimeOfSpeech: Long, speechRecognizerError: Int) {

        // An error less than 1 s after speech started shows the instruction text. Otherwise
        // ERROR_CLIENT gives no message, and any other error shows the message formatted with the
        // user's pseudo. For example, an error 600 ms after the start shows the instruction.
        val errorMessage = if (System.currentTimeMillis() - startTimeOfSpeech < 1000) {
            AumApp.getString(R.string.thread_audio_instruction)
        } else {
            when (speechRecognizerError) {
                SpeechRecognizer.ERROR_CLIENT -> null
                else -> {
                    AumApp.getString(R.string.error_cyril, homeViewModel.home.value?.account?.account?.value?.user?.summary?.pseudo)
                }
            }
        }
        // Nothing is shown when the message is null.
        errorMessage?.let { SpeechRecognizerHelper.showAudioExplain(bind.searchAudioRetryExplain, bind.audioRetryExplainMessage, it) }
    }

    //endregion

    //region ERROR CLASS

    override fun onError(errorType: ErrorHelper.ErrorType) {
        // Retry fetches the account again with the trigger action, which restarts the success
        // chain.
        homeViewModel.home.value?.account?.getAccount(true, true, true, true, true, GET_ACCOUNT_TRIGGER)
    }

    //endregion

    class HomeState(val stateType: String, val query: String?)

    fun saveActualState() {
        /**
         * Only a magic search keeps its query; any other list type is saved as local products with
         * a null query.
         */
        val state = if (homeViewModel.userListType == "searchMagic")
            HomeState("searchMagic", homeViewModel.query)
        else HomeState("localProducts", null)
        homeStates.add(state)
    }

    fun restoreLastStateAndDropIt() {
        // An empty stack falls back to local products with no query.
        val state = homeStates.lastOrNull() ?: HomeState("localProducts", null)
        val actualQuery = homeViewModel.query

        homeViewModel.userListType = state.stateType
        homeViewModel.query = state.query

        // A restored query is written without the text-change notification; a null query clears
        // the field with setText.
        if (state.query != null) bind.searchBar.bind.searchQueryText.setTextWithoutNotifyTextChanged(state.query)
        else bind.searchBar.bind.searchQueryText.setText(null)

        // Products are reloaded only when the query changes. For example, current "x" and restored
        // null differ, so the list reloads with reset.
        if (actualQuery != homeViewModel.query) homeViewModel.getProductsByCurrentSearchType(reset = true)

        // Pop only after the restore, so the state just applied is removed.
        homeStates.removeLastOrNull()
    }

    fun needBackPressedOtherwiseCleanSearchQuery(): Boolean {
        // Returns false, meaning back was consumed by clearing the search text, only when the
        // fragment is added and visible, the back stack holds one fragment and a magic search is
        // active. Otherwise returns true.
        if (isAdded && isVisible && mActivity.getFragmentBackStack().fragmentBackStack.size == 1 && homeViewModel.userListType == "searchMagic") {
            bind.searchBar.cleanSearchQueryText()
            return false
        }
        return true
    }
    //region DEV SETTINGS

    private fun setDevSettings() {

        bind.devStaticIdsSpinnerContainer.visibility = View.VISIBLE
        // Debug id entries with a header entry put at index 0.
        val taggedDebugIdList = AumApp.getStringArray(R.array.debug_ids).toMutableList()
        taggedDebugIdList.add(0, "id|pseudo")

        // Choosing an entry opens magic search with the part before the first "|".
        SpinnerCustom.setSpinner(bind.devStaticIdsSpinnerContainer, bind.devStaticIdsSpinner, taggedDebugIdList, null,
            onItemSelected = { value -> mActivity.toMagicSearch(value.split("|").firstOrNull()) }
        )
        // Resetting the flag sends the next button click back to the visits screen.
        DevSettingsToolsHelper.devVisible = false
    }

    //endregion
}

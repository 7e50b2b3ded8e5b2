/*
 * Shows a list of user profiles for one of four search types: "searchAdvance", "searchGeoloc",
 * "searchCross" and "searchMagic". The active type is stored in shared preferences under
 * "Pref_Search_Filter" and doubles as the id of the Realm UserList and UtilNextUrl rows for that
 * type. init reads that type and then does one of two things: it shows the cached list through
 * setList, or it starts search or searchMagic. Those requests use getSearchCallback, which saves
 * the results to Realm and calls setList again. mSearching, written only by setLoader, stops
 * onResume, onHiddenChanged and cleanSearch from starting init while a request is in flight. The
 * speech recognizer and text-to-speech engine are built in onResume and released in onStop, so
 * every resume makes fresh instances.
 */
package com.zenneto.ui.fragment.logged.menu

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.SearchFragmentBinding
import com.zenneto.datamvvm.userlist.UserList
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.extension.StringExtension
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.ListHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.listener.FeatureHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.realm.RealmListHelper
import com.zenneto.helper.search.SpeechRecognizerHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.Ad_Base
import com.zenneto.ui.adapter.recyclerview.Ad_User
import com.zenneto.ui.fragment.base.F_Base
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's action listener and as the error view's listener; onError is the only path
 * by which a retry button in the error view reloads the list.
 */
@Suppress("TooManyFunctions")
class SearchFragment : F_Base(), Ad_Base.BaseAdapterActionListener, ErrorHelper.OnErrorActionListener {

    /**
     * Assigned in onCreateView; any view access before that throws, because the property is
     * lateinit.
     */
    lateinit var bind : SearchFragmentBinding
    /**
     * Holds the first Account row read through RealmHelper, or null when there is none; it is
     * re-read on view creation and whenever the fragment is shown again, and feeds the module
     * checks and the voice error text.
     */
    private var mAccount : Account? = null
    /**
     * Cast from the host activity in onViewCreated; a host that is not Ac_Logged makes that cast
     * throw.
     */
    private lateinit var mActivity : Ac_Logged
    /**
     * While null, the next setList builds a new adapter with flags taken from the current type;
     * cleanSearch nulls it so that a type change never reuses an adapter built for another type.
     */
    private var mAdapter : Ad_User? = null
    /**
     * Passed to RealmListHelper.saveUsersOnRealm on a successful response; it is set true before a
     * fresh search and cleared after the first success, so later load-more pages pass false.
     */
    private var mFirstGet : Boolean = false
    /**
     * True while the full-screen loader is showing; it blocks the automatic init calls so that a
     * second request does not start.
     */
    private var mSearching : Boolean = false
    /**
     * The current search type; it is re-read from preferences by init and setTitle, so the stored
     * value wins over any in-memory change that was not saved first.
     */
    private var mSearchType : String = "searchAdvance"
    /**
     * The last non-magic type chosen through cleanSearch; clearing the query text returns to it,
     * and null falls back to "searchAdvance".
     */
    private var oldSearchType : String? = null
    /**
     * The four offsets are vertical scroll positions in pixels, one per search type; they are
     * written by the listener added in setList and replayed with scrollBy when restoreScroll is
     * true.
     */
    private var saveScrollAdvance : Int = 0
    private var saveScrollCross : Int = 0
    private var saveScrollGeoloc : Int = 0
    private var saveScrollMagic : Int = 0
    /**
     * Kept so that setList can remove the previous offset-saving listener before it adds a new
     * one; otherwise each adapter rebuild would stack another listener.
     */
    private var mScrollListener : RecyclerView.OnScrollListener? = null

    private var speechRecognizer : SpeechRecognizer? = null
    /**
     * A pending query handed over by newInstance; init consumes it once and then sets it to null.
     */
    private var magicQuery : String? = null
    private var magicQueryFromAudio : Boolean = false
    private var tts : TextToSpeech? = null

    /**
     * Set true only after the engine reports SUCCESS and accepts the default locale; every speak
     * call checks it, and onStop resets it.
     */
    private var ttsReady = false

    /**
     * True only when the preference is on and both stored coordinates are non-zero: for example,
     * the preference on with 48.85 and 2.35 stored gives true, but either coordinate at 0f gives
     * false. When it is true, getSharedFilter drops the place filters and search sends the device
     * location instead.
     */
    val filterByNearMe: Boolean
        get() {
            val filterByNearMe = sharedPref.getBoolean("Pref_No_Filter_Geoloc", false)
            val latitude = sharedPref.getFloat("Pref_Location_Latitude", 0f)
            val longitude = sharedPref.getFloat("Pref_Location_Longitude", 0f)
            return filterByNearMe && latitude != 0f && longitude != 0f
        }

    /**
     * The prefix text shown before a typed magic query, chosen by the account's sex preference;
     * searchMagic prepends it, and the editor action strips it off again.
     */
    val magicSearchPlaceholder: String?
        get() = AumApp.getString(if (PreferencesAccountHelper.userSexIsBoy(sharedPref)) R.string.find_me_boy else R.string.find_me_girl)


    //////////
    //
    // LIFECYCLE
    //
    //////////

    companion object {

        // When a query extra is present, writes "searchMagic" as the current type through the
        // application context, so the first init after attachment already runs a magic search.
        fun newInstance(magicQuery: Bundle?) : SearchFragment {
            val fragment = SearchFragment()
            magicQuery?.let {
                fragment.magicQuery = it.getString("EXTRA_MAGIC_QUERY")
                fragment.magicQueryFromAudio = it.getBoolean("EXTRA_FROM_AUDIO")
                if (fragment.magicQuery != null) {
                    AumApp.getContext()
                        .getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)
                        .edit().putString("Pref_Search_Filter", "searchMagic").apply()
                }
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = SearchFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden loads nothing here; onHiddenChanged(false) performs the load
        // once it is shown.
        if (isHidden) return

        mAccount = RealmHelper.copyFromRealmNullable(mActivity.getRealm(), mActivity.getRealm().where(Account::class.java).findFirst())

        initTextToSpeech()
        // The first load shows the full-screen loader; later automatic calls keep the list visible
        // while they fetch.
        init(showLoader = true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mAccount = RealmHelper.copyFromRealmNullable(mActivity.getRealm(), mActivity.getRealm().where(Account::class.java).findFirst())

            // Reloads only when no request is running; init prefers the cached list, so showing
            // the fragment again does not refetch unless the cache is empty.
            if (!mSearching) init()
        } else KeyboardHelper.closeKeyboard(activity, bind.searchQueryText)
    }

    @Suppress("LongMethod")
    @SuppressLint("ClickableViewAccessibility")
    override fun initOtherListeners() {

        // Pull-to-refresh bypasses the Realm cache through forceRemote.
        bind.pullToRefresh.setOnRefreshListener { init(forceRemote = true) }

        bind.searchQueryText.setOnEditorActionListener { v, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // Uses the text after the placeholder, as returned by getLastPieceOfSplitString,
                // and falls back to the whole field text when that returns null; an empty result
                // closes the keyboard without searching.
                val query = StringExtension.getLastPieceOfSplitString(v.text.toString(), magicSearchPlaceholder!!) ?: v.text.toString()
                if (query.isNotEmpty()) searchMagic(query)
                KeyboardHelper.closeKeyboard(mActivity, bind.searchQueryText)
                // Returning true consumes the Done action; other actions return false so that
                // default handling still runs.
                true

            } else false
        }

        bind.searchQueryText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {/* Do nothing */}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clean button must change before setAudioSearchVisibility runs, because that
                // method reads the clean button's visibility; text equal to the bare placeholder
                // counts as empty.
                if (s.toString().isNotEmpty() && s.toString() != magicSearchPlaceholder) {
                    bind.searchQueryTextClean.visibility = View.VISIBLE
                    setAudioSearchVisibility(false)
                } else {
                    bind.searchQueryTextClean.visibility = View.GONE
                    setAudioSearchVisibility(true)
                }
            }

            override fun afterTextChanged(s: Editable) {/* Do nothing */}
        })

        // Closes the keyboard as soon as the user starts dragging the list.
        bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (KeyboardHelper.isKeyboardOpen(mActivity)) {
                        KeyboardHelper.closeKeyboard(mActivity, bind.searchQueryText)
                    }
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initOnClickListeners() {

        bind.searchQueryTextClean.setOnClickListener {
            bind.searchQueryText.text = null
            KeyboardHelper.closeKeyboard(mActivity, bind.searchQueryText)
            // Clearing the query leaves magic mode for the last non-magic type.
            cleanSearch(oldSearchType ?: "searchAdvance")
        }
        // Tapping the tab that is already active does nothing, so it neither reloads nor resets
        // the scroll.
        bind.searchSearch.setOnClickListener { if (mSearchType != "searchAdvance") cleanSearch("searchAdvance") }
        bind.searchGeoloc.setOnClickListener { if (mSearchType != "searchGeoloc") cleanSearch("searchGeoloc") }
        bind.searchCross.setOnClickListener { if (mSearchType != "searchCross") cleanSearch("searchCross") }

        // speechRecognizer is null between onStop and onResume; the helper receives whatever value
        // is current.
        bind.searchAudioBtn.setOnTouchListener { v, motionEvent -> SpeechRecognizerHelper.setMicrophoneButtonTouchListener(mActivity, motionEvent, speechRecognizer, v) }
    }

    override fun onResume() {

        super.onResume()
        // onStop destroys and nulls the recognizer, so one is rebuilt on each resume.
        if (speechRecognizer == null) {

            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(AumApp.getContext())
            // The first callback runs a magic search from the final voice result, flagged as audio
            // so that the answer is spoken; the second shows partial text without firing the
            // TextWatcher; the third explains failures.
            speechRecognizer?.setRecognitionListener(SpeechRecognizerHelper.getRecognitionListener(
                speechRecognizer!!,
                { result -> searchMagic(StringExtension.capitalize(result), true) },
                { result -> if (result.isNotEmpty()) bind.searchQueryText.setTextWithoutNotifyTextChanged(result) },
                { duration, errorCode ->
                    // Explain to the user why the recording gave nothing
                    val errorText = when {
                        // duration is compared as a start timestamp: if recording began 600 ms
                        // ago, the difference is below 1000 and the short-recording instruction is
                        // shown; ERROR_CLIENT alone shows nothing.
                        System.currentTimeMillis() - duration < 1000 -> AumApp.getString(R.string.thread_audio_instruction)
                        errorCode != SpeechRecognizer.ERROR_CLIENT -> AumApp.getString(R.string.error_cyril, mAccount?.user?.summary?.pseudo)
                        else -> null
                    }
                    if (errorText != null) SpeechRecognizerHelper.showAudioExplain(bind.audioRetryExplain, bind.audioRetryExplainMessage, errorText)
                }))
        }

        // Rebuilds the text-to-speech engine, because onStop shuts it down.
        initTextToSpeech()

        // A hidden fragment does not fetch; a running request is not duplicated.
        if (isVisible && !mSearching) init()
    }

    override fun onStop() {
        super.onStop()

        // Both engines are released and nulled here, so no instance outlives the stopped state.
        SpeechRecognizerHelper.destroySpeechRecognizer(speechRecognizer)
        speechRecognizer = null

        tts?.stop()
        tts?.shutdown()
        tts = null
        ttsReady = false
    }


    //////////
    //
    // TOOLBAR
    //
    //////////

    override fun setToolbar() {

        // The toolbar's own title is cleared, because the type title is written to bind.title by
        // setTitle.
        bind.toolbar.title = null
        setTitle()
        updateMenu()
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    /**
     * Rebuilds the menu on each call; the filter entry shows only for "searchAdvance", the one
     * type that reads the stored filters.
     */
    fun updateMenu() {

        bind.toolbar.menu.clear()
        bind.toolbar.inflateMenu(R.menu.menu_search)
        bind.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_filter) mActivity.toSearchFilter()
            true
        }
        bind.toolbar.menu.findItem(R.id.menu_filter).isVisible = mSearchType == "searchAdvance"
    }

    fun setTitle() {

        // Re-reads the stored type, so cleanSearch has to save the new type before it calls this
        // method, or the old type would come back.
        mSearchType = sharedPref.getString("Pref_Search_Filter", "searchAdvance") ?: "searchAdvance"
        setSearchFilterLayout(mSearchType)
        bind.title.text = ListHelper.getTitle(mSearchType)
    }


    //////////
    //
    // GET\SET
    //
    //////////

    fun getSharedFilter(): HashMap<String, Any> {

        // Prefix shared by every filter preference key; it is cut off to form the API parameter
        // name.
        val keyTag = "Pref_SearchFilter_v1_"
        val map = HashMap<String, Any>()

        for ((key, value) in sharedPref.all) {
            // When filterByNearMe is true, the country, region, subregion and city keys are
            // skipped, so the place filters do not conflict with the coordinates added in search.
            if (key.startsWith(keyTag) &&
                (!filterByNearMe || (key != "Pref_SearchFilter_v1_country" && key != "Pref_SearchFilter_v1_region" && key != "Pref_SearchFilter_v1_subregion" && key != "Pref_SearchFilter_v1_city"))) {

                if (key.contains("_Min")) {

                    // "Pref_SearchFilter_v1_age_Min" holding 25 becomes "age[min]" holding "25";
                    // _Max keys work the same way.
                    val subKey = key.substring(keyTag.length, key.indexOf("_Min"))
                    map["$subKey[min]"] = value.toString()
                } else if (key.contains("_Max")) {

                    val subKey = key.substring(keyTag.length, key.indexOf("_Max"))
                    map["$subKey[max]"] = value.toString()
                } else {

                    if (value.toString().contains("|")) {
                        // The element before the first pipe is dropped: "x|a|b" gives "key[0]"="a"
                        // and "key[1]"="b", "x|a" gives key="a", and "x|" splits to ["x"] and adds
                        // nothing.
                        val splitValue = value.toString().split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (splitValue.isNotEmpty()) {
                            val valueArray = splitValue.copyOfRange(1, splitValue.size)

                            if (valueArray.size == 1) map[key.substring(keyTag.length)] = valueArray[0]
                            else if (valueArray.size > 1) valueArray.forEachIndexed { index, data -> map[key.substring(keyTag.length) + "[" + index + "]"] = data }
                        }
                    } else if (value.toString().isNotEmpty()) map[key.substring(keyTag.length)] = value.toString()
                }
            }
        }
        return map
    }

    /**
     * requestType captures the type at creation, so a success arriving after the user switches
     * type is ignored and cannot overwrite the new list; errors are still shown whatever the type.
     */
    fun getSearchCallback(fromMagicAudio: Boolean = false): BaseCallback<ApiReturn> {
        val requestType = mSearchType
        return BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {

                // Every response, whether success or error, hides both loaders and stops the
                // refresh spinner first.
                setLoader(false)
                setLoaderMore(false)
                bind.pullToRefresh.isRefreshing = false

                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> if (requestType == mSearchType) {
                        RealmListHelper.saveUsersOnRealm(mActivity, response, mSearchType, mFirstGet)
                        mFirstGet = false
                        setList(fromAudio = fromMagicAudio)
                    }
                    "callbackError" -> {
                        // Magic errors use the alternate message slot and are spoken when the
                        // search came from voice; other types get a retry error.
                        if (mSearchType == "searchMagic") setErrorWithString(alternateMessage = APIError.getErrorMessage(response), speak = fromMagicAudio)
                        else setErrorWithString(APIError.getErrorMessage(response), type = "errorTypeRetry")
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {

                setLoader(false)
                setLoaderMore(false)
                bind.pullToRefresh.isRefreshing = false

                // On a network failure with users already cached for this type, the list stays on
                // screen and only a message appears; with no cached users, a full retry error
                // replaces the list.
                val userList = mActivity.getRealm().where(UserList::class.java).equalTo("id", mSearchType).findFirst()
                if (userList != null && userList.users.size != 0) {
                    APIError.showFailureMessage(t)
                } else setErrorWithString(APIError.getFailureMessage(t), type = "errorTypeRetry")
            }
        })
    }

    fun setList(restoreScroll: Boolean = false, fromAudio: Boolean = false) {

        // The UserList row whose id equals the type holds the accumulated results; a missing or
        // empty row leads to the no-results retry error.
        val userList = mActivity.getRealm().where(UserList::class.java).equalTo("id", mSearchType).findFirst()
        if (userList != null && !userList.users.isEmpty()) {
            // The adapter receives a list made by RealmHelper.copyFromRealm rather than the live
            // Realm list.
            val usersCopy = RealmHelper.copyFromRealm(mActivity.getRealm(), userList.users)

            bind.errorContainer.visibility = View.GONE
            bind.pullToRefresh.visibility = View.VISIBLE

            // CREATE ADAPTER
            if (mAdapter == null) {

                // The adapter's flags are fixed at creation from the current type, which is why
                // cleanSearch nulls the adapter.
                mAdapter = Ad_User(PreferencesAccountHelper.userSexIsBoy(sharedPref), mSearchType == "searchGeoloc", mSearchType == "searchCross", mSearchType, FeatureHelper(mActivity), this)
                bind.list.adapter = mAdapter

                // SAVE SCROLL POSITION
                mScrollListener?.let { bind.list.removeOnScrollListener(it) }
                bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        when (mSearchType) {
                            "searchCross" -> saveScrollCross = bind.list.computeVerticalScrollOffset()
                            "searchMagic" -> saveScrollMagic = bind.list.computeVerticalScrollOffset()
                            "searchGeoloc" -> saveScrollGeoloc = bind.list.computeVerticalScrollOffset()
                            "searchAdvance" -> saveScrollAdvance = bind.list.computeVerticalScrollOffset()
                        }
                    }
                }.also { mScrollListener = it })
            }

            // Runs for both new adapters and load-more pages, replacing the adapter's data with
            // the full list for this type.
            mAdapter?.updateData(usersCopy)

            // SET STATE
            if (restoreScroll) {
                // Replays the saved offset for the type; for example, saveScrollGeoloc at 1200
                // scrolls 1200 px down.
                when (mSearchType) {
                    "searchCross" -> bind.list.scrollBy(0, saveScrollCross)
                    "searchMagic" -> bind.list.scrollBy(0, saveScrollMagic)
                    "searchGeoloc" -> bind.list.scrollBy(0, saveScrollGeoloc)
                    "searchAdvance" -> bind.list.scrollBy(0, saveScrollAdvance)
                }
            }
            bind.list.scrollOnLoadMore()

            // Speaks a success message only for voice-started magic searches once the engine is
            // ready; QUEUE_FLUSH interrupts any speech still playing.
            if (mSearchType == "searchMagic" && fromAudio && ttsReady)
                tts?.speak(AumApp.getString(R.string.search_audio_tts_success, bind.searchQueryText.text), TextToSpeech.QUEUE_FLUSH, null, "")
        } else setErrorWithId(messageRsc = R.string.no_results_search, type = "errorTypeRetry")
    }

    /**
     * Does nothing if an engine exists; ttsReady becomes true only later, inside the asynchronous
     * init callback, so speech requested before that is skipped.
     */
    fun initTextToSpeech() {
        if (tts == null) {
            val context = mActivity.applicationContext
            tts = TextToSpeech(context) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    val result = tts?.setLanguage(Locale.getDefault())

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        LogHelper.e("TTS", "The Language not supported!")
                    } else {
                        ttsReady = true
                    }
                }
            }
        }
    }


    //////////
    //
    // SHOW\HIDE
    //
    //////////

    override fun loadMore() {

        // The next page URL is stored in Realm under the type; no row or a null URL means nothing
        // more is loaded.
        val nextUrl = mActivity.getRealm().where(UtilNextUrl::class.java).equalTo("id", mSearchType).findFirst()
        if (nextUrl?.nextUrl != null) {
            setLoaderMore(true)
            bind.list.setLoadMore()
            // The callback is built without the audio flag, so later pages are never spoken.
            ApiCall.getNext(nextUrl.nextUrl, getSearchCallback())
        }
    }

    fun setVisibility() {

        // Cross and the query bar each depend on a module flag; showing the query bar also shows
        // the microphone and starts the text animation.
        bind.searchCross.visibility = if (ApplicationModuleHelper.isModuleCrossEnable()) View.VISIBLE else View.GONE

        bind.searchQuery.visibility = if (ApplicationModuleHelper.isModuleLoopEnable(mAccount)) {
            setAudioSearchVisibility(true)
            bind.searchQueryText.animateText()
            View.VISIBLE
        } else View.GONE
    }

    fun setAudioSearchVisibility(audioSearchBtnIsVisible: Boolean) {
        // The microphone shows only when its module is on, the caller allows it and the clean
        // button is hidden.
        bind.searchAudioBtn.visibility = if (ApplicationModuleHelper.isModuleCyrilEnable(mAccount) && audioSearchBtnIsVisible && bind.searchQueryTextClean.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    fun search() {

        // CHECK LOCATION PERMISSION
        val fineLocationPermission = ContextCompat.checkSelfPermission(AumApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseLocationPermission = ContextCompat.checkSelfPermission(AumApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Both fine and coarse location must be granted.
        val hasLocationPermission = fineLocationPermission && coarseLocationPermission

        when (mSearchType) {

            "searchAdvance" -> {
                val filterMap = getSharedFilter()
                if (filterByNearMe) {
                    val currentLocation = LocationHelper.getLocation()
                    if (currentLocation != null) {
                        filterMap["geo[lat]"] = currentLocation.latitude
                        filterMap["geo[lng]"] = currentLocation.longitude
                    }
                    // The third argument is true whenever near-me is on, even when getLocation
                    // returned null and no coordinates were added.
                    ApiCall.searchAdvance(filterMap, getSearchCallback(), true)
                } else ApiCall.searchAdvance(filterMap, getSearchCallback())
            }

            "searchGeoloc" ->
                if (hasLocationPermission) ApiCall.searchGeoloc(getSearchCallback())
                else { setLoader(false); setErrorWithId(messageRsc = R.string.permission_geo) }

            "searchCross" ->
                if (hasLocationPermission) ApiCall.searchCross(getSearchCallback())
                else { setLoader(false); setErrorWithId(messageRsc = R.string.permission_geo) }

            else -> bind.pullToRefresh.isRefreshing = false
        }
    }

    fun searchMagic(filter: String?, fromAudio: Boolean = false) {
        // Typed queries are shown behind the placeholder, while voice queries are shown bare.
        bind.searchQueryText.setTextWithoutNotifyTextChanged((if (fromAudio) "" else magicSearchPlaceholder) + filter)
        bind.searchQueryText.setSelectionToTheEnd()
        // A null or empty filter only updates the field; it changes neither the type nor the list.
        if (!filter.isNullOrEmpty()) {
            // Switches to magic mode and drops the adapter; cleanSearch starts no load for magic,
            // so the request below is the only one.
            cleanSearch("searchMagic")
            mFirstGet = true
            setLoader(true)
            ApiCall.searchMagic(filter, getSearchCallback(fromAudio))
        }
    }

    fun cleanSearch(newSearchType: String) {

        // Magic is never stored as the fallback type.
        if (newSearchType != "searchMagic") oldSearchType = newSearchType

        sharedPref.edit().putString("Pref_Search_Filter", newSearchType).apply()

        mSearchType = newSearchType
        updateMenu()
        setTitle()

        mAdapter = null

        when (mSearchType) {

            "searchGeoloc", "searchCross" -> {
                // CHECK LOCATION PERMISSION
                val fineLocationPermission = ContextCompat.checkSelfPermission(AumApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val coarseLocationPermission = ContextCompat.checkSelfPermission(AumApp.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val hasLocationPermission = fineLocationPermission && coarseLocationPermission

                // With permission, asks the activity for a location if it is not ready; without
                // it, shows the permission error and the explanation using request code 101.
                if (hasLocationPermission) {
                    if (!mActivity.getGeolocReady()) mActivity.location()
                } else {
                    setErrorWithId(messageRsc = R.string.permission_geo)
                    PermissionHelper.permissionExplanation(mActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 101)
                }

                // Loads only when no request is running and the activity reports the location as
                // ready; otherwise this method starts no load.
                if (!mSearching) {
                    if (mActivity.getGeolocReady()) init(showLoader = true, restoreScroll = true)
                }
            }

            "searchMagic" -> {}

            else -> init(showLoader = true, restoreScroll = true)
        }
    }

    fun setSearchFilterLayout(search: String) {

        bind.searchSearch.isSelected = false
        bind.searchGeoloc.isSelected = false
        bind.searchCross.isSelected = false
        // Defaults to true, so every type except magic clears the query text and shows it dimmed.
        var clean = true
        bind.searchQueryText.setTextColor(AumApp.getColor(R.color.white_translucent60))
        when (search) {

            "searchAdvance" -> {
                bind.searchSearch.isSelected = true
            }

            "searchGeoloc" -> {
                clean = true
                bind.searchGeoloc.isSelected = true
            }

            "searchCross" -> {
                clean = true
                bind.searchCross.isSelected = true
            }

            "searchMagic" -> {
                clean = false
                bind.searchQueryText.setTextColor(AumApp.getColor(R.color.white))
            }
        }

        if (clean) bind.searchQueryText.text = null // clear search text on filter change
    }

    fun toTop() {
        // Beyond 10000 px the list jumps straight to the top instead of animating through every
        // row.
        if (bind.list.computeVerticalScrollOffset() > 10000) bind.list.scrollToPosition(0)
        else bind.list.smoothScrollToPosition(0)
    }

    /**
     * The parameter shadows the field; showing the loader hides both the list and the error
     * container, and hiding it shows both, so setList or setError must then settle which one stays
     * visible.
     */
    fun setLoader(mSearching: Boolean) {
        this.mSearching = mSearching
        bind.pullToRefresh.visibility = if (mSearching) View.GONE else View.VISIBLE
        bind.errorContainer.visibility = if (mSearching) View.GONE else View.VISIBLE
        bind.loader.visibility = if (mSearching) View.VISIBLE else View.GONE
    }

    fun setLoaderMore(visible: Boolean) {
        bind.loaderMore.visibility = if (visible) View.VISIBLE else View.GONE
    }


    ///////////
    //
    // INIT
    //
    //////////

    fun init(forceRemote: Boolean = false, showLoader: Boolean = false, restoreScroll: Boolean = false) {

        setVisibility()

        bind.errorContainer.visibility = View.GONE
        bind.pullToRefresh.visibility = View.VISIBLE

        // The stored type is read on every init, so a type written by newInstance or cleanSearch
        // takes effect here.
        mSearchType = sharedPref.getString("Pref_Search_Filter", "searchAdvance") ?: "searchAdvance"

        val users = mActivity.getRealm().where(UserList::class.java).equalTo("id", mSearchType).findFirst()?.users
        // Fetches when the cache is empty, a refresh is forced or a magic query is pending; the
        // pending query is cleared after use so that it runs only once.
        if (users.isNullOrEmpty() || forceRemote || magicQuery != null) {

            if (magicQuery != null) {
                searchMagic(magicQuery, magicQueryFromAudio)
                magicQuery = null
            } else {
                bind.pullToRefresh.visibility = View.VISIBLE
                mFirstGet = true
                setLoader(showLoader)
                search()
            }
        } else {
            // Showing the cached list marks the next success as a non-first fetch.
            mFirstGet = false
            setList(restoreScroll)
        }
    }

    /**
     * Replaces any previous error view; speech uses message, or alternateMessage when message is
     * null.
     */
    fun setErrorWithString(message: String? = null, alternateMessage: String? = null, type: String? = null, speak: Boolean = false) {
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(ErrorHelper.getErrorView(message, alternateMessage, type, this))
        setError()
        if (speak && ttsReady) tts?.speak(message ?: alternateMessage, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    fun setErrorWithId(titleRsc: Int? = null, messageRsc: Int? = null, type: String? = null) {
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(ErrorHelper.getErrorView(titleRsc, messageRsc, type, this))
        setError()
    }

    /**
     * Shows the error container and hides the list, loader and spinner; mSearching is left
     * unchanged here.
     */
    fun setError() {
        bind.errorContainer.visibility = View.VISIBLE
        bind.pullToRefresh.visibility = View.GONE
        bind.loader.visibility = View.GONE
        bind.pullToRefresh.isRefreshing = false
    }

    override fun onError(type: String) {
        // Only the retry type reacts, forcing a remote reload with the full loader.
        if (type == "errorTypeRetry") init(forceRemote = true, showLoader = true)
    }
}

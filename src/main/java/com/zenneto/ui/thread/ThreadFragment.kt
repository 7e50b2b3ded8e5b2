/*
 * Shows one conversation with another user. It fetches the conversation's messages from the API,
 * merges them into the stored Thread through ThreadDao, shows them in a reversed RecyclerView, and
 * sends text or recorded audio through message drafts. Each network callback built here ends by
 * persisting data and then calling updateLayout, which works out whether sending is allowed,
 * resubmits the list and rebuilds the toolbar menu. mThread is only a snapshot that most methods
 * re-read from ThreadDao before use. A polling coroutine started by setTimer refreshes messages
 * every minute until shouldBackgroundRun is cleared, and hide, pause and destroy all stop any
 * audio recording or playback.
 */
package com.zenneto.ui.thread

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.data.thread.Thread
import com.zenneto.data.thread.ThreadDao
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.data.thread.messages.ThreadMessageDao
import com.zenneto.data.thread.messages.ThreadMessageDraft
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.data.util.ratingCondition.RatingConditionDao
import com.zenneto.databinding.ThreadFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.StringExtension.countChar
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.extension.getStatus
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.PushNotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.report.ReportHelper
import com.zenneto.helper.thread.SendingThreadHelper
import com.zenneto.helper.thread.ThreadHelper
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.helper.thread.audio.AudioRecorderHelper
import com.zenneto.helper.thread.audio.AudioRecorderUIHelper
import com.zenneto.helper.thread.audio.ThreadMessageFileHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.SourceType
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.base.dialog.OkDialog
import com.zenneto.ui.thread.message.ThreadMessageAdapter
import com.zenneto.ui.thread.message.ThreadMessageSpecialAdapter
import com.zenneto.util.ui.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * failMessage and featureAuth answer row actions coming from the message adapter, and onError
 * answers the button of every error view by reloading with a forced refresh.
 */
class ThreadFragment : BaseFragment(), ThreadMessageAdapter.OnActionListener, ErrorHelper.OnErrorActionListener {

    companion object {

        /**
         * With a null bundle nothing is set, so idUser stays -1 and init ends in the "need select"
         * error instead of fetching.
         */
        fun newInstance(bundle: Bundle?): ThreadFragment {

            val fragment = ThreadFragment()

            bundle?.apply {
                // "ID" carries the other user's id as a string; "FORCE_REFRESH" defaults to false
                // when absent.
                fragment.mIdUser = getString("ID")
                fragment.mForceRefresh = getBoolean("FORCE_REFRESH")
            }

            return fragment
        }
    }

    /* ****************************************************************************************** */
    // region > Attributes
    /* ****************************************************************************************** */

    private lateinit var mActivity: LoggedActivity

    /**
     * Restored from saved state in onViewCreated so a recreated fragment keeps showing the same
     * conversation.
     */
    private var mIdUser: String? = null

    /**
     * Passed to init each time the fragment is set up or shown again; true makes init fetch from
     * the API even when cached messages exist and the thread is already read.
     */
    var mForceRefresh = false

    /**
     * Cached copy only; initLayout, updateMenu, onHiddenChanged and sendingMessageDraftProcedure
     * re-read it from ThreadDao, so callers should not assume it matches the store.
     */
    private var mThread: Thread? = null

    private var mAccount: Account? = null

    private var mAdapterThreadMessage: ThreadMessageAdapter? = null

    private var mAdapterThreadMessageSpecial: ThreadMessageSpecialAdapter? = null

    /**
     * Index of the oldest loaded row, taken by loadMore before a page request; the next list
     * commit re-binds that row. Example: with 30 rows loaded it holds 29.
     */
    private var mNeedRefreshItemPos: Int = 0

    /**
     * Set when the API answered NEED_SUB; when the fragment is shown again it is recomputed from
     * the account's subscription, and while it stays true init is skipped.
     */
    private var mNeedAbo = false

    /**
     * True while a background or resume refresh should announce new messages; the thread callback
     * then keeps the stored nextUrl so paging continues from the old cursor, and updateList either
     * scrolls down or shows the pop-up.
     */
    private var mNotifyNewMessage = false

    /**
     * Built once in initCallbacks and reused by every authorization fetch, so initCallbacks must
     * run before updateMenuAudioAuthorization or postThreadCallback can fetch authorizations.
     */
    private lateinit var getAuthorizationsCallback: BaseCallback<ApiReturn>

    /**
     * -1 is the "no conversation selected" value checked throughout; a non-numeric id string makes
     * toLong throw.
     */
    val idUser: Long
        get() = if (mIdUser != null) mIdUser!!.toLong() else -1

    /**
     * Evaluated on every access, so two reads can return different objects if the thread or
     * UserDao changes in between.
     */
    val getThreadUser: User?
        get() = if (this.mThread?.user != null && mThread != null) {
            this.mThread?.user
        } else {
            UserDao.get(idUser)
        }

    /**
     * True while a recorded audio message is waiting in the composer; it blocks the text send path
     * and keeps initFeatures from switching back to the keyboard.
     */
    var isAudioMessageActivated = false

    /**
     * Lets the first onResume after onViewCreated do nothing, since init already fetched messages
     * and started the timer.
     */
    private var shouldExecuteOnResume = false

    /**
     * Cleared as soon as a draft is queued and recomputed from the thread warning in initLayout
     * and updateLayout.
     */
    private var canSendMessage = true

    /**
     * Condition of the polling loop; setTimer sets it, while hide, pause and destroy clear it.
     */
    private var shouldBackgroundRun = false

    /**
     * At most one polling job runs because setTimer cancels the previous one before launching.
     */
    private var timerJob: Job? = null

    // endregion

    /* ****************************************************************************************** */
    // region > UI Builder
    /* ****************************************************************************************** */

    private lateinit var bind: ThreadFragmentBinding

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(null, true, true)
    }

    override fun initCallbacks() {

        // On success the parsed authorizations are attached to the conversation user, saved, and
        // the audio menu items are refreshed from the saved status.
        getAuthorizationsCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {

                when (response.getStatus()) {
                    CallbackStatus.SUCCESS -> {

                        response.body()?.data?.apply {

                            val authorization = Parser.parseAuthorizations(this)

                            authorization?.apply {

                                getThreadUser?.authorizations = this

                                // The menu refresh runs in UserDao's completion so it reads the
                                // status after it has been stored.
                                UserDao.update(getThreadUser) {
                                    updateMenuAudioAuthorization(getThreadUser?.getAuthorization("audio")?.status)
                                }
                            }
                        }
                    }
                    // API errors show a message; other statuses are only logged as unexpected.
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    /**
     * Shared by the report and block actions; the action string decides which confirmation dialog
     * onReportOrBlockUser shows on success.
     */
    fun getMessageCallback(action: String): BaseCallback<ApiReturn> {

        return BaseCallback(mActivity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {

                when (response.getStatus()) {
                    CallbackStatus.SUCCESS -> onReportOrBlockUser(action)
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    /**
     * Handles first loads, refreshes and pages alike; scrollToBottom is passed through to
     * updateLayout once the merged thread is saved.
     */
    fun getThreadCallback(scrollToBottom: Boolean = false): BaseCallback<ApiReturn> {

        return BaseCallback(mActivity, object : Callback<ApiReturn> {

            override fun onResponse(
                call: Call<ApiReturn>,
                response: Response<ApiReturn>
            ) {

                // Both loaders are hidden before the status is checked, so they never stay visible
                // after an answer.
                setLoader(false)
                setLoaderMore(false)

                when (response.getStatus()) {
                    CallbackStatus.SUCCESS -> {

                        response.body()?.data?.apply {

                            // Inside this block `this` is the parsed page of messages.
                            Parser.parseThreadMessages(this, response.body()?.included)?.apply {

                                // When a thread is stored, its cached messages are put at the
                                // front of the parsed list so addLatestMessages gets cached and
                                // fetched messages together, and the thread's fields are updated
                                // from meta; otherwise a new Thread is built from meta.
                                val mThreadTemp: Thread = ThreadDao.getFromUserId(idUser)?.also {

                                    if (it.messages.isNotEmpty()) {
                                        this.addAll(0, it.messages)
                                    }

                                    it.update(response.body()?.meta?.thread)
                                } ?: Thread(response.body()?.meta?.thread)

                                // The returned flag tells whether anything new arrived and decides
                                // below whether a notifying refresh keeps its notification.
                                val hasReceivedMessage = mThreadTemp.addLatestMessages(this)

                                // Only loads that do not notify, such as first loads and pages,
                                // move the paging cursor.
                                if (!mNotifyNewMessage) {
                                    mThreadTemp.nextUrl = response.body()?.next
                                }

                                // A notifying refresh that brought nothing clears the flag, so
                                // updateList neither shows the new-message pop-up nor scrolls.
                                if (mNotifyNewMessage && !hasReceivedMessage) {
                                    mNotifyNewMessage = false
                                }

                                // Opening a thread still marked NEW marks it read and lowers the
                                // stored count of new threads by one, for example from 3 to 2.
                                if (mThreadTemp.status == Thread.Companion.ThreadListFilter.NEW.filter) {

                                    mThreadTemp.status = Thread.Companion.ThreadListFilter.READ.filter

                                    SharedPreferencesHelper.get().edit().putInt(
                                        "Pref_Threads_New", SharedPreferencesHelper.get()
                                            .getInt("Pref_Threads_New", 0) - 1
                                    ).apply()
                                }

                                // The layout is rebuilt only after the write completes, because
                                // setList reads the merged thread back from ThreadDao.
                                ThreadDao.update(mThreadTemp) {

                                    initLayout()
                                    initFeatures()
                                    updateLayout(scrollToBottom)
                                }

                                // If the thread no longer allows audio while a male account is
                                // recording, the recording is dropped and the user is told why.
                                if (PreferencesAccountHelper.isAccountBoy() && mThreadTemp.getAuthorizationAudio() != true &&
                                    AudioRecorderHelper.isRecording) {
                                    cancelRecordOrPlaying()
                                    isAudioMessageActivated = false

                                    NotificationHelper.displayNotification(
                                        AumApp.getString(
                                            R.string.thread_feature_unavailable,
                                            mThreadTemp.user?.summary?.pseudo
                                        )
                                    )
                                }

                                // Releases the per-user POST_AUTHORIZATION lock taken in
                                // postAuthorization, so the authorization can be toggled again
                                // after any successful fetch.
                                ActionLimiterHelper.releaseButton(idUser, ActionLimiterHelper.Action.POST_AUTHORIZATION.string)
                            }
                        }
                    }
                    CallbackStatus.ERROR -> setError(errorMessage = APIError.getErrorMessage(response))
                    // NEED_SUB shows the payment retry view, which also sets mNeedAbo.
                    CallbackStatus.NEED_SUB -> setError(abo = true, errorMessage = APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {

                setLoader(false)
                setLoaderMore(false)

                // On a network failure the full-screen "no connection" view replaces the list only
                // when nothing is cached; otherwise the cached list stays and a failure message is
                // shown.
                val mThreadTemp = ThreadDao.getFromUserId(idUser)

                if (mThreadTemp == null || mThreadTemp.messages.size == 0) {
                    setError(internet = true)
                } else {
                    APIError.showFailureMessage(t)
                }
            }
        })
    }

    /**
     * The composer is visible only for a loaded, non-special thread without an error; an error
     * also closes the keyboard so it cannot cover the error view.
     */
    fun updateViewWithThreadError(error: Boolean) {

        with(bind) {
            threadEditBloc.visibility =
                if (!error && mThread != null && mThread?.isSpecial != true) View.VISIBLE else View.GONE

            if (error) {
                KeyboardHelper.closeKeyboard(threadEdittext)
            }
        }
    }

    /**
     * Callback for accepting or refusing a feature; on success the menu changes at once, then the
     * stored user and the thread's request messages are updated before redrawing.
     */
    fun postThreadFeatureAuthCallback(featureType: String, isAccepted: Boolean, needFeedback: Boolean): BaseCallback<ApiReturn> {

        return BaseCallback(mActivity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {

                when (response.getStatus()) {
                    CallbackStatus.SUCCESS -> {

                        //Update user authorization
                        val mThreadTemp: Thread? = ThreadDao.getFromUserId(idUser)

                        updateMenuAudioAuthorization(isAccepted)

                        // The status is changed only if the user already has an "audio"
                        // authorization object; otherwise nothing is written before the save.
                        mThreadTemp?.user?.getAuthorization("audio")?.status = isAccepted

                        UserDao.update(mThreadTemp?.user)

                        mThread = mThreadTemp

                        // Request messages of this feature type are removed from the store first;
                        // after that the list is redrawn and, when accepted, messages are fetched
                        // again.
                        ThreadMessageDao.removeMessagesByType(mThreadTemp, featureType) {

                            updateLayout(false)

                            if (isAccepted) {
                                ApiCall.getMessages(idUser, getThreadCallback())
                            }
                        }

                        ActionLimiterHelper.releaseButton(idUser, ActionLimiterHelper.Action.POST_AUTHORIZATION.string)

                        // Feedback is only shown for "audio"; any other feature type maps to null
                        // and shows nothing.
                        if (needFeedback) {

                            when(featureType) {
                                "audio" -> {

                                    if (isAccepted) {
                                        R.string.audio_authorize
                                    } else {
                                        R.string.audio_unauthorize
                                    }
                                }
                                else -> null
                            }?.let { stringRes ->

                                NotificationHelper.displayNotification(AumApp.getString(stringRes, getThreadUser?.summary?.pseudo))
                            }
                        }
                    }
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    /**
     * Sending is delegated to SendingThreadHelper; the first lambda gets the updated thread after
     * a successful post and the second only redraws the list from the store.
     */
    fun postThreadCallback(
        messageDraft: ThreadMessageDraft,
        isAudio: Boolean = false
    ): BaseCallback<ApiReturn> {

        return SendingThreadHelper.postThreadCallback(
            mActivity,
            messageDraft,
            { thread ->

                mThread = thread

                // After a successful send the rating sheet may open as a popup, and male accounts
                // trigger an app review broadcast.
                if (needShowRatingBloc()) {
                    showRatingBSD(true)
                }

                initFeatures()
                updateLayout(true)

                if (PreferencesAccountHelper.isAccountBoy()) {
                    BroadcastHelper.throwBroadcast("APP_REVIEW")
                }

                //Refresh audio authorization if it is not granted yet
                if (isAudio && canModifyAudioAuthorization()) {
                    if (getThreadUser?.getAuthorization("audio")?.status != true) {
                        ApiCall.getAuthorizations(idUser, getAuthorizationsCallback)
                    }
                }
            },
            {
                setList(true)
            }
        )
    }

    /**
     * First step of an audio send; the lambda only redraws the list from the store.
     */
    fun postUploadCallback(messageDraft: ThreadMessageDraft): BaseCallback<ApiReturn> {

        return SendingThreadHelper.postUploadCallback(
            mActivity,
            messageDraft
        ) {
            setList(true)
        }
    }

    override fun initOnClickListeners() {

        with(bind) {

            toolbarContainer.setOnClickListener {
                // Opens the other user's profile once the keyboard has been closed.
                redirectionWithCloseKeyboard {
                    mActivity.toProfileOther(getThreadUser, "messages")
                }
            }

            threadNewMessagePop.setOnClickListener {
                // Taps count only when the pop-up is fully shown; while hidden or fading it
                // ignores clicks.
                if (threadNewMessagePop.alpha == 1f) {
                    AnimationHelper.viewToggleAlpha(threadNewMessagePop, false)
                    toBottom()
                }
            }

            threadSend.setOnClickListener {

                // Text is sent trimmed and only with at least 2 characters as counted by
                // countChar, so "a " becomes "a" and is not sent.
                val text = threadEdittext.text.toString()

                if (canSendMessage && text.trim().countChar() >= 2 && !isAudioMessageActivated) {
                    sendingMessageDraftProcedure(text.trim(), "mail")
                    threadEdittext.setText("")
                } else if (isAudioMessageActivated) {
                    // A recording is sent only once AudioRecorderHelper reports it ready; the flag
                    // is cleared first so initFeatures can bring back the keyboard.
                    if (AudioRecorderHelper.readyToBeSent) {
                        isAudioMessageActivated = false
                        sendingMessageDraftProcedure(AudioRecorderHelper.recordedFile, "audio")
                        AudioRecorderHelper.stopRecordPlayer(false)
                    }
                }

                // Re-evaluated after each tap; after a successful text send the field is empty, so
                // the button is disabled.
                threadSend.isEnabled = canSendMessage && threadEdittext.text.toString().length >= 2 && !isAudioMessageActivated
            }

            // Every touch event is forwarded to the push-to-record logic; returning true consumes
            // the rest of the gesture so the recorder also sees the move and release events.
            threadAudioBtn.setOnTouchListener { view, event ->
                view.performClick()

                if (ContextCompat.checkSelfPermission(AumApp.context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {

                    AudioRecorderHelper.pushToRecord(this@ThreadFragment, bind, view, event)

                    // On press, male accounts re-fetch messages so a revoked audio authorization
                    // is noticed during recording and the recording is cancelled in the thread
                    // callback.
                    if (event.action == MotionEvent.ACTION_DOWN && PreferencesAccountHelper.isAccountBoy()) {
                        ApiCall.getMessages(idUser, getThreadCallback())
                    }

                    true
                } else {
                    // Without the microphone permission the touch is not consumed and the
                    // permission is requested instead.
                    PermissionHelper.requestPermissionWithExplanation(
                        mActivity,
                        permissions = arrayOf("android.permission.RECORD_AUDIO"),
                        requestCode = PermissionHelper.PermissionRequestCode.RECORD_AUDIO_MESSAGE
                    )

                    false
                }
            }

            // Plays or stops the preview of the recorded file, driving the progress bar and timer
            // views.
            threadAudioPlayButton.setOnClickListener {
                AudioPlayerHelper.onPlayerAction(
                    AudioRecorderHelper.recordedFile,
                    threadAudioPlayButton,
                    threadAudioProgressBar,
                    threadAudioTimer
                )
            }

            threadAudioSuppressRecordButton.setOnClickListener {
                // Discards the pending recording and returns to the text composer.
                isAudioMessageActivated = false
                AudioRecorderHelper.stopRecordPlayer(true)
            }

            threadPushIncitation.setOnClickListener {
                // Opens the system notification settings page of this app's package, then hides
                // the banner.
                startActivity(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", mActivity.packageName)
                )

                AnimationHelper.viewToggleAlpha(threadPushIncitation, false)
            }
        }
    }

    override fun initOtherListeners() {

        // After every edit the send button and the audio button are updated; the audio button only
        // appears while the field is completely empty.
        bind.threadEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                val text: String = bind.threadEdittext.text.toString()

                bind.threadSend.isEnabled = text.trim().countChar() >= 2
                bind.threadAudioBtn.visibility =
                    if (isAudioButtonNeeded(text)) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    // endregion

    /* ****************************************************************************************** */
    // region > Life Cycle
    /* ****************************************************************************************** */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        ThreadFragmentBinding.inflate(inflater, container, false).also {
            bind = it
        }

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The host activity must be a LoggedActivity; any other host makes this cast throw.
        mActivity = activity as LoggedActivity

        // The saved id overrides the one from newInstance before setup runs.
        savedInstanceState?.apply { mIdUser = getString("SAVEINSTANCE_ID")}

        super.onViewCreated(view, savedInstanceState)

        // A fragment created hidden skips setup here; onHiddenChanged runs init when it is shown.
        if (isHidden) return

        mAccount = AccountDao.get()

        // The audio service is set up before the recycler view and init, so audio rows and
        // recording can use it.
        mActivity.initAudioService()

        initRecyclerView()
        initPushIncitation()

        shouldExecuteOnResume = false

        // Runs before onResume, which is why shouldExecuteOnResume was just cleared.
        init(mForceRefresh)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        savedInstanceState.putString("SAVEINSTANCE_ID", mIdUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When shown again the snapshot is refreshed, the subscription rechecked, and init rerun
        // unless a subscription is still needed.
        if (!hidden) {

            mThread = ThreadDao.getFromUserId(idUser)

            if (mNeedAbo) {
                // Only an account whose subscription explicitly reports no subscription keeps the
                // flag set.
                mNeedAbo = AccountDao.get()?.subscription?.hasSub == false
            }

            if (!mNeedAbo) {
                init(mForceRefresh)
            }
        } else {
            // When hidden the keyboard closes, polling stops at its next check, and any recording
            // or playback ends.
            KeyboardHelper.closeKeyboard(bind.threadEdittext)

            shouldBackgroundRun = false

            cancelRecordOrPlaying()
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume after the first restarts polling and runs a refresh that announces new
        // messages without forcing a scroll.
        if (shouldExecuteOnResume) {
            setTimer()
            getMessagesAfterUpdate(true, false)
        } else {
            shouldExecuteOnResume = true
        }

        // Any recording or playback is stopped on each resume, which also refreshes the composer
        // through initFeatures.
        cancelRecordOrPlaying()
    }

    override fun onPause() {
        super.onPause()

        shouldBackgroundRun = false

        cancelRecordOrPlaying()
    }

    override fun onDestroy() {
        super.onDestroy()

        shouldBackgroundRun = false

        cancelRecordOrPlaying()
    }

    // endregion

    /* ****************************************************************************************** */
    // region > Actions
    /* ****************************************************************************************** */

    fun redirectionWithCloseKeyboard(onRedirection: (() -> Unit)) {

        // Runs on the main thread; the 50 ms pause gives the keyboard time to close before the
        // redirection runs.
        CoroutineScope(Dispatchers.Main).launch {
            KeyboardHelper.closeKeyboard(bind.threadEdittext)
            delay(50)
            onRedirection.invoke()
        }
    }

    /**
     * Stops, in order, playback, an active recording, and the preview of a pending recording, then
     * lets initFeatures restore the text composer when nothing is pending.
     */
    fun cancelRecordOrPlaying() {

        //Stop playing audio
        if (AudioPlayerHelper.isPlaying) {
            AudioPlayerHelper.onAudioPlayerCompletion()
        }

        //stop recording
        if (AudioRecorderHelper.isRecording) {
            AudioRecorderHelper.stopRecording()
            AudioRecorderHelper.resetRecorder()
            // Clearing the flag here means the preview check below is skipped after an active
            // recording was stopped.
            isAudioMessageActivated = false
        }

        //Stop listening Audio Record
        if (AudioRecorderHelper.recordedFile != null && isAudioMessageActivated) {
            AudioRecorderHelper.stopRecordPlayer(true)
        }

        initFeatures()
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null

        // On a landscape tablet whose second pane is visible no back arrow is shown; on every
        // other layout the arrow closes the keyboard and goes back.
        val isTabletWithList = if (UIUtils.isTabletLandscape()) mActivity.bind.contentSecondBloc.visibility != View.GONE else false

        if (!isTabletWithList) {
            bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)

            bind.toolbar.setNavigationOnClickListener {
                redirectionWithCloseKeyboard {
                    mActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        updateMenu()
    }

    /**
     * Rebuilds the whole menu on each call, only for non-special threads with a known user and an
     * existing menu; otherwise the menu is cleared.
     */
    private fun updateMenu() {

        mThread = ThreadDao.getFromUserId(idUser)

        if (mThread?.isSpecial != true && getThreadUser != null && bind.toolbar.menu != null) {

            bind.toolbar.menu.clear()
            bind.toolbar.inflateMenu(R.menu.menu_thread)

            bind.toolbar.setOnMenuItemClickListener { menuItem ->

                when (menuItem.itemId) {
                    // Reporting passes a factory so the report flow gets a callback built for the
                    // action it ends with.
                    R.id.menu_fake -> {

                        //Report user
                        getThreadUser?.let { user ->
                            ReportHelper.reportUser(
                                mActivity,
                                user,
                                SourceType.THREAD.type,
                                SourceValue.CLICK.value
                            ) { _, action ->
                                getMessageCallback(action)
                            }
                        }
                    }
                    R.id.menu_user_rating -> {
                        showRatingBSD()
                    }
                    R.id.menu_audio_authorization_disable -> {
                        postAuthorization("audio", isAccepted = false, needFeedback = true)
                    }
                    R.id.menu_audio_authorization_enable -> {
                        postAuthorization("audio", isAccepted = true, needFeedback = true)
                    }
                    R.id.menu_block -> {

                        //Block user after confirmation
                        CancelableDialog(
                            mActivity,
                            {
                                // Blocking runs only after the confirmation dialog, and the
                                // message callback then shows the block confirmation.
                                ApiCall.postBlockerReport(getThreadUser?.id, 1, 0, getMessageCallback("BLOCK"))
                            },
                            getThreadUser?.userBlockWarning,
                            AumApp.getString(R.string.dialog_confirm)
                        )
                    }
                }

                // Every menu choice also stops playback and closes the keyboard before returning
                // true to mark the item handled.
                if (AudioPlayerHelper.isPlaying) {
                    AudioPlayerHelper.onAudioPlayerCompletion()
                }

                KeyboardHelper.closeKeyboard(bind.threadEdittext)

                true
            }

            val menuFake = bind.toolbar.menu?.findItem(R.id.menu_fake)
            val menuBlock = bind.toolbar.menu?.findItem(R.id.menu_block)
            val menuUserRating = bind.toolbar.menu?.findItem(R.id.menu_user_rating)

            // Report is hidden once the user is already reported as fake, and block is hidden once
            // they are blocked.
            menuFake?.isVisible = getThreadUser?.summary?.isFaked != true

            menuBlock?.isVisible = getThreadUser?.summary?.isBlocked != true

            // For a blocked user the whole menu is cleared, including items made visible just
            // above.
            if (getThreadUser?.summary?.isBlocked == true) {
                bind.toolbar.menu?.clear()
            }

            menuUserRating?.isVisible = canRating()

            updateMenuAudioAuthorization(getThreadUser?.getAuthorization("audio")?.status)
        } else {
            bind.toolbar.menu?.clear()
        }
    }

    /**
     * When the account may manage audio, exactly one of enable or disable is shown; a null status
     * means unknown and starts an authorization fetch whose callback calls back here with the
     * stored status.
     */
    fun updateMenuAudioAuthorization(enable: Boolean?) {
        val enableAudioAuthorizationMenu = bind.toolbar.menu?.findItem(R.id.menu_audio_authorization_enable)
        val disableAudioAuthorizationMenu = bind.toolbar.menu?.findItem(R.id.menu_audio_authorization_disable)

        if (canModifyAudioAuthorization()) {
            if (enable == true) {
                enableAudioAuthorizationMenu?.isVisible = false
                disableAudioAuthorizationMenu?.isVisible = true
            } else {
                enableAudioAuthorizationMenu?.isVisible = true
                disableAudioAuthorizationMenu?.isVisible = false

                if (enable == null) {
                    ApiCall.getAuthorizations(idUser, getAuthorizationsCallback)
                }
            }
        } else {
            enableAudioAuthorizationMenu?.isVisible = false
            disableAudioAuthorizationMenu?.isVisible = false
        }
    }

    /**
     * Fills the toolbar and decides from the thread warning whether sending is allowed; a warning
     * with blockKeyboard disables sending and hides the composer.
     */
    fun initLayout() {
        mThread = ThreadDao.getFromUserId(idUser)

        with(bind) {
            threadPseudo.text = getThreadUser?.summary?.pseudo
            GlideHelper.glide(getThreadUser?.coverSmall, threadPicture, isBlur = false)

            ThreadHelper.getThreadWarningMessage(mAccount, mThread).let {
                canSendMessage = if (it != null && it.blockKeyboard) false else true
                updateViewWithThreadError(!canSendMessage)
            }
        }
    }

    /**
     * Restores the text composer only when no recording is running and no recorded audio is
     * pending; otherwise the audio UI is left as it is.
     */
    fun initFeatures() {

        if (!AudioRecorderHelper.isRecording) {
            if (AudioRecorderHelper.recordedFile == null || !isAudioMessageActivated) {
                bind.threadEdittext.visibility = View.VISIBLE
                bind.threadAudioBtn.visibility = View.GONE

                bind.threadRecordAudio.visibility = View.GONE
                bind.threadEditAudio.visibility = View.GONE

                AudioRecorderUIHelper.activeKeyboard(bind.threadEdittext)

                if (isAudioButtonNeeded(bind.threadEdittext.text.toString()))
                {
                    bind.threadAudioBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Cached messages together with a NEW status or forceRefresh show the cache and fetch; no
     * cached messages show the loader and fetch; no user shows the select error. Example: 5 cached
     * read messages without forceRefresh just show the cache with no network call.
     */
    fun init(forceRefresh: Boolean) {

        if (idUser != -1L) {
            initLayout()
        }

        initFeatures()

        bind.errorContainer.visibility = View.GONE
        bind.list.visibility = View.VISIBLE

        val mThreadTemp = ThreadDao.getFromUserId(idUser)

        if (mThreadTemp?.messages.isNullOrEmpty()
            || mThreadTemp?.status == Thread.Companion.ThreadListFilter.NEW.filter
            || forceRefresh
        ) {
            if (!mThreadTemp?.messages.isNullOrEmpty() && idUser != -1L) {
                setList(true)

                ApiCall.getMessages(idUser, getThreadCallback(scrollToBottom = true))
            } else if (idUser != -1L) {
                setLoader(true)

                ApiCall.getMessages(idUser, getThreadCallback(scrollToBottom = true))
            } else {
                setError(noselect = true)
            }
        } else {
            setList(true)
        }

        // When the keyboard opens, the list scrolls up by its height so the newest rows stay
        // visible; when it closes, the list goes to the bottom.
        keyboardEvent(
            mActivity.window.decorView.rootView,
            bind.root,
            { keyboardHeight ->
                CoroutineScope(Dispatchers.Main).launch {
                    bind.list.smoothScrollBy(0, keyboardHeight)
                }
            },
            { toBottom() }
        )

        // Polling starts after every init, including retries from error views.
        setTimer()
    }

    /**
     * Starts or restarts polling for the selected user; without a user the flag is still set but
     * no job runs.
     */
    fun setTimer() {

        shouldBackgroundRun = true

        timerJob?.cancel()

        if (idUser != -1L) {
            timerJob = CoroutineScope(Dispatchers.IO).launch {

                //Refresh messages every minute while the thread is displayed
                while (shouldBackgroundRun) {
                    // The flag is checked again after the one-minute wait, so a stop during the
                    // wait skips the next refresh.
                    delay(60_000L)
                    if (!shouldBackgroundRun) break

                    // The push settings are read on the IO dispatcher; the refresh itself is
                    // switched to the main thread because it touches views and starts an API call.
                    val pushSettings = PushSettingsDao.get()

                    // Both branches trigger the same refresh on the main thread.
                    if (pushSettings != null && pushSettings.isPushNotificationCategoryActivated(NotificationHelper.PushNotificationCategory.MAIL.category)) {
                        withContext(Dispatchers.Main) {
                            getMessagesAfterUpdate(true, false)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            getMessagesAfterUpdate(true, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only once per view; with reverseLayout and stackFromEnd, adapter position 0 is the
     * newest message drawn at the bottom.
     */
    fun initRecyclerView() {
        if (bind.list.layoutManager == null) {
            val linearLayoutManager = LinearLayoutManager(context)

            linearLayoutManager.reverseLayout = true
            linearLayoutManager.stackFromEnd = true

            bind.list.layoutManager = linearLayoutManager

            bind.list.itemAnimator = null

            bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // onScrolled also fires with no movement after a layout pass; ignoring those
                    // calls keeps loadMore from firing without a real scroll.
                    if (dx == 0 && dy == 0) {
                        return
                    }

                    // With a reversed layout, not being able to scroll up means the oldest row is
                    // reached, so the next page is requested; reaching the bottom hides the
                    // new-message pop-up.
                    if (!recyclerView.canScrollVertically(-1)) {
                        loadMore()
                    } else if (!recyclerView.canScrollVertically(1)) {
                        if (bind.threadNewMessagePop.alpha == 1f) {
                            AnimationHelper.viewToggleAlpha(bind.threadNewMessagePop, false)
                        }
                    }
                }
            })
        }
    }

    fun initPushIncitation() {
        // Builds the banner text from three strings and underlines only the part equal to the
        // action string.
        val pushExplainText = AumApp.getString(R.string.inapp_update_explain, AumApp.getString(R.string.thread_push_incitation), AumApp.getString(R.string.thread_push_incitation_action))

        bind.threadPushIncitationText.text = pushExplainText.underlineString(pushExplainText.indexOf(AumApp.getString(R.string.thread_push_incitation_action))
                , pushExplainText.indexOf(AumApp.getString(R.string.thread_push_incitation_action)) + AumApp.getString(R.string.thread_push_incitation_action).length)
    }

    /**
     * Redraws the list from the stored thread and its drafts; the notify flag is cleared only
     * after updateList has read it.
     */
    fun setList(scrollToBottom: Boolean) {
        bind.errorContainer.visibility = View.GONE
        bind.list.visibility = View.VISIBLE

        val mThreadTemp = ThreadDao.getFromUserId(idUser)

        updateList(
            thread = mThreadTemp,
            threadMessages = mThreadTemp?.getAllMessages(mAccount),
            scrollToBottom = scrollToBottom
        )

        mNotifyNewMessage = false
    }

    fun updateList(
        thread: Thread?,
        threadMessages: List<ThreadMessage>?,
        scrollToBottom: Boolean
    ) {
        // A missing thread or an empty message list shows the "no messages" retry view instead.
        if (thread == null || threadMessages.isNullOrEmpty()) {
            setError(empty = true)
            return
        }

        val application = ApplicationDao.get()
        // Default visible duration is one day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
        val visibleDuration =
            application?.configThreadAudioVisibleDuration
                ?: (1000 * 60 * 60 * 24).toLong()

        //SpecialAdapter
        if (thread.isSpecial && mAdapterThreadMessageSpecial == null) {

            mAdapterThreadMessageSpecial =
                ThreadMessageSpecialAdapter(
                    visibleDuration
                )

            bind.list.adapter = mAdapterThreadMessageSpecial

            mAdapterThreadMessageSpecial?.submitList(threadMessages)
            return
        }

        //Classic Chat Adapter
        if (!thread.isSpecial && mAdapterThreadMessage == null) {

            mAdapterThreadMessage =
                ThreadMessageAdapter(
                    thread.user?.id.toString(),
                    visibleDuration,
                    this
                )

            bind.list.adapter = mAdapterThreadMessage

            mAdapterThreadMessage?.submitList(threadMessages)
            return
        }

        // Runs after the diff is applied, so the scroll and the rebind of the row saved by
        // loadMore see the new list.
        val onListCommitted = Runnable {
            if (scrollToBottom) {
                toBottom()
            }

            mAdapterThreadMessage?.notifyItemChanged(mNeedRefreshItemPos)
            mAdapterThreadMessageSpecial?.notifyItemChanged(mNeedRefreshItemPos)

            bind.list.scrollOnLoadMore()
        }

        if (thread.isSpecial) {
            mAdapterThreadMessageSpecial?.submitList(threadMessages, onListCommitted)
        } else {
            mAdapterThreadMessage?.submitList(threadMessages, onListCommitted)
        }

        // If the user has scrolled away from the newest row, the pop-up is shown instead of moving
        // the list.
        if (mNotifyNewMessage && bind.list.layoutManager is LinearLayoutManager &&
            (bind.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0
        ) {
            AnimationHelper.viewToggleAlpha(bind.threadNewMessagePop, true)
            return
        }

        if (mNotifyNewMessage) {
            //Delay recyclerView move to bottom
            CoroutineScope(Dispatchers.Main).launch {
                delay(1)
                bind.list.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Does nothing when there is no next page URL, so reaching the top after the last page has no
     * effect.
     */
    fun loadMore() {

        val mThreadTemp = ThreadDao.getFromUserId(idUser)

        if (mThreadTemp?.nextUrl != null) {
            setLoaderMore(true)

            bind.list.setLoadMore()

            // Remembers the index of the oldest displayed row, for example 19 for 20 rows, so that
            // row is rebound after the page is merged; an empty or missing list gives 0.
            mNeedRefreshItemPos = if (mAdapterThreadMessage != null)
                mAdapterThreadMessage?.currentList?.size?.minus(1) ?: 0
            else
                mAdapterThreadMessageSpecial?.currentList?.size?.minus(1)
                    ?: 0

            ApiCall.getNext(mThreadTemp.nextUrl, getThreadCallback())
        }
    }

    // endregion

    /* ****************************************************************************************** */
    // region > Callback
    /* ****************************************************************************************** */

    override fun toBottom() {

        // Jumps to position 0, then keeps scrolling down by 1000 px every 100 ms until the list
        // reports it cannot scroll down any more.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1)
            bind.list.scrollToPosition(0)
            while (bind.list.canScrollVertically(1)) {
                delay(100)
                bind.list.smoothScrollBy(0, 1000)
            }
        }
    }

    /**
     * Retry updates the stored draft and sends the same draft again without adding a copy; delete
     * removes it and redraws. Without a stored draft neither option does anything.
     */
    override fun failMessage(message: ThreadMessage) {

        AlertDialog.Builder(mActivity)
                .setTitle(R.string.thread_retry_title)
                .setItems(
                    arrayOf(AumApp.getString(R.string.send_retry), AumApp.getString(R.string.delete))
                ) { _, position ->

                    val messageDraft = ThreadMessageDao.getMessageDraft(message.id)

                    if (messageDraft != null) {
                        if (position == 0) {
                            ThreadMessageDao.updateMessageDraft(messageDraft) {
                                sendingMessageDraftProcedure(messageDraft = messageDraft)
                            }
                        } else {
                            ThreadMessageDao.removeMessageDraft(message.id) {
                                updateLayout(true)
                            }
                        }
                    }

                }.create().show()
    }

    override fun featureAuth(message: ThreadMessage, featureType: String, isAccepted: Boolean) {

        // Only audio authorization requests lead to a post, and without a notification since the
        // answer was given inline.
        if (message.typeMessage == "authorization_audio_request") {
            postAuthorization(featureType, isAccepted, needFeedback = false)
        }
    }

    // endregion

    /* ****************************************************************************************** */
    // region > Layout Update
    /* ****************************************************************************************** */

    private fun setLoader(load: Boolean) {

        val status: Int = if (load) {
            View.VISIBLE
        } else {
            View.GONE
        }

        bind.loader.visibility = status
    }

    private fun setLoaderMore(load: Boolean) {

        val status: Int = if (load) {
            View.VISIBLE
        } else {
            View.GONE
        }

        bind.loaderMore.visibility = status
    }

    /**
     * Set error for RecyclerView
     */
    fun setError(
        internet: Boolean = false,
        empty: Boolean = false,
        noselect: Boolean = false,
        abo: Boolean = false,
        errorMessage: String? = ""
    ) {

        // Read only for a selected user, for the contact check below.
        val mThreadTemp = if (idUser != -1L) ThreadDao.getFromUserId(idUser) else null

        with(bind) {
            errorContainer.removeAllViews()

            // Flags are checked in this order, so internet wins over empty, empty over noselect,
            // and so on; with no flag and an empty message nothing is added, but the container is
            // still shown.
            when {
                internet -> errorContainer.addView(
                    ErrorHelper.getErrorView(
                        type = ErrorHelper.ErrorType.ERROR_TYPE_RETRY,
                        content = R.string.no_connexion,
                        onOkClickListener = this@ThreadFragment
                    )
                )
                empty -> errorContainer.addView(
                    ErrorHelper.getErrorView(
                        type = ErrorHelper.ErrorType.ERROR_TYPE_RETRY,
                        content = R.string.no_messages,
                        onOkClickListener = this@ThreadFragment
                    )
                )
                noselect -> errorContainer.addView(
                    ErrorHelper.getErrorView(
                        content = R.string.thread_error_need_select,
                        onOkClickListener = this@ThreadFragment
                    )
                )

                abo -> {
                    errorContainer.addView(
                        ErrorHelper.getErrorView(
                            type = ErrorHelper.ErrorType.ERROR_TYPE_RETRY_PAYMENT,
                            contentString = errorMessage,
                            onOkClickListener = this@ThreadFragment
                        )
                    )
                    mNeedAbo = true
                }

                !errorMessage.isNullOrEmpty() -> {
                    errorContainer.addView(
                        ErrorHelper.getErrorView(
                            type = ErrorHelper.ErrorType.ERROR_TYPE_RETRY,
                            contentString = errorMessage,
                            onOkClickListener = this@ThreadFragment
                        )
                    )
                }
            }

            // The composer is hidden and the keyboard closed for every error kind.
            updateViewWithThreadError(true)

            errorContainer.visibility = View.VISIBLE
            list.visibility = View.GONE

            if (mAccount?.sex != 0 || mThreadTemp?.user?.summary?.inContact == true) {
                if (idUser != -1L) {
                    return
                }
            }

            threadEditBloc.visibility = View.GONE
        }
    }

    /**
     * Every error view's button rebuilds the screen with a forced fetch.
     */
    override fun onError(errorType: ErrorHelper.ErrorType) {
        init(true)
    }

    fun getMessagesAfterUpdate(needNotifyNewMessage: Boolean, scrollToBottom: Boolean) {

        // The flag must be set before the request so the thread callback knows whether to keep the
        // paging cursor and announce new messages.
        mNotifyNewMessage = needNotifyNewMessage

        if (idUser != -1L) {
            ApiCall.getMessages(idUser, getThreadCallback(scrollToBottom))
        }
    }

    /**
     * Queues a message as a draft and hands it to SendingThreadHelper; a retried draft is passed
     * as messageDraft and is not added again.
     */
    fun sendingMessageDraftProcedure(
        content: String? = null,
        type: String? = null,
        messageDraft: ThreadMessageDraft? = null
    ) {

        //Show push incitation if notifications are not allowed
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionHelper.arePermissionsGranted(PermissionHelper.PUSH_NOTIFICATION_NEEDED_PERMISSION))
            || !PushNotificationHelper.arePushNotificationsEnabled(NotificationManagerCompat.from(AumApp.context))
        ) {
            // When notifications are blocked, the banner shows for 15 × 1000 = 15,000 ms and then
            // fades out.
            CoroutineScope(Dispatchers.Main).launch {
                AnimationHelper.viewToggleAlpha(bind.threadPushIncitation, true)
                delay(15 * 1000)
                AnimationHelper.viewToggleAlpha(bind.threadPushIncitation, false)
            }
        }

        // Sending stays blocked until updateLayout works it out again from the thread warning.
        canSendMessage = false

        mThread = ThreadDao.getFromUserId(idUser)

        //Create and add message to draft messages list
        val newMessage = messageDraft ?:
            if (type == "audio") ThreadMessageDraft(
                getThreadUser?.id,
                mAccount?.id,
                content,
                type,
                AudioRecorderHelper.recordedFile,
                ThreadMessageFileHelper.getAudioFileDuration(AudioRecorderHelper.recordedFile, true)
            )
            else ThreadMessageDraft(
                getThreadUser?.id,
                mAccount?.id,
                content,
                type
            )

        //A given draft is already in the draft messages list
        if (messageDraft == null) {
            // New drafts go to index 0 of the draft list and the thread is saved.
            mThread?.messagesDraft?.add(0, newMessage)

            ThreadDao.update(mThread)
        }

        //Notify sending message
        SendingThreadHelper.draftStatusHandlerOnSending(
            newMessage, true, true,
            ThreadMessageDao.getFirstPendingMessageDrafts() != null
        ) {
            // Without a network the drafts' loading state is cleared before redrawing, and a
            // no-connection notification is shown.
            if (AumApp.hasNetwork()) {
                updateLayout(true)
            } else {
                ThreadMessageDao.unsetLoadingThreadMessagesDraft {
                    updateLayout(true)
                }

                NotificationHelper.displayNotification(R.string.no_connexion)
            }
        }
    }

    /**
     * Post text message to the thread
     */
    fun postMessage(messageDraft: ThreadMessageDraft) {
        // The draft's content and type are posted, and the callback updates the thread and UI
        // after the post.
        ApiCall.postThread(
            idUser,
            messageDraft.content,
            messageDraft.type, postThreadCallback(messageDraft)
        )
    }

    /**
     * Upload the file of the message
     */
    fun uploadFile(messageDraft: ThreadMessageDraft) {
        // The draft's contentType is sent as an empty string when null.
        ApiCall.postUpload(
            messageDraft.sendTo,
            messageDraft.contentType.orEmpty(),
            postUploadCallback(messageDraft)
        )
    }

    /**
     * Post uploaded file message to the thread
     */
    fun postFile(messageDraft: ThreadMessageDraft) {
        // Posts the draft's uploadToken with the duration in seconds read from the file path in
        // content; isAudio lets the callback fetch authorizations afterwards.
        ApiCall.postThreadFile(
            idUser,
            messageDraft.uploadToken,
            messageDraft.type, ThreadMessageFileHelper.getAudioFileDurationInSec(messageDraft.content),
            postThreadCallback(messageDraft, isAudio = true)
        )
    }

    /**
     * Update sending availability, message list and menu
     */
    fun updateLayout(scrollToBottom: Boolean) {

        ThreadHelper.getThreadWarningMessage(mAccount, mThread).let {
            canSendMessage = if (it != null && it.blockKeyboard) false else true
            updateViewWithThreadError(!canSendMessage)
        }

        setList(scrollToBottom)

        updateMenu()
    }

    // endregion

    /* ****************************************************************************************** */
    // region > Helper
    /* ****************************************************************************************** */

    /**
     * Whether the user can rate the thread user
     */
    fun canRating(): Boolean {

        // Needs the rating module, a female account, a conversation user with sex 0, and at least
        // 12 messages; 11 messages or no thread give false.
        return ApplicationDao.isModuleUserRatingEnable() && PreferencesAccountHelper.isAccountGirl()
                && getThreadUser?.summary?.sex?.toInt() == 0 && mThread?.messages.let { numberOfMessages ->

            (if (mThread == null || numberOfMessages == null) {
                0
            } else {
                numberOfMessages.size
            }) >= 12
        }
    }

    /**
     * Whether the rating bloc should be displayed
     */
    fun needShowRatingBloc(): Boolean {
        // A missing rating condition counts as 0 refusals and reference date 0.
        val ratingCondition = RatingConditionDao.get()

        // The sheet is considered only under 5 refusals, with the rating module on, a male
        // account, a user with sex 0 and at least 12 messages.
        return if ((ratingCondition?.refuseCount ?: 0) < 5
            && ApplicationDao.isModuleUserRatingEnable()
            && mAccount?.sex?.toInt() == 1
            && (getThreadUser != null && getThreadUser?.summary?.sex?.toInt() == 0)
            && mThread?.messages.let { numberOfMessages ->
                (if (mThread == null || numberOfMessages == null) {
                    0
                } else {
                    numberOfMessages.size
                }) >= 12
            }
        ) {
            // True when the index returned for the account's last message lies between 0 and 11
            // inclusive.
            val notRepliedMessage = mThread?.getMyMessageLastIndex(mAccount?.id).let { myLastMessageIndex ->
                (myLastMessageIndex != null && myLastMessageIndex in 0..11)
            }

            val myLastMessage = ThreadMessageDao.getMyLastMessage(mAccount?.id, mThread?.id)

            // A missing last message counts as date 0, so it is older than any positive reference
            // date; with reference 0 this is false.
            val isLastMessageTimeTooOld =
                (myLastMessage?.date ?: 0L) < (ratingCondition?.referenceDate
                    ?: 0L)

            notRepliedMessage || isLastMessageTimeTooOld
        } else false
    }

    /**
     * Display rating bloc in bottomSheetDialog
     */
    fun showRatingBSD(popup: Boolean = false) {

        UserRatingHelper.showRatingBloc(mActivity, getThreadUser?.id, popup)
    }

    fun canModifyAudioAuthorization(): Boolean {

        // Managing audio needs the audio module, a female account and a thread whose audio
        // authorization is true.
        return ApplicationDao.isModuleThreadAudioEnable()
                && PreferencesAccountHelper.isAccountGirl()
                && mThread?.getAuthorizationAudio() == true
    }

    fun postAuthorization(featureType: String, isAccepted: Boolean, needFeedback: Boolean) {

        // blockButton guards against repeated taps; the lock is released by the authorization
        // callback or by a successful message fetch. Accepted is sent as 1 and refused as 0.
        if (ActionLimiterHelper.blockButton(idUser, ActionLimiterHelper.Action.POST_AUTHORIZATION.string)) {
            ApiCall.postAuthorization(idUser, featureType, if (isAccepted) 1 else 0, postThreadFeatureAuthCallback(featureType, isAccepted, needFeedback))
        }
    }

    fun isAudioButtonNeeded(string: String): Boolean {

        // The string must be empty, so even a single space hides the audio button.
        return ApplicationDao.isModuleThreadAudioEnable()
                && mThread?.getAuthorizationAudio() == true
                && string.isEmpty()
    }

    fun onReportOrBlockUser(action: String) {

        var title: String? = null
        var message: String? = null

        // Only "BLOCK" and "FAKE" set a title and message; for any other action both stay null.
        when (action) {
            "BLOCK" -> {
                title = AumApp.getString(R.string.block_confirmation_title)
                message = AumApp.getString(R.string.block_confirmation_text, getThreadUser?.summary?.pseudo)
            }
            "FAKE" -> {
                title = AumApp.getString(R.string.report_confirmation_title)
                message = AumApp.getString(R.string.report_confirmation_text)
            }
        }

        Let.bothLet(title, message) { titleText, descText ->

            OkDialog(mActivity, titleText, descText) {
                // After a block, OK leaves the conversation; after a report, the menu is rebuilt
                // so the report item can hide.
                if (action == "BLOCK") {
                    mActivity.onBackPressedDispatcher.onBackPressed()
                } else {
                    updateMenu()
                }
            }
        }
    }

    // endregion
}

/*
 * Bottom sheet that loads the matching survey, restores the user's saved answers, lets them step
 * through questions and posts answers that changed. The constructor inflates the layout at half
 * the screen height, binds the activity-scoped SurveyViewModel, registers observers, requests
 * survey 1 and queues the sheet for display. Results form a chain: a survey fetch starts an
 * answers fetch, and that fetch's success reveals the content. Button events move the question
 * position and post answers when needed. Observers are tied to the activity's lifecycle, which
 * outlives the sheet, so dismiss must remove them.
 */
package com.zenneto.ui.survey

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountDao
import com.zenneto.data.survey.Survey
import com.zenneto.databinding.MatchingSurveyBsdBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.network.APIError
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/***********************
 * Bottom Sheet Dialog
 * Matching Survey
 * Display a list of select questions
 * for the matching algorithm
 **********************/
class MatchingSurveyBSD(val activity: LoggedActivity, listener: BSDHelper.BSDListener): TalravanBSD(activity) {

    /*************
     * Vars
     ************/
    private var bind: MatchingSurveyBsdBinding        // Binding Class
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else scoped to
     * that activity and outlives this sheet.
     */
    private val surveyViewModel: SurveyViewModel        // ViewModel
    /**
     * Observer instances are kept in fields so that cleanObservers can remove the exact same
     * objects later.
     */
    private var surveyObserver: Observer<Survey>? = null
    private var resultStateObserver: Observer<ResultState>? = null
    private var eventsObserver: Observer<Event<Events>>? = null
    private var previousButtonVisibilityObserver: Observer<Int>? = null
    private var nextButtonVisibilityObserver: Observer<Int>? = null
    private var nextButtonTextObserver: Observer<String>? = null
    // Result state already held by the activity-scoped ViewModel when this sheet registered.
    private var staleResultState: ResultState? = null
    /**
     * Baseline of answers as last loaded or posted; sendChoiceIfNeeded compares the current survey
     * against it to decide whether to post.
     */
    private var selectedAnswers: HashMap<String, String>? = null

    /**************
     * Constructor
     *************/
    init {
        // Inflate
        bind            = MatchingSurveyBsdBinding.inflate(LayoutInflater.from(activity))
        surveyViewModel = ViewModelProvider(activity).get(SurveyViewModel::class.java)
        // Layout Height
        val displayMetrics = Resources.getSystem().displayMetrics
        // Half the screen height read from system resources, not the activity; for example, 2000
        // px gives 1000.
        val heightPixels = (displayMetrics.heightPixels * 0.50).toInt()
        // If the root has no layout params yet, the safe call skips setting the height.
        bind.layout.layoutParams?.height = heightPixels
        // Init TalravanBSD
        BSDHelper.init(this, bind, bind.layout, listener, 3)
        // Bind & Init
        bind.lifecycleOwner = this
        bind.setMatchingSurveyViewModel(surveyViewModel)
        init()
        // Show and Add to Queue
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.MATCHING_SURVEY)
    }

    /*************
     * Dismiss
     ************/
    override fun dismiss() {
        // Observers are detached first because they are registered against the activity and would
        // otherwise keep reacting to the shared ViewModel after the sheet closes.
        cleanObservers()
        super.dismiss()
        // Once the sheet is closed, the queue helper is asked to check the queue for this sheet.
        BSDQueueHelper.checkQueue(this)
    }

    /******************
     * Init
     * Observers
     * API Call
     *****************/
    private fun init() {
        // Observers are registered before the request below so that its result is received.
        initObservers()
        // Hides the content instantly (alpha 0, duration 0) so it only fades in later, in
        // initView.
        AnimationHelper.withAlphaAnimation(0f, 0, bind.title, bind.choices,
            bind.matchingSurveyCompletionText, bind.matchingSurveyCompletionProgress)
        // Fetches survey 1; on success, setApiObserver continues with the answers fetch.
        surveyViewModel.getSurvey(1)
    }

    /*************
     * Init View
     ************/
    private fun initView() {
        // Display Matching Survey
        CoroutineScope(Dispatchers.Main).launch {
            // Timeline: wait 300 ms, fade the loader out over 200 ms, wait for that fade to
            // finish, then fade the content in over 200 ms.
            delay(300)
            AnimationHelper.withAlphaAnimation(0f, 200, bind.loader)
            delay(200)
            AnimationHelper.withAlphaAnimation(1f, 200, bind.title, bind.choices,
                bind.matchingSurveyCompletionText, bind.matchingSurveyCompletionProgress)
        }
    }

    /*******************
     * Complete Survey
     * Animation
     ******************/
    fun completeSurveyAnimation() {
        CoroutineScope(Dispatchers.Main).launch {
            // Animate Complete Text
            delay(200)
            // Content and buttons fade out and become GONE; 200 ms later the completion container
            // fades in, so the two never overlap.
            AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.title, bind.choices, bind.buttons)
            delay(200)
            AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.completeContainer)
        }
    }

    /*************
     * Observers
     ************/
    private fun initObservers() {
        setSurveyObserver()
        setApiObserver()
        setButtonsObservers()

        surveyObserver?.let { surveyViewModel.data.observe(activity, it) }
        // Captured before observing, because LiveData redelivers its current value to a new
        // observer; the identity check in setApiObserver uses this to ignore that replay.
        staleResultState = surveyViewModel.resultState.value
        resultStateObserver?.let { surveyViewModel.resultState.observe(activity, it) }
        eventsObserver?.let { surveyViewModel.events.observe(activity, it) }
        previousButtonVisibilityObserver?.let { surveyViewModel.previousButtonVisibility.observe(activity, it) }
        nextButtonVisibilityObserver?.let { surveyViewModel.nextButtonVisibility.observe(activity, it) }
        nextButtonTextObserver?.let { surveyViewModel.nextButtonText.observe(activity, it) }
    }

    fun setSurveyObserver() {
        surveyObserver = Observer { survey: Survey ->
            // Update Data & Profile
            if (survey.completionRate == 100) {
                // Completion is stored on the account only once. If the user's fields already
                // report completion, the observer returns early, so later 100% emissions neither
                // rewrite the account nor replay the animation.
                val account = AccountDao.get()
                val user    = account?.user
                // Check if already at 100
                if (user?.fields?.isMatchingSurveyCompleted() == true)
                    return@Observer
                // Update
                user?.setMatchingSurveyField(100)
                AccountDao.update(account)
                // Animate Complete
                completeSurveyAnimation()
            }
        }
    }

    fun setApiObserver() {
        resultStateObserver = Observer { state: ResultState ->
            // A state left over from an earlier sheet is not handled.
            if (state === staleResultState) return@Observer
            when (state.status) {
                ResultState.Status.SUCCESS -> {
                    when (state.action) {

                        // Survey (Questions) recovered
                        ResultState.Action.GET_SURVEY -> {
                            val account = AccountDao.get()
                            // Answers are requested for survey 1 with the stored account id, which
                            // is null when no account is stored.
                            surveyViewModel.getSurveyAnswers(1, account?.id)
                        }
                        // Save Selected Choice
                        ResultState.Action.GET_SURVEY_ANSWERS -> {
                            // When saved answers exist, they become the baseline and the view
                            // jumps to the first unanswered question, or 0. initView runs either
                            // way, so the content still appears without saved answers.
                            surveyViewModel.data.value?.selectedAnswers?.let {
                                selectedAnswers = it
                                surveyViewModel.setActualQuestionPosition(surveyViewModel.data.value?.firstUnansweredQuestionPosition ?: 0)
                            }
                            initView()
                        }
                        // Set Selected Choices
                        ResultState.Action.POST_SURVEY_ANSWERS -> {
                            // After a post, the baseline is refreshed from the survey data, so an
                            // unchanged choice is not sent again.
                            surveyViewModel.data.value?.selectedAnswers?.let { selectedAnswers = it }
                        }
                        else -> APIError.logWrongResponseParsing(state)
                    }
                }
                // Error
                ResultState.Status.ERROR, ResultState.Status.FAILURE -> {
                    // Dismissing first detaches the observers and closes the sheet. The 300 ms
                    // pause lets it close before the notification shows, which falls back to the
                    // generic error string when the state has no message.
                    CoroutineScope(Dispatchers.Main).launch {
                        dismiss()
                        delay(300)
                        NotificationHelper.displayNotification(state.errorMessage ?: AumApp.getString(R.string.error))
                    }
                }
                else -> APIError.logWrongResponseParsing(state)
            }
        }
    }

    fun setButtonsObservers() {
        // Event types other than the three handled here fall through without any action.
        eventsObserver = Observer { event: Event<Events> ->
            when (val events = event.contentIfNotHandled) {
                // Previous Question
                is Events.ClickOnPreviousSurveyQuestion -> {
                    surveyViewModel.setPositionOnClick(false)
                }
                // Next Question
                is Events.ClickOnNextSurveyQuestion -> {
                    // The current question's choice is compared and posted before the position
                    // changes.
                    sendChoiceIfNeeded()
                    surveyViewModel.setPositionOnClick(true)
                }
                // Finish Survey
                is Events.ClickOnFinishSurvey -> {
                    sendChoiceIfNeeded()
                    dismiss()
                }
            }
        }
        // If the button is already visible, the toggle uses 0 ms, so hiding is instant; a hidden
        // button fades in over 200 ms.
        previousButtonVisibilityObserver = Observer { visibility: Int ->
            AnimationHelper.toggleAlphaAnimation(if (bind.previousButton.visibility == View.VISIBLE) 0 else 200, visibility, bind.previousButton)
        }
        nextButtonVisibilityObserver = Observer { visibility: Int ->
            AnimationHelper.toggleAlphaAnimation(if (bind.nextButton.visibility == View.VISIBLE) 0 else 200, visibility, bind.nextButton)
        }
        nextButtonTextObserver = Observer { text: String ->
            bind.nextButton.text = text
        }
    }

    fun sendChoiceIfNeeded() {
        // Send Choice only if changed (if new Choice selected)
        val needSendAnswer = surveyViewModel.data.value?.needSendAnswer(selectedAnswers) == true
        if (needSendAnswer)
            surveyViewModel.postSurveyAnswers(1, surveyViewModel.data.value?.selectedAnswers)
    }

    /**************
     * Clean Obs
     *************/
    fun cleanObservers() {
        // Each observer is removed from the same LiveData it was attached to in initObservers;
        // observers that are null are skipped.
        surveyObserver?.let { it -> surveyViewModel.data.removeObserver(it) }
        resultStateObserver?.let { it -> surveyViewModel.resultState.removeObserver(it) }
        eventsObserver?.let { it -> surveyViewModel.events.removeObserver(it) }
        previousButtonVisibilityObserver?.let { it -> surveyViewModel.previousButtonVisibility.removeObserver(it) }
        nextButtonVisibilityObserver?.let { it -> surveyViewModel.nextButtonVisibility.removeObserver(it) }
        nextButtonTextObserver?.let { it -> surveyViewModel.nextButtonText.removeObserver(it) }
    }
}

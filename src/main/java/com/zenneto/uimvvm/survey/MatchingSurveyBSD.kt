/*
 * Shows a bottom sheet that loads survey 1 through the shared SurveyViewModel, steps through its
 * questions, posts answers and plays a completion animation. Construction sizes the sheet to half
 * the screen, wires it through BSDHelper, registers LiveData observers against the activity,
 * requests the survey and adds the sheet to the BSDQueueHelper queue. Result states chain the
 * calls: a loaded survey triggers the answers request, and its success jumps to the first
 * unanswered question and fades the content in. The observers live as long as the activity, so
 * dismiss removes them before the queue is checked.
 */
package com.zenneto.uimvvm.survey

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.survey.Survey
import com.zenneto.data.user.account.AccountDao
import com.zenneto.databinding.MatchingSurveyBsdBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.network.APIError
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.uimvvm.base.TalravanBSD
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

class MatchingSurveyBSD(private val activity: LoggedActivity, listener : BSDHelper.BSDListener) : TalravanBSD(activity) {




    /**
     * Scoped to the activity, so every sheet shown from the same activity shares this instance and
     * its LiveData.
     */
    private val surveyViewModel = ViewModelProvider(activity).get(SurveyViewModel::class.java)
    /**
     * Answers snapshot taken after answers are fetched or posted; the next-click handler passes it
     * to needSendAnswer to decide whether to post.
     */
    private var selectedAnswers: HashMap<String, String>? = null
    /**
     * Each observer is kept in a field so that cleanObservers can remove the exact instance that
     * was registered.
     */
    private var surveyObserver : Observer<Survey>? = null
    private var resultStateObserver : Observer<ResultState>? = null
    private var eventsObserver : Observer<Event<Events>>? = null
    private var previousButtonVisibilityObserver : Observer<Int>? = null
    private var nextButtonVisibilityObserver : Observer<Int>? = null
    private var nextButtonTextObserver : Observer<String>? = null


    var bind : MatchingSurveyBsdBinding = MatchingSurveyBsdBinding.inflate(LayoutInflater.from(activity))


    init{
        // the BSD takes half of the screen height
        val height = (Resources.getSystem().displayMetrics.heightPixels * 0.5).toInt()
        // For example, a display 2340 pixels tall gives a 1170-pixel container; if the container
        // has no layout params, the height is left unchanged.
        bind.container.layoutParams?.height = height


        BSDHelper.init(this, bind, bind.container, listener, 3)
        // Making the sheet the lifecycle owner lets the binding expressions follow the view
        // model's LiveData.
        bind.lifecycleOwner = this
        bind.matchingSurveyViewModel = surveyViewModel



        // Observers are registered inside init before the survey request, so the request's result
        // state reaches them.
        init()


        // add this bsd to BSD queue
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.MATCHING_SURVEY)
    }

    override fun dismiss() {

        // The observers use the activity as their owner and would outlive the sheet, so they are
        // removed before it closes.
        cleanObservers()

        super.dismiss()
        BSDQueueHelper.checkQueue(this)

    }


    private fun init(){

        initObservers()
        // Hides the content instantly (alpha 0, duration 0) so initView can fade it in once the
        // answers have arrived.
        AnimationHelper.withAlphaAnimation(0f, 0L, bind.title, bind.choices, bind.matchingSurveyCompletionText, bind.matchingSurveyCompletionProgress)
        surveyViewModel.getSurvey(1)

    }


    private fun initView(){

        // Timeline: wait 300 ms, fade the loader out over 200 ms, wait for that fade, then fade
        // the content in over 200 ms, so the content is fully shown about 700 ms after the call.
        CoroutineScope(Dispatchers.Main).launch {
            delay(300L)

            AnimationHelper.withAlphaAnimation(0f, 200L, bind.loader)
            delay(200L)

            AnimationHelper.withAlphaAnimation(1f, 200L, bind.title, bind.choices, bind.matchingSurveyCompletionText, bind.matchingSurveyCompletionProgress)
        }
    }



    /**
     * Fades the title, choices and buttons to GONE, then after 200 ms fades the completion
     * container in.
     */
    fun completeSurveyAnimation(){

        CoroutineScope(Dispatchers.Main).launch {
            delay(200L)

            AnimationHelper.toggleAlphaAnimation(200L, View.GONE, bind.title, bind.choices, bind.buttons)
            delay(200L)


            AnimationHelper.toggleAlphaAnimation(200L, View.VISIBLE, bind.completeContainer)
        }
    }



    private fun initObservers(){

        setSurveyObserver()
        setApiObserver()
        setButtonsObservers()


        surveyObserver?.let {
            surveyViewModel.survey.observe(activity, it)
        }


        resultStateObserver?.let {
            surveyViewModel.resultState.observe(activity, it)
        }


        eventsObserver?.let {
            surveyViewModel.events.observe(activity, it)
        }


        previousButtonVisibilityObserver?.let {
            surveyViewModel.previousButtonVisibility.observe(activity, it)
        }


        nextButtonVisibilityObserver?.let {
            surveyViewModel.nextButtonVisibility.observe(activity, it)
        }


        nextButtonTextObserver?.let {
            surveyViewModel.nextButtonText.observe(activity, it)
        }
    }



    fun setSurveyObserver(){

        // Acts only when the completion rate is 100 and the stored account is not already flagged,
        // so the account update and animation run once; with no stored account the check fails and
        // the animation still plays.
        surveyObserver = Observer { result ->




            if(result.completionRate == 100){

                val account = AccountDao.get()

                if(account?.user?.fields?.isMatchingSurveyCompleted == true){
                    return@Observer
                }

                account?.user?.setMatchingSurveyField(100)
                AccountDao.update(account)


                completeSurveyAnimation()
            }

        }
    }



    fun setApiObserver(){

        // Successful GET_SURVEY requests the answers; GET_SURVEY_ANSWERS stores the snapshot,
        // moves to the first unanswered question (0 if none is given) and reveals the content;
        // POST_SURVEY_ANSWERS refreshes the snapshot. Any other successful action leaves the inner
        // when and is logged as a wrong response.
        resultStateObserver = Observer { result ->

            when (result.status) {

                ResultState.Status.SUCCESS -> {

                    when(result.action){

                        ResultState.Action.GET_SURVEY -> {
                            val account = AccountDao.get()
                            surveyViewModel.getSurveyAnswers(1, account?.id)


                            return@Observer
                        }

                        ResultState.Action.GET_SURVEY_ANSWERS -> {
                            surveyViewModel.survey.value?.selectedAnswers?.let {
                                selectedAnswers = it

                                // Runs only when the survey has selected answers; otherwise the
                                // position is left as it is, but the content is still revealed.
                                surveyViewModel.setActualQuestionPosition(surveyViewModel.survey.value?.firstUnansweredQuestionPosition ?: 0)
                            }


                            initView()

                            return@Observer
                        }


                        ResultState.Action.POST_SURVEY_ANSWERS -> {
                            surveyViewModel.survey.value?.selectedAnswers?.let {
                                selectedAnswers = it

                            }

                            return@Observer
                        }

                        else -> {

                        }
                    }

                    APIError.logWrongResponseParsing(result)
                }

                ResultState.Status.ERROR, ResultState.Status.FAILURE -> {



                    // Dismisses first, then waits 300 ms before showing the server message, or the
                    // generic error text when there is none.
                    CoroutineScope(Dispatchers.Main).launch {

                        dismiss()

                        delay(300L)

                        NotificationHelper.displayNotification(result.errorMessage?: AumApp.getString(R.string.error))
                    }


                    return@Observer
                }


                else -> APIError.logWrongResponseParsing(result)

            }
        }
    }



    fun setButtonsObservers(){

        eventsObserver = Observer { event ->
            when (val result = event.contentIfNotHandled) {
                is Events.ClickOnPreviousSurveyQuestion -> {
                    surveyViewModel.setPositionOnClick(false)
                }
                is Events.ClickOnNextSurveyQuestion -> {
                    // The post is sent without waiting for its result, and the position advances
                    // right away.
                    if(surveyViewModel.survey.value?.needSendAnswer(selectedAnswers) == true){
                        surveyViewModel.postSurveyAnswers(1, surveyViewModel.survey.value?.selectedAnswers)
                    }

                    surveyViewModel.setPositionOnClick(true)
                }
                is Events.ClickOnFinishSurvey -> {
                    dismiss()
                }
            }
        }



        previousButtonVisibilityObserver = Observer {
            // Duration depends on the current state: 0 ms while the button is visible, 200 ms when
            // it is not, so hiding is instant and showing fades in.
            AnimationHelper.toggleAlphaAnimation(if (bind.previousButton.visibility == View.VISIBLE) 0L else 200L, it, bind.previousButton)
        }


        nextButtonVisibilityObserver = Observer {
            AnimationHelper.toggleAlphaAnimation(if (bind.nextButton.visibility == View.VISIBLE) 0L else 200L, it, bind.nextButton)
        }


        nextButtonTextObserver = Observer {
            bind.nextButton.text = it
        }
    }



    /**
     * Removes every observer that was created; null fields are skipped.
     */
    fun cleanObservers(){

        surveyObserver?.let {
            surveyViewModel.survey.removeObserver(it)
        }

        resultStateObserver?.let {
            surveyViewModel.resultState.removeObserver(it)
        }

        eventsObserver?.let {
            surveyViewModel.events.removeObserver(it)
        }

        previousButtonVisibilityObserver?.let {
            surveyViewModel.previousButtonVisibility.removeObserver(it)
        }

        nextButtonVisibilityObserver?.let {
            surveyViewModel.nextButtonVisibility.removeObserver(it)
        }

        nextButtonTextObserver?.let {
            surveyViewModel.nextButtonText.removeObserver(it)
        }
    }


    companion object {}
}

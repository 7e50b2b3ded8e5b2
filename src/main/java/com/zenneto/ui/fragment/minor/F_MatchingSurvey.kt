/*
 * Runs survey 1 for the logged-in user one question at a time. On view creation it fetches the
 * survey, and when the parsed survey's id is "1" it also fetches the account's saved answers,
 * merges them in and opens at the first unanswered question. Each Next stores the chosen answer,
 * sends all selected answers when needSendAnswer reports a change against initialSelectedAnswers,
 * and then advances. Back only lowers the position. Shared state is position, selectedAnswerId and
 * initialSelectedAnswers, and question changes run through delayed Main-dispatcher coroutines that
 * fade views out and back in. A successful final send sets the account's matching survey field to
 * 100 and refreshes any visible profile screens.
 */
package com.zenneto.ui.fragment.minor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.Survey
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FMinorMatchingSurveyBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.Ad_SurveyChoice
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.logged.menu.ProfileFragment
import com.zenneto.ui.fragment.logged.secondary.ProfileOtherFragment
import com.zenneto.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class F_MatchingSurvey : F_Base(), Ad_SurveyChoice.OnActionListener {

    lateinit var bind: FMinorMatchingSurveyBinding
    lateinit var mActivity: Ac_Logged

    var mUserId: String? = null
    var mAdapter: Ad_SurveyChoice? = null

    /**
     * Built by surveyCallback, then replaced by the version with answers merged in; null until the
     * first fetch succeeds.
     */
    var matchingSurvey: Survey? = null

    /**
     * Index of the question on screen. After the last question nextStep pushes it to
     * questions.size, and there setQuestion draws nothing.
     */
    var position = 0
    /**
     * Answer picked on the current question through selectedAnswer. It is reset to null on every
     * step, so Next stays disabled until a new choice is made.
     */
    var selectedAnswerId: Long? = null
    /**
     * Baseline of answers the server already has, filled from the loaded survey and after each
     * successful send, so that unchanged answers are not sent again.
     */
    val initialSelectedAnswers = HashMap<String, String>()

    lateinit var surveyWithAnswersCallback: BaseCallback<ApiReturnObject>
    lateinit var surveyCallback: BaseCallback<ApiReturnObject>

    companion object {

        // With a null bundle mUserId stays null; it is only used to build the "Profile_Other"
        // fragment tag.
        fun newInstance(bundle: Bundle?): F_MatchingSurvey {
            return F_MatchingSurvey().apply {
                bundle?.let {
                    mUserId = it.getString("EXTRA_ID", null)
                }
            }
        }
    }

    override fun initCallbacks() {
        surveyCallback = BaseCallback(mActivity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                when (CallbackStatus.NormalCallback.onResponseApiObject(response)) {
                    "callbackSuccess" -> {
                        matchingSurvey = Parser.parseSurvey(response.body()?.data, response.body()?.included)
                        // Saved answers are fetched only for survey id "1", using account id 0
                        // when there is no account. For any other id initView never runs and the
                        // content stays transparent.
                        if (matchingSurvey?.id == "1") ApiCall.getSurveyAnswers(1, Account.getAccount()?.id ?: 0L, surveyWithAnswersCallback)
                    }
                    "callbackError"   -> {
                        // On error or failure the screen is closed before the message is shown.
                        mActivity.onBackPressed()
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                mActivity.onBackPressed()
                APIError.showFailureMessage(t)
            }
        })

        surveyWithAnswersCallback = BaseCallback(mActivity, object : Callback<ApiReturnObject> {

            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                when (CallbackStatus.NormalCallback.onResponseApiObject(response)) {
                    "callbackSuccess" -> {
                        // Passes the survey already parsed so the answers are merged into it;
                        // initView then picks the starting question.
                        matchingSurvey = Parser.parseSurveyWithAnswers(response.body()?.data, response.body()?.included, matchingSurvey)
                        initView()
                    }
                    "callbackError"   -> {
                        // Unlike the other error paths, this one leaves the fragment open with its
                        // content still hidden.
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                mActivity.onBackPressed()
                APIError.showFailureMessage(t)
            }

        })
    }

    /**
     * A new callback is built for each send, so every request keeps its own lastQuestion flag.
     */
    fun sentAnswersCallback(lastQuestion: Boolean): BaseCallback<ApiReturn> {
        return BaseCallback(mActivity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // The answers just sent become the new baseline for needSendAnswer.
                        matchingSurvey?.selectedAnswers?.let { initialSelectedAnswers.putAll(it) }
                        if (lastQuestion) {
                            backPressed()
                            // Records completion on the stored account inside a Realm transaction
                            // so the local user reflects the finished survey.
                            mActivity.realm.executeTransaction { bgRealm ->
                                val account = Account.getAccount()
                                account?.user?.setMatchingSurveyField(100)
                                RealmHelper.copyToRealmOrUpdate(bgRealm, account)
                            }
                            val profileFragment = FragmentHelper.findFragment(mActivity, "Profile") as ProfileFragment?
                            val profileOtherFragment = FragmentHelper.findFragment(mActivity, "Profile_Other" + mUserId) as ProfileOtherFragment?
                            profileFragment?.mHeaderInit = false
                            profileFragment?.mProfileInit = false
                            if (profileFragment?.isVisible == true) profileFragment.setProfile()
                            if (profileOtherFragment?.isVisible == true) profileOtherFragment.init()
                        }
                    }
                    "callbackError"   -> {
                        // A failed send on an earlier question keeps the user in the survey; only
                        // a failure on the last one closes it.
                        if (lastQuestion) mActivity.onBackPressed()
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    //------------------
    //     SUPER
    //------------------

    override fun initOnClickListeners() {
        bind.back.setOnClickListener { backStep() }
        bind.next.setOnClickListener { nextStep() }
        bind.thanksDone.setOnClickListener { mActivity.onBackPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FMinorMatchingSurveyBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment skips the bottom navigation change and the survey request.
        if (isHidden) return

        setActivityBottomNavigationVisibility(mActivity, false)

        // All content starts transparent with no animation; initView and setQuestion fade it back
        // in piece by piece.
        AnimationHelper.withAlphaAnimation(
                0F,
                0L,
                bind.title,
                bind.separator,
                bind.list,
                bind.surveyCounterProgressBar,
                bind.surveyCounter,
                bind.buttons,
        )
        ApiCall.getSurvey(1, surveyCallback)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) setActivityBottomNavigationVisibility(mActivity, true)
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    //------------------
    //    INIT ONE
    //------------------

    fun initView() {
        // Resumes where the user stopped. For example, a first unanswered position of 3 opens
        // question 4 and shows the back button.
        position = matchingSurvey?.firstUnansweredQuestionPosition ?: 0
        bind.back.visibility = if (position > 0) View.VISIBLE else View.GONE
        matchingSurvey?.selectedAnswers?.let { initialSelectedAnswers.putAll(it) }

        AnimationHelper.withAlphaAnimation(0F, 200L, bind.loader)
        setQuestion()
        // The counter, progress bar and buttons appear 400 ms later, after the loader fade and the
        // title fade-in have started.
        CoroutineScope(Dispatchers.Main).launch {
            delay(400)
            AnimationHelper.withAlphaAnimation(1F, 200L, bind.surveyCounterProgressBar, bind.surveyCounter, bind.buttons)
        }
    }

    fun setQuestion() {
        // When position equals the question count, as after the last question, nothing is redrawn
        // and only the Next reset below runs.
        if (position < (matchingSurvey?.questions?.size ?: 0)) {
            setList()
            CoroutineScope(Dispatchers.Main).launch {
                delay(200)
                bind.title.text = matchingSurvey?.questions?.get(position)?.text
                AnimationHelper.withAlphaAnimation(1F, 200L, bind.title, bind.separator)
            }
            CoroutineScope(Dispatchers.Main).launch {
                delay(400)
                AnimationHelper.withAlphaAnimation(1F, 200L, bind.list)
                bind.next.isClickable = true
                bind.back.isClickable = true
            }
            // Shown as one-based. Position 2 of 5 questions reads as 3 out of 5.
            bind.surveyCounter.text = AumApp.getString(R.string.survey_position_out_of, position + 1, matchingSurvey?.questions?.size)
            val lastQuestion = matchingSurvey?.questions?.let { position == it.size - 1 } ?: false
            bind.next.text = AumApp.getString(if (lastQuestion) R.string.finish else R.string.next)
            matchingSurvey?.questions?.let {
                if (it.isNotEmpty()) {
                    AnimationHelper.progressBarAnimation(
                            bind.surveyCounterProgressBar, 200L,
                            (position + 1) * 100 / it.size
                    )
                }
            }
        }
        // Next stays disabled until selectedAnswer receives a choice.
        if (selectedAnswerId == null) bind.next.isEnabled = false
    }

    fun unsetQuestion() {
        bind.next.isClickable = false
        bind.back.isClickable = false
        AnimationHelper.withAlphaAnimation(0F, 200L, bind.title, bind.separator, bind.list)
    }

    fun nextStep() {
        if (position <= (matchingSurvey?.questions?.size ?: 0) && selectedAnswerId != null) {
            // This holds the index of the last question, not a flag; with no questions it is 0.
            val lastQuestion = matchingSurvey?.questions?.let { it.size - 1 } ?: 0

            matchingSurvey?.selectAnswer(position, selectedAnswerId)
            if (matchingSurvey?.needSendAnswer(initialSelectedAnswers) == true) {
                // Changed answers are sent, and the callback handles closing after the last
                // question. Unchanged answers on the last question close at once.
                ApiCall.sendAnswers(1, matchingSurvey?.selectedAnswers, sentAnswersCallback(position == lastQuestion))
            } else if (position == lastQuestion) {
                backPressed()
            }
            selectedAnswerId = null
            if (position != lastQuestion) {
                unsetQuestion()
            } else {
                // On the last question everything fades out and the loader shows while the send
                // completes or the thanks block appears.
                AnimationHelper.withAlphaAnimation(0F, 200L, bind.title, bind.separator, bind.list, bind.surveyCounterProgressBar, bind.surveyCounter, bind.buttons)
                AnimationHelper.withAlphaAnimation(1F, 200L, bind.loader)
            }

            // The position advances without waiting for the send. After the last question it
            // reaches the question count, so the delayed setQuestion draws nothing.
            position = setPosition(true, position)
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                setQuestion()
            }
        }
        if (position > 0) bind.back.visibility = View.VISIBLE
    }

    fun backStep() {
        selectedAnswerId = null
        unsetQuestion()
        // The previous answer is not re-selected; the user must pick again before Next is enabled.
        position = setPosition(false, position)
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            setQuestion()
        }
        if (position < 1) bind.back.visibility = View.GONE
    }

    fun setPosition(next: Boolean, position: Int): Int {
        return when (next) {
            true  -> if (position <= (matchingSurvey?.questions?.size ?: 0)) position + 1 else matchingSurvey?.questions?.size ?: 0
            // Going back never goes below 0.
            false -> if (position > 0) position - 1 else 0
        }
    }

    //------------------
    //     SET LIST
    //------------------

    fun setList() {
        // If the question has no choices, the list keeps whatever choices it last showed.
        val choices = matchingSurvey?.questions?.get(position)?.choices
        if (choices?.isNotEmpty() == true) {
            // The adapter is created on the first question and reused afterwards, with only its
            // data replaced.
            if (mAdapter == null) {
                mAdapter = Ad_SurveyChoice(bind.list, this)
                bind.list.adapter = mAdapter
            }
            mAdapter?.updateData(choices)
        }
    }

    //------------------
    //   INTERFACES
    //------------------

    override fun selectedAnswer(selectedAnswerId: Long?) {
        // Null and repeated ids are ignored; the first new choice enables Next.
        if (this.selectedAnswerId != selectedAnswerId && selectedAnswerId != null) {
            this.selectedAnswerId = selectedAnswerId
            bind.next.isEnabled = true
        }
    }

    fun backPressed() {
        // If the account is already marked complete the screen closes. Otherwise the survey block
        // fades out and the thanks block fades in, and its done button closes the screen.
        if (Account.getAccount()?.user?.fields?.isMatchingSurveyCompleted == true) {
            mActivity.onBackPressed()
        } else {
            AnimationHelper.withAlphaAnimation(0F, 200L, bind.matchingSurveyBloc)
            bind.thanksBloc.visibility = View.VISIBLE
            AnimationHelper.withAlphaAnimation(1F, 200L, bind.thanksBloc)
        }
    }
}

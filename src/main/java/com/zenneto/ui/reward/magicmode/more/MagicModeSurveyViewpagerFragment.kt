/*
 * Loads three things in a chain, each request started from the callback of the one before: the
 * matching survey, then the account's answers, then the shown user's answers. Only after all three
 * does it fill the list with a MagicModeSurveyAdapter, and an API error or a missing piece ends in
 * the error text instead. setVisibility and setError switch between the loader, the list and the
 * error text with 200 ms alpha animations. init runs again each time the survey sheet opened from
 * the link closes, so answers just given replace the prompt.
 */
package com.zenneto.ui.reward.magicmode.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.survey.Survey
import com.zenneto.data.survey.SurveyAnswers
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.databinding.SurveyViewpagerFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.survey.MatchingSurveyBSD
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Magic mode tab comparing the matching survey answers of the account and of [user]: the survey,
 * then both users' answers, are loaded in turn.
 */
class MagicModeSurveyViewpagerFragment : Fragment() {

    /**
     * If newInstance gets a null user, no ID argument is stored, so a recreated fragment also has
     * no user and ends in the incomplete message.
     */
    companion object {
        // The matching survey
        const val SURVEY_ID = 1

        // The id is kept in the arguments too, which the system gives back when it recreates the fragment
        fun newInstance(user: User?): MagicModeSurveyViewpagerFragment =
            MagicModeSurveyViewpagerFragment().also { it.user = user; it.arguments = Bundle().apply { user?.let { u -> putLong("ID", u.id) } } }
    }

    /**
     * Set by newInstance or restored from the ID argument in onViewCreated, and its id selects the
     * second set of answers.
     */
    var user: User? = null
    /**
     * Assigned in onCreateView, and showSurvey and setError check isAdded before they use it.
     */
    lateinit var bind: SurveyViewpagerFragmentBinding
    /**
     * Assigned in onViewCreated before the first init call, because init and getAnswers pass it to
     * BaseCallback.
     */
    private lateinit var mActivity: LoggedActivity

    private var survey: Survey? = null
    /**
     * Holds the account's answers across the nested calls until showSurvey compares them with the
     * user's.
     */
    private var userAnswers: HashMap<Long, Long>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = SurveyViewpagerFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is unchecked, so the host activity must be a LoggedActivity or this throws.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the fragment has only its arguments: the user comes from them
        arguments?.takeIf { user == null && it.containsKey("ID") }?.let { user = UserDao.get(it.getLong("ID")) }
        bind.surveyRecyclerview.layoutManager = LinearLayoutManager(mActivity)
        // Closing the survey sheet reloads all three requests, so the answers just given are
        // shown.
        bind.surveyLink.setOnClickListener {
            MatchingSurveyBSD(mActivity, object : BSDHelper.BSDListener {
                override fun onDismissListener() {
                    init()
                }
            })
        }
        init()
    }

    fun init() {
        // Brings in the loader and hides the list while the requests run.
        setVisibility(false)
        ApiCall.getSurveyOld(SURVEY_ID, BaseCallback(mActivity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        // survey stays null when the body has no data, and the next check turns
                        // that into the incomplete message.
                        survey = response.body()?.data?.let { with(Parser) { it.parseSurvey(response.body()?.included) } }
                        val accountId = AccountDao.get()?.id
                        if (survey == null || accountId == null) setError(AumApp.getString(R.string.magic_mode_infos_incomplete))
                        else getAnswers(accountId) { answers ->
                            userAnswers = answers
                            // Without a user id, the other side is null and showSurvey shows the
                            // incomplete message.
                            user?.id?.let { getAnswers(it) { distantAnswers -> showSurvey(distantAnswers) } } ?: showSurvey(null)
                        }
                    }
                    // Statuses other than SUCCESS and ERROR are only logged, so the loader stays
                    // on.
                    CallbackStatus.ERROR -> setError(APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                setError(APIError.getFailureMessage(t))
            }
        }))
    }

    /**
     * Answers of [userId], as question id to first chosen choice id; null without answers.
     */
    private fun getAnswers(userId: Long, onAnswers: (HashMap<Long, Long>?) -> Unit) {
        ApiCall.getSurveyAnswersOld(SURVEY_ID, userId, BaseCallback(mActivity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                when (val status = response.getStatus()) {
                    // An empty success takes the same path, and a body without data gives null
                    // answers.
                    CallbackStatus.SUCCESS, CallbackStatus.SUCCESS_EMPTY -> {
                        val surveyAnswers: SurveyAnswers? = response.body()?.data?.let { with(Parser) { it.parseSurveyAnswers(response.body()?.included, userId) } }
                        // Keeps only the first chosen choice of each question and drops answers
                        // that lack a question id or a choice. For example, question 7 with
                        // choices [12, 15] becomes 7 to 12. If a question id appears twice, toMap
                        // keeps the later one.
                        val answers = surveyAnswers?.answers
                            ?.mapNotNull { answer -> answer.questionId?.let { questionId -> answer.choicesId.firstOrNull()?.let { questionId to it } } }
                            ?.toMap(HashMap())
                        // An empty map becomes null, so showSurvey treats "no answers" the same as
                        // "answers missing".
                        onAnswers(answers?.takeIf { it.isNotEmpty() })
                    }
                    CallbackStatus.ERROR -> setError(APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                setError(APIError.getFailureMessage(t))
            }
        }))
    }

    private fun showSurvey(distantUserAnswers: HashMap<Long, Long>?) {
        // Replies can arrive after the fragment has left its activity, and then nothing is drawn.
        if (!isAdded) return
        // Without own answers, the link to the survey is offered instead of the comparison.
        if (userAnswers == null || distantUserAnswers == null) {
            setError(AumApp.getString(R.string.magic_mode_infos_incomplete))
            // If the account has answered but the other user has not, the link stays hidden.
            bind.surveyLink.visibility = if (userAnswers == null) View.VISIBLE else View.GONE
            return
        }
        bind.surveyLink.visibility = View.GONE
        // The adapter receives the survey, the user, and both answer maps with the account's
        // first.
        bind.surveyRecyclerview.adapter = MagicModeSurveyAdapter(survey, user, userAnswers, distantUserAnswers)
        setVisibility(true)
    }

    private fun setVisibility(hasData: Boolean) {
        // The list and the loader fade in opposite directions over 200 ms.
        AnimationHelper.toggleAlphaAnimation(200, if (hasData) View.VISIBLE else View.GONE, bind.surveyRecyclerview)
        AnimationHelper.toggleAlphaAnimation(200, if (hasData) View.GONE else View.VISIBLE, bind.loader)
        // The error text is hidden only when data arrives, so while loading it keeps whatever
        // state it had.
        if (hasData) bind.errorText.visibility = View.GONE
    }

    private fun setError(errorText: String?) {
        if (!isAdded) return
        // The error replaces the loader and the list is left as it is. A null text keeps the
        // previous message.
        AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, bind.errorText)
        AnimationHelper.toggleAlphaAnimation(200, View.GONE, bind.loader)
        if (errorText != null) bind.errorText.text = errorText
    }
}

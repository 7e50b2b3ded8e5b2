/*
 * Lists a survey for one distant user: a header with the match percentage and both pseudos, then
 * one row per question. Each row shows the distant user's answer, with a check mark when the
 * current user picked the same choice. Each user's answers arrive as a map from question id to
 * chosen choice id. Position 0 is always the header and each later position maps to question
 * position - 1, so getItemViewType, onBindViewHolder and getItemCount must keep this one-row
 * offset in step.
 */
package com.zenneto.ui.reward.magicmode.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.survey.Question
import com.zenneto.data.survey.Survey
import com.zenneto.data.user.User
import com.zenneto.databinding.SurveyHeaderItemBinding
import com.zenneto.databinding.SurveyViewpagerItemBinding
import com.zenneto.helper.animation.AnimationHelper

class MagicModeSurveyAdapter(
    private val mSurveyDataset: Survey?,
    private val distantUser: User?,
    private val mUserAnswersDataset: HashMap<Long, Long>?,
    private val mDistantUserAnswersDataset: HashMap<Long, Long>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_CONTENT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder

        if (viewType == ITEM_TYPE_HEADER) {
            val bind = SurveyHeaderItemBinding.inflate(inflater, parent, false)
            holder = ItemSurveyHeaderViewHolder(bind)

        } else {
            val bind = SurveyViewpagerItemBinding.inflate(inflater, parent, false)
            holder = ItemSurveyViewHolder(bind)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType gives the header type only at position 0, so only
        // that position gets a header holder.
        if (position == 0)
            (holder as ItemSurveyHeaderViewHolder).bind()
        else
            (holder as ItemSurveyViewHolder).bind(position - 1)
    }

    override fun getItemCount(): Int {
        // One extra row for the header: with no survey or no questions, the count is 1 and only
        // the header shows.
        return (mSurveyDataset?.questions?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_TYPE_HEADER else ITEM_TYPE_CONTENT
    }

    inner class ItemSurveyViewHolder(val bind: SurveyViewpagerItemBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind(position: Int) {
            val question = mSurveyDataset?.questions?.get(position)
            val userAnswer = getAnswers(question, mDistantUserAnswersDataset)
            val isCommon = isCommon(question, mUserAnswersDataset, mDistantUserAnswersDataset)

            bind.question.text = question?.text
            bind.answer.text = userAnswer
            // Resource 0 clears the image, so a recycled row doesn't keep an earlier check mark.
            bind.check.setImageResource(if (isCommon) R.drawable.ic_check_pink else 0)
        }

        /**
         * Returns the text of the choice whose id equals the distant user's answer for this
         * question; for example, answer 7 picks the choice with id 7. It returns null when there
         * is no answer or no choice matches.
         */
        fun getAnswers(question: Question?, distantUserAnswers: HashMap<Long, Long>?): String? {
            var text: String? = null

            question?.choices?.forEach { choice ->
                if (choice.id == distantUserAnswers?.get(question.id))
                    text = choice.text
            }

            return text
        }

        /**
         * True only when the distant user's answer is one of the question's choices and the
         * current user's answer for the same question id equals it. With no distant answer, or one
         * that isn't among the choices, it stays false.
         */
        fun isCommon(
            question: Question?,
            userAnswers: HashMap<Long, Long>?,
            distantUserAnswers: HashMap<Long, Long>?
        ): Boolean {
            var isCommon = false

            question?.choices?.forEach { choice ->
                if (choice.id == distantUserAnswers?.get(question.id))
                    isCommon =
                        (distantUserAnswers?.get(question.id) == userAnswers?.get(question.id))
            }

            return isCommon
        }
    }

    inner class ItemSurveyHeaderViewHolder(val bind: SurveyHeaderItemBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind() {
            // A missing user or field gives 0%, and the bar and the text both count up over 1000
            // ms.
            val percent = distantUser?.fields?.matchingSurveyPercent ?: 0

            AnimationHelper.progressBarAnimation(bind.progressBar, 1000, percent)
            AnimationHelper.percentageAnimation(1000, percent) { currentValue: Int ->
                bind.rating.text = AumApp.getString(R.string.percent, currentValue)
            }
            // The first pseudo is the stored account's and the second is the distant user's;
            // either may be null.
            bind.title.text = AumApp.getString(
                R.string.and_title,
                AccountDao.get()?.user?.summary?.pseudo,
                distantUser?.summary?.pseudo
            )
        }
    }

}

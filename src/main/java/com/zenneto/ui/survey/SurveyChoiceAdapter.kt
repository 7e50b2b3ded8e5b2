/*
 * List adapter that shows a question's choices and diffs new lists with SurveyChoiceDiffCallback.
 * Each row receives both its Choice and the shared SurveyViewModel through data binding, and
 * observes using the lifecycle owner found in the parent's view tree.
 */
package com.zenneto.ui.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.zenneto.data.survey.Choice
import com.zenneto.databinding.MatchingSurveyChoiceItemBinding

class SurveyChoiceAdapter: ListAdapter<Choice, SurveyChoiceBindViewHolder>(SurveyChoiceDiffCallback()) {

    /**
     * Set by bindData before each list submission; it may be null, in which case rows are bound
     * with null.
     */
    private var surveyViewModel: SurveyViewModel? = null

    fun setSurvey(surveyViewModel: SurveyViewModel?) {
        this.surveyViewModel = surveyViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyChoiceBindViewHolder {
        val bind = MatchingSurveyChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The row observes the survey (its selection) with the sheet's lifecycle.
        bind.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return SurveyChoiceBindViewHolder(bind)
    }

    override fun onBindViewHolder(holder: SurveyChoiceBindViewHolder, position: Int) {
        holder.bind.setSurveyViewModel(surveyViewModel)
        // Uses the position argument passed to this bind.
        holder.bind.setChoice(getItem(position))
    }
}

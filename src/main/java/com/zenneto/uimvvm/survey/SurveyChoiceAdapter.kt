/*
 * Feeds the survey's choice list, binding each row to its Choice and to the shared view model, and
 * lets ListAdapter diff new lists with SurveyChoiceDiffCallback. setSurvey must be called before
 * rows bind.
 */
package com.zenneto.uimvvm.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenneto.data.survey.Choice
import com.zenneto.databinding.MatchingSurveyChoiceItemBinding

class SurveyChoiceAdapter : ListAdapter<Choice, SurveyChoiceBindViewHolder>(SurveyChoiceDiffCallback()){

    private var surveyViewModel : SurveyViewModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyChoiceBindViewHolder {
        val bind =
            MatchingSurveyChoiceItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

        return SurveyChoiceBindViewHolder(bind)
    }

    override fun onBindViewHolder(holder: SurveyChoiceBindViewHolder, position: Int) {
        // Rows that are already bound keep the old view model until they are bound again.
        holder.bind.surveyViewModel = surveyViewModel
        holder.bind.choice = getItem(position)
    }


    fun setSurvey(surveyViewModel: SurveyViewModel?){
        this.surveyViewModel = surveyViewModel
    }

}

package com.zenneto.ui.survey

import androidx.recyclerview.widget.DiffUtil
import com.zenneto.data.survey.Choice

/**
 * Choices match by id; their content by Choice's equals (text and selection).
 */
class SurveyChoiceDiffCallback : DiffUtil.ItemCallback<Choice>() {

    override fun areItemsTheSame(old: Choice, new: Choice): Boolean = old.id == new.id

    override fun areContentsTheSame(old: Choice, new: Choice): Boolean = old == new
}

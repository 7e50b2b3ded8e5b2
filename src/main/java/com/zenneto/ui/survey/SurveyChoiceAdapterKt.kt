/*
 * RecyclerView extensions that reuse an attached SurveyChoiceAdapter or install a new one, then
 * hand it the ViewModel and submit the choices; a null dataset leaves the current list unchanged.
 */
@file:JvmName("SurveyChoiceAdapterKt")

package com.zenneto.ui.survey

import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.survey.Choice

@Suppress("UNCHECKED_CAST")
fun RecyclerView.getOrCreateAdapter(): SurveyChoiceAdapter {
    if (adapter is SurveyChoiceAdapter)
        return adapter as SurveyChoiceAdapter
    return SurveyChoiceAdapter().also {
        this.adapter = it
    }
}

fun RecyclerView.bindData(surveyViewModel: SurveyViewModel?, dataset: List<Choice>?) {
    val adapter = getOrCreateAdapter()
    // Set Adapter Viewmodel
    adapter.setSurvey(surveyViewModel)
    // Update Dataset
    dataset?.let { adapter.submitList(it) }
}

package com.zenneto.uimvvm.survey

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.survey.Choice

/**
 * Reuses the RecyclerView's adapter across bindings. A null dataset keeps the list that is
 * currently shown.
 */
@BindingAdapter("surveyViewModel", "data")
fun RecyclerView.bindData(surveyViewModel: SurveyViewModel?, dataset: List<Choice>?) {
    val adapter = getOrCreateAdapter()
    adapter.setSurvey(surveyViewModel)
    dataset?.let { adapter.submitList(it) }
}


/**
 * Gets the adapter set on the RecyclerView, creating a SurveyChoiceAdapter and
 * attaching it if the RecyclerView doesn't already have one.
 * */
fun RecyclerView.getOrCreateAdapter(): SurveyChoiceAdapter {
    // An adapter of any other type is replaced by a new SurveyChoiceAdapter.
    return if (adapter is SurveyChoiceAdapter) {
        adapter as SurveyChoiceAdapter
    } else {
        val adapter = SurveyChoiceAdapter()
        setAdapter(adapter)
        adapter
    }
}

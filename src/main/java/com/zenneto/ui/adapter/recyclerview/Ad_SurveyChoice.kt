/*
 * Shows survey answer choices as radio rows and keeps one visibly picked at a time. Each bound row
 * shows a choice's text and checks its radio when selectedAnswer is true, reporting that id to
 * OnActionListener during binding. Tapping the radio or the text unchecks the radio of every
 * attached child of mList, checks the tapped one and reports its id. mList must therefore be the
 * RecyclerView that shows this adapter.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.realmAum.Choice
import com.zenneto.databinding.ItemSurveyAnswerBinding
import com.zenneto.ui.adapter.Ad_Base

class Ad_SurveyChoice(private val mList: RecyclerView, private val listener: OnActionListener) :
    Ad_Base<Choice>() {

    /**
     * Rows are matched by id and count as unchanged when the two Choice objects are equal by
     * equals, so AsyncListDiffer rebinds only edited choices.
     */
    val diffCallback = object : DiffUtil.ItemCallback<Choice>() {
        override fun areItemsTheSame(old: Choice, new: Choice) =
            old.id == new.id

        override fun areContentsTheSame(old: Choice, new: Choice) =
            old == new
    }

    override val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bind = ItemSurveyAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(bind)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position))
    }

    inner class ViewHolder(val bind: ItemSurveyAnswerBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind(choice: Choice?) {
            // set text
            bind.surveyAnswer.text = choice?.text

            // set check if previous user choice exists
            if (choice?.selectedAnswer == true) {
                bind.surveyRadio.isChecked = true
                // This runs on every bind of a preselected row, so the listener may get the same
                // id again each time that row scrolls back into view.
                listener.selectedAnswer(choice.id)
            } else {
                bind.surveyRadio.isChecked = false
            }

            // Radio and text share one handler so a tap on either selects the choice; both
            // listeners are replaced on each bind, so a recycled holder reports the choice it now
            // shows.
            bind.surveyRadio.setOnClickListener {
                setSelectedChoice(choice)
            }

            bind.surveyAnswer.setOnClickListener {
                setSelectedChoice(choice)
            }

        }

        private fun setSelectedChoice(choice: Choice?) {
            uncheckedAll()
            bind.surveyRadio.isChecked = true

            listener.selectedAnswer(choice?.id)
        }

    }

    private fun uncheckedAll() {
        for (i in 0 until mList.childCount) {
            // Each child holder is cast to this adapter's ViewHolder, and only attached rows are
            // cleared; rows off screen take their checked state from selectedAnswer when they bind
            // next.
            val holder = mList.getChildViewHolder(mList.getChildAt(i)) as ViewHolder
            holder.bind.surveyRadio.isChecked = false
        }
    }


    /*************************************
     * INTERFACE
     *************************************/
    interface OnActionListener {
        fun selectedAnswer(id: Long?)
    }

}

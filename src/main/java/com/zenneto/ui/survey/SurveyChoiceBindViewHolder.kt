/*
 * Holds the inflated choice-row binding so the adapter can set its variables when a row is bound.
 */
package com.zenneto.ui.survey

import androidx.recyclerview.widget.RecyclerView
import com.zenneto.databinding.MatchingSurveyChoiceItemBinding

class SurveyChoiceBindViewHolder(val bind: MatchingSurveyChoiceItemBinding): RecyclerView.ViewHolder(bind.root)

/*
 * Builds a bottom sheet dialog that lists tappable text rows, each of which dismisses the sheet
 * and then runs its optional action. The constructor inflates the layout, passes it to BSDHelper
 * in the expanded state, and shows the title only when one is given. addChoices and
 * addChoicesWithString turn map entries into rows in the map's iteration order and hide the
 * separator under the last row.
 */
package com.zenneto.ui.base.bsd

import android.view.LayoutInflater
import android.view.View
import com.zenneto.AumApp
import com.zenneto.databinding.BottomItemSheetBinding
import com.zenneto.databinding.ChoicesBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.ui.base.TalravanActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ChoicesBSD(private val talravanActivity: TalravanActivity, private val title : String? = null) : TalravanBSD(talravanActivity) {

    private var bind: ChoicesBsdBinding = ChoicesBsdBinding.inflate(LayoutInflater.from(talravanActivity))

    init {
        BSDHelper.init(this, bind, bind.root, state = BottomSheetBehavior.STATE_EXPANDED)

        title?.let {
            bind.title.visibility = View.VISIBLE
            bind.title.text = title
        }
    }

    /**
     * Keys are string resource ids resolved through AumApp.getString; with three entries the rows
     * get index 0, 1 and 2, and only index 2 satisfies index + 1 >= size, so only that row is
     * marked last.
     */
    fun addChoices(choices: MutableMap<Int, (() -> Unit)?>) {
        choices.entries.forEachIndexed { index, choice ->
            val isLastElement = index + 1 >= choices.size
            val title = AumApp.getString(choice.key)
            addChoice(title, onClickAction = choice.value, isLastElement)
        }
    }

    fun addChoicesWithString(choices: MutableMap<String, (() -> Unit)?>) {
        choices.entries.forEachIndexed { index, choice ->
            val isLastElement = index + 1 >= choices.size
            val title = choice.key
            addChoice(title, onClickAction = choice.value, isLastElement)
        }
    }

    fun addChoice(title: String?, onClickAction: (() -> Unit)?, isLast: Boolean) {
        if (title == null) return

        BottomItemSheetBinding.inflate(LayoutInflater.from(talravanActivity)).let{ bind ->
            bind.text.text = title
            bind.text.setOnClickListener{
                // The sheet is dismissed first, so the action runs after the sheet has started
                // closing.
                dismiss()
                onClickAction?.invoke()
            }

            bind.separator.visibility = if(isLast) View.GONE else View.VISIBLE

            // this.bind is the sheet's binding; the lambda parameter bind shadows it and holds the
            // new row.
            this.bind.container.addView(bind.root)
        }
    }
}

/*
 * Bottom sheet that shows the picture editing rules from a string array as numbered lines, and it
 * opens itself as soon as it is constructed. The binding is inflated first because BSDHelper.init
 * and init both use it.
 */
package com.zenneto.ui.picture

import android.view.LayoutInflater
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.PictureEditRuleBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.bsd.TalravanBSD

class PictureEditRulesBSD(private val activity: TalravanActivity) : TalravanBSD(activity) {

    private lateinit var bind: PictureEditRuleBsdBinding

    init {
        bind = PictureEditRuleBsdBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, bind.root, state = 3)
        init()
        show()
    }

    private fun init() {
        val separator = "\n"

        val list = AumApp.getStringArray(R.array.picture_edit_rules)
        // Rules are numbered starting at 1
        val pList = list.mapIndexed { index, s -> "${index + 1}. $s" }

        // For example, rules "A" and "B" become "1. A" and "2. B" on separate lines.
        bind.rules.text = pList.joinToString(separator)
    }
}

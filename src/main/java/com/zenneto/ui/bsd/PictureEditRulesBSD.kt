/*
 * Shows a bottom sheet that lists the photo editing rules from a string array, numbered from 1 and
 * one per line. It fills the text and shows itself as soon as it is built, without going through
 * the queue helper.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.PictureEditRuleBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.uimvvm.base.TalravanActivity
import com.zenneto.uimvvm.base.TalravanBSD

class PictureEditRulesBSD(val activity: TalravanActivity) : TalravanBSD(activity) {

    private val bind: PictureEditRuleBsdBinding

    init {
        bind = PictureEditRuleBsdBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, bind.root, _window = 3)
        init()
        show()
    }

    private fun init(){
        // For example, the array ["a", "b"] becomes "1. a\n2. b".
        bind.rules.text = AumApp.getStringArray(R.array.picture_edit_rules).mapIndexed { index, s -> "${index+1}. $s" }.joinToString(separator = "\n")
    }
}

package com.zenneto.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton

import com.zenneto.data.account.AccountDao
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.databinding.ProfileEditQuestionFragmentBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.ui.base.customView.SpinnerCustom

/**
 * Editor of a question of the profile: the question, then the answer, saved when the editor asks for it.
 * A field with values is answered by choosing: one value of a picker, up to max_selected of a
 * multipicker, a number of a range (height) in a dropdown; other fields are typed.
 */
class ProfileEditQuestionFragment(
    private val field: ConfigProfileField? = null,
    private val isOnboardingLastStep: Boolean = false
) : BaseProfileEditFragment() {

    private lateinit var bind: ProfileEditQuestionFragmentBinding

    private val profileField by lazy { ProfileFieldDao.get(field?.id) }

    /** The values to choose among, id to the label the profile shows: the field's own, or the numbers of its range. */
    private val choices: List<Pair<String, String>> by lazy {
        val f = profileField ?: return@lazy emptyList()
        f.values.map { "${it.id}" to "${it.value}" }
            .ifEmpty { f.minValue?.let { min -> (min..f.maxValue!! step (f.step ?: 1)).map { "$it" to "$it" } }.orEmpty() }
            .map { (id, label) -> id to (field?.getValueTransformByProfileField(label) ?: label) }
    }

    /** The label of the number chosen in a range: the stored one until the user chooses. */
    private var chosenNumber: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProfileEditQuestionFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun initUi(isFirstLaunch: Boolean) {
        super.initUi(isFirstLaunch)

        bind.question.text = field?.getFieldLabel(true)
        // The stored value is shown once; later shows keep what is being typed or chosen.
        if (isFirstLaunch) {
            val stored = AccountDao.get()?.user?.let { user -> field?.getValue(user) }
            if (choices.isNotEmpty()) bind.edittext.visibility = View.GONE
            when {
                choices.isEmpty() -> bind.edittext.setText(stored)
                profileField?.values.isNullOrEmpty() -> {
                    chosenNumber = stored
                    bind.range.visibility = View.VISIBLE
                    SpinnerCustom.setSpinner(bind.range, bind.range, ArrayList(choices.map { it.second }), stored) { chosenNumber = it }
                }
                else -> choices.forEach { (id, label) ->
                    bind.choices.addView(choice(id, label, stored?.split("|")?.contains(label) == true))
                }
            }
        }
    }

    /** A value to choose: a radio button of the picker's group, or a box of a multipicker, which takes up to max_selected. */
    private fun choice(id: String, label: String, checked: Boolean): CompoundButton =
        (if (profileField?.type == "multipicker") CheckBox(requireContext()) else RadioButton(requireContext())).apply {
            // the group unchecks the button it knows by its id when another one is checked
            this.id = View.generateViewId()
            tag = id
            text = label
            isChecked = checked
            setTextColor(bind.question.textColors)
            setOnCheckedChangeListener { box, isChecked ->
                if (isChecked && chosen().size > (profileField?.maxSelected ?: Int.MAX_VALUE)) box.isChecked = false
            }
        }

    /** The values chosen, in the field's order. */
    private fun chosen() = choices.filter { (id, label) -> label == chosenNumber || bind.choices.findViewWithTag<CompoundButton>(id)?.isChecked == true }

    override fun saveInfo() {
        val fieldId = field?.id ?: return
        val chosen = chosen()
        val text = if (choices.isEmpty()) bind.edittext.text.toString().trim() else chosen.joinToString("|") { it.second }
        val storedValue = AccountDao.get()?.user?.let { field.getValue(it) } ?: ""

        // Nothing is sent while a save runs or when the text or the values chosen did not change.
        if (isEditing() || text.split("|").toSet() == storedValue.split("|").toSet()) return

        editAccount(when {
            choices.isEmpty() -> hashMapOf(fieldId to text)
            // a multipicker's values go as hobbies[0], hobbies[1], ...; none chosen clears it
            profileField?.type == "multipicker" && chosen.isNotEmpty() ->
                chosen.withIndex().associateTo(hashMapOf()) { (i, value) -> "$fieldId[$i]" to value.first }
            else -> hashMapOf(fieldId to chosen.firstOrNull()?.first.orEmpty())
        }, isOnboardingLastStep)
    }

    override fun setScrollBar() {
        bind.edittext.isVerticalScrollBarEnabled = true
    }

    override fun hideScrollBar() {
        bind.edittext.isVerticalScrollBarEnabled = false
    }

    override fun closeKeyboard() {
        KeyboardHelper.closeKeyboard(bind.edittext)
    }
}

package com.zenneto.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenneto.data.account.AccountDao
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.databinding.ProfileEditQuestionFragmentBinding
import com.zenneto.helper.KeyboardHelper

/**
 * Editor of a question of the profile: the question, then the answer, saved when the editor asks for it.
 */
class ProfileEditQuestionFragment(
    private val field: ConfigProfileField? = null,
    private val isOnboardingLastStep: Boolean = false
) : BaseProfileEditFragment() {

    private lateinit var bind: ProfileEditQuestionFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProfileEditQuestionFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun initUi(isFirstLaunch: Boolean) {
        super.initUi(isFirstLaunch)

        bind.question.text = field?.getFieldLabel(true)
        // The stored value is shown once; later shows keep what is being typed.
        if (isFirstLaunch) {
            AccountDao.get()?.user?.let { user -> bind.edittext.setText(field?.getValue(user)) }
        }
    }

    override fun saveInfo() {
        val fieldId = field?.id ?: return
        val text = bind.edittext.text.toString().trim()
        val storedValue = AccountDao.get()?.user?.let { field.getValue(it) } ?: ""

        // Nothing is sent while a save runs or when the text did not change.
        if (isEditing() || text == storedValue) return

        editAccount(hashMapOf(fieldId to text), isOnboardingLastStep)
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

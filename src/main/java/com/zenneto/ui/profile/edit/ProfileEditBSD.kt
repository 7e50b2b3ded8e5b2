package com.zenneto.ui.profile.edit

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.databinding.ProfileEditBsdBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD

/**
 * Editor of a section of the own profile: one page per field of the section, each a profile edit
 * fragment. A page is saved when the user leaves it and when the sheet closes. Building the sheet
 * shows it, on the field startFieldId when given.
 */
class ProfileEditBSD(
    private val activity: LoggedActivity,
    section: ConfigProfileField,
    startFieldId: String?
) : TalravanBSD(activity) {

    enum class ProfileEditActionType {
        SAVE,
        HIDE_SCROLL_BAR,
        SHOW_SCROLL_BAR
    }

    val bind: ProfileEditBsdBinding = ProfileEditBsdBinding.inflate(LayoutInflater.from(activity))

    /**
     * True when the field shown is restricted to contacts and magic mode (boy accounts), false
     * for contacts only.
     */
    var needContactsAndMagicWarningText = false

    /**
     * A section without subfields is edited as a single field.
     */
    private val configFields: List<ConfigProfileField> = section.subfields?.takeIf { it.isNotEmpty() } ?: listOf(section)

    init {
        BSDHelper.init(this, bind, bind.layout)

        bind.title.text = section.getFieldLabel(true)

        bind.viewpager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = configFields.size

            override fun createFragment(position: Int): Fragment = FragmentHelper.getProfileEditFragment(configFields[position], false)
        }
        bind.viewpager.registerOnPageChangeCallback(ProfileEditBSDViewPagerCallback(configFields, this))

        startFieldId?.let { fieldId ->
            val position = configFields.indexOfFirst { field -> field.id == fieldId || field.subfields?.any { it.id == fieldId } == true }
            if (position > 0) bind.viewpager.setCurrentItem(position, false)
        }

        show()
    }

    /**
     * Applies the action to the editor of the page shown.
     */
    fun actionOnFragment(actionType: ProfileEditActionType) {
        // FragmentStateAdapter tags each page fragment with "f" and its item id (its position).
        val fragment = activity.supportFragmentManager.findFragmentByTag("f${bind.viewpager.currentItem}") as? BaseProfileEditFragment ?: return

        when (actionType) {
            ProfileEditActionType.SAVE -> fragment.saveInfo()
            ProfileEditActionType.HIDE_SCROLL_BAR -> fragment.hideScrollBar()
            ProfileEditActionType.SHOW_SCROLL_BAR -> fragment.setScrollBar()
        }
    }

    override fun dismiss() {
        actionOnFragment(ProfileEditActionType.SAVE)
        (activity.supportFragmentManager.findFragmentByTag("f${bind.viewpager.currentItem}") as? BaseProfileEditFragment)?.closeKeyboard()

        // The editors were added to the activity: they leave with the sheet.
        val fragmentManager = activity.supportFragmentManager
        if (!fragmentManager.isStateSaved) {
            val transaction = fragmentManager.beginTransaction()
            configFields.indices.forEach { position -> fragmentManager.findFragmentByTag("f$position")?.let { transaction.remove(it) } }
            transaction.commitNowAllowingStateLoss()
        }

        // Detaching the adapter releases its hold on the activity lifecycle.
        bind.viewpager.adapter = null

        super.dismiss()
    }
}

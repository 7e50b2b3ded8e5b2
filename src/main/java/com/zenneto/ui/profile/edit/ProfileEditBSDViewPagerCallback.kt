/*
 * Updates the profile-edit sheet's subtitle and warning banners when a pager page is selected, and
 * saves or toggles its scroll bar as scrolling starts and stops. Pager positions index
 * configFields directly, so the list must match the pager's pages. On the contacts branches the
 * banner swap is launched on the main dispatcher and runs after 50 ms.
 */
package com.zenneto.ui.profile.edit

import androidx.viewpager2.widget.ViewPager2
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileEditBSDViewPagerCallback(private val configFields: List<ConfigProfileField>, private val bsd: ProfileEditBSD) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A grouped field uses its first subfield for label and visibility rules; first() throws
        // on an empty subfields list.
        val subfield = if (configFields[position].subfields != null) configFields[position].subfields?.first() else configFields[position]
        // The love_cursors page gets a fixed seekbar label instead of the subfield's own label.
        bsd.bind.subtitle.text =
                if(configFields[position].id == "love_cursors") AumApp.getString(R.string.profile_edit_love_seekbars_label)
                else subfield?.getFieldLabel(true)
        // A null id or missing stored field matches neither flag, so both warnings are hidden.
        val configProfileField = ProfileFieldDao.get(subfield?.id)
        when {
            configProfileField?.isOnlyVisibleForContactsAndMagic == true -> {
                // Boy accounts get the combined contacts-and-magic warning; the flag records which
                // warning text is needed.
                if (PreferencesAccountHelper.isAccountBoy) {
                    bsd.needContactsAndMagicWarningText = true
                    CoroutineScope(Dispatchers.Main).launch {
                        bsd.showMagicWarningAfterDelay()
                    }
                } else {
                    bsd.needContactsAndMagicWarningText = false
                    CoroutineScope(Dispatchers.Main).launch {
                        bsd.showContactsWarningAfterDelay()
                    }
                }
            }

            // Only reached when the first flag is not true, so a field carrying both flags takes
            // the combined branch.
            configProfileField?.isOnlyVisibleForContacts == true -> {
                CoroutineScope(Dispatchers.Main).launch {
                    bsd.showContactsWarningOnlyAfterDelay()
                }
            }

            else -> {
                // Fields with no visibility restriction hide both warnings at once, without delay.
                AnimationHelper.viewToggleAlpha(bsd.bind.warningContactsAndMagic, false)
                AnimationHelper.viewToggleAlpha(bsd.bind.warningContacts, false)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                bsd.actionOnFragment(ProfileEditBSD.ProfileEditActionType.SHOW_SCROLL_BAR)
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // A drag means the current page is about to leave, so its edits are saved and the
                // scroll bar hidden until the pager is idle again.
                bsd.actionOnFragment(ProfileEditBSD.ProfileEditActionType.SAVE)
                bsd.actionOnFragment(ProfileEditBSD.ProfileEditActionType.HIDE_SCROLL_BAR)
            }

            else -> {
            }
        }
    }
}

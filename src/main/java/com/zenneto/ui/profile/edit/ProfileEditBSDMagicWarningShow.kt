/*
 * After a 50 ms pause, fades in the combined contacts-and-magic warning and hides the contacts
 * warning.
 */
package com.zenneto.ui.profile.edit

import com.zenneto.helper.animation.AnimationHelper
import kotlinx.coroutines.delay

suspend fun ProfileEditBSD.showMagicWarningAfterDelay() {
    delay(50)
    AnimationHelper.viewToggleAlpha(bind.warningContactsAndMagic, true)
    AnimationHelper.viewToggleAlpha(bind.warningContacts, false)
}

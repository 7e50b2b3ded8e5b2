/*
 * Waits 50 ms, then fades out the combined contacts-and-magic warning and fades in the contacts
 * warning.
 */
package com.zenneto.ui.profile.edit

import com.zenneto.helper.animation.AnimationHelper
import kotlinx.coroutines.delay

suspend fun ProfileEditBSD.showContactsWarningAfterDelay() {
    delay(50)
    AnimationHelper.viewToggleAlpha(bind.warningContactsAndMagic, false)
    AnimationHelper.viewToggleAlpha(bind.warningContacts, true)
}

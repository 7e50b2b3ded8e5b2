package com.zenneto.helper

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import com.adopteunmec.androidmx.R
import com.zenneto.extension.StringExtension.removeDigits
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.launch.LaunchFragment
import com.zenneto.ui.fragment.launch.onboarding.F_OnboardingConfirmCity
import com.zenneto.ui.fragment.launch.onboarding.F_OnboardingPictures
import com.zenneto.ui.fragment.launch.registration.RegistrationBirthdateFragment
import com.zenneto.ui.fragment.launch.registration.RegistrationEmailFragment
import com.zenneto.ui.fragment.launch.registration.RegistrationEmailPasswordFragment
import com.zenneto.ui.fragment.launch.registration.RegistrationGenderFragment
import com.zenneto.ui.fragment.launch.registration.RegistrationGeolocationFragment
import com.zenneto.ui.fragment.launch.registration.RegistrationPicturesFragment
import com.zenneto.ui.fragment.launch.registration.RegistrationPseudoFragment
import com.zenneto.ui.fragment.launch.registration.facebook.F_RegistrationFbPermissionsError
import com.zenneto.ui.fragment.launch.registration.facebook.F_RegistrationFbTermsPrivacy
import com.zenneto.ui.fragment.launch.registration.facebook.RegistrationFbBypassFragment
import com.zenneto.ui.fragment.logged.F_Shop
import com.zenneto.ui.fragment.logged.acount.AccountFragment
import com.zenneto.ui.fragment.logged.acount.F_PicturesEdit
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEdit
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditBirthdate
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditCheckboxes
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditMultifields
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditMultilines
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditPicker
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditText
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditTextfield
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditWheel
import com.zenneto.ui.fragment.logged.menu.HomeFragment
import com.zenneto.ui.fragment.logged.menu.ProfileFragment
import com.zenneto.ui.fragment.logged.menu.SearchFragment
import com.zenneto.ui.fragment.logged.secondary.F_Swipe
import com.zenneto.ui.fragment.logged.secondary.F_UsersList
import com.zenneto.ui.fragment.logged.secondary.ProfileOtherFragment
import com.zenneto.ui.fragment.logged.secondary.SearchFilterFragment
import com.zenneto.ui.fragment.logged.secondary.ThreadFragment
import com.zenneto.ui.fragment.minor.BannedAccountFragment
import com.zenneto.ui.fragment.minor.CameraAnalyseFragment
import com.zenneto.ui.fragment.minor.CameraFragment
import com.zenneto.ui.fragment.minor.F_ConfirmAccount
import com.zenneto.ui.fragment.minor.F_MatchingSurvey
import com.zenneto.ui.fragment.minor.F_Support
import com.zenneto.ui.fragment.minor.F_TrackingSettings
import com.zenneto.ui.fragment.minor.F_WaitingQueue
import com.zenneto.ui.fragment.minor.PictureGalleryFragment
import com.zenneto.ui.fragment.minor.TrackingConsentFragment
import com.zenneto.ui.fragment.minor.selectValueForEditOrFilter.F_CheckboxDepartementList
import com.zenneto.ui.fragment.minor.selectValueForEditOrFilter.F_CheckboxList
import com.zenneto.ui.fragment.minor.selectValueForEditOrFilter.F_SelectCity
import com.zenneto.ui.fragment.minor.selectValueForEditOrFilter.F_SelectUniversity
import com.zenneto.ui.fragment.minor.selectValueForEditOrFilter.F_SelectValueFromList
import com.zenneto.ui.fragment.minor.webview.F_Webview
import com.zenneto.ui.fragment.minor.webview.F_WebviewInstagramConnect
import com.zenneto.uimvvm.contact.ContactFragment
import com.zenneto.uimvvm.news.NewsFragment
import com.zenneto.uimvvm.thread.ThreadsFragment

object FragmentHelper {

    /**
     * Tags of fragment types kept to one instance: when showing one with a different id, the other
     * instances of that type are removed.
     */
    @JvmField
    val mUniqueFrags = arrayListOf("Thread", "Swipe", "Profile_Other", "Users_List", "Minor_Picture_Gallery")

    /**
     * Tags of fragment types never reused: an existing instance is removed and a fresh one added
     * on each show.
     */
    @JvmField
    val mKillFrags = arrayListOf("Reg_Fb_Permission_Error", "Shop", "Profile_Edit_Birthdate", "Profile_Edit_Text",
            "Profile_Edit_Textfield", "Profile_Edit_Checkboxes", "Profile_Edit_Picker", "Profile_Edit_Multilines",
            "Profile_Edit_Wheel", "Profile_Edit_Multipicker", "Minor_Webview", "Minor_WebviewInsta", "Minor_Picture_Gallery",
            "Minor_CheckboxList", "Minor_CheckboxDepartementList", "Minor_SelectValue_FromList", "Minor_SelectUniversity", "Minor_SelectCity",
            "Minor_Matching_Survey", "Minor_Camera", "Minor_Camera_Analyse")


    /** Returns the fragment with the specified fTag. */
    fun createFragmentByTag(fTag: String, data: Bundle?): F_Base? = when(fTag) {
        "Launch" -> LaunchFragment()
        "Profile_Edit_Birthdate" -> F_ProfileEditBirthdate.newInstance(data)
        "Profile_Edit_Textfield" -> F_ProfileEditTextfield.newInstance(data)
        "Search" -> SearchFragment.newInstance(data)
        "Brd_Pictures" -> F_OnboardingPictures.newInstance(data)
        "Thread" -> ThreadFragment.newInstance(data)
        "Contact" -> ContactFragment()
        "Minor_WaitingQueue" -> F_WaitingQueue.newInstance()
        "Pictures_Edit" -> F_PicturesEdit.newInstance()
        "Minor_Tracking_Settings" -> F_TrackingSettings.newInstance()
        "Reg_Gender" -> RegistrationGenderFragment.newInstance(data)
        "Reg_Fb_Disable" -> RegistrationFbBypassFragment()
        "Reg_Email_Password" -> RegistrationEmailPasswordFragment()
        "Minor_WebviewInsta" -> F_WebviewInstagramConnect.newInstance()
        "Minor_Picture_Gallery" -> PictureGalleryFragment.newInstance(data)
        "Minor_Tracking_Consent" -> TrackingConsentFragment.newInstance(data)
        "Minor_SelectUniversity" -> F_SelectUniversity.newInstance(data)
        "Reg_Pseudo" -> RegistrationPseudoFragment()
        "Minor_CheckboxList" -> F_CheckboxList.newInstance(data)
        "Minor_SelectCity" -> F_SelectCity.newInstance(data)
        "Minor_ConfirmAccount" -> F_ConfirmAccount.newInstance()
        "Minor_Camera" -> CameraFragment.newInstance(data)
        "Home" -> HomeFragment.newInstance(data)
        "News" -> NewsFragment()
        "Shop" -> F_Shop.newInstance()
        "Profile_Other" -> ProfileOtherFragment.newInstance(data)
        "Profile_Edit_Checkboxes" -> F_ProfileEditCheckboxes.newInstance(data)
        "Swipe" -> F_Swipe.newInstance(data)
        "Minor_Webview" -> F_Webview.newInstance(data)
        "Users_List" -> F_UsersList.newInstance(data)
        "Threads" -> ThreadsFragment()
        "Minor_Matching_Survey" -> F_MatchingSurvey.newInstance(data)
        "Profile_Edit_Text" -> F_ProfileEditText.newInstance(data)
        "Account" -> AccountFragment()
        "Reg_Geolocation" -> RegistrationGeolocationFragment()
        "Minor_CheckboxDepartementList" -> F_CheckboxDepartementList.newInstance(data)
        "Reg_Birthdate" -> RegistrationBirthdateFragment.newInstance(data)
        "Search_Filter" -> SearchFilterFragment()
        "Brd_ConfirmCity" -> F_OnboardingConfirmCity.newInstance(data)
        "Profile" -> ProfileFragment()
        "Minor_BannedAccount" -> BannedAccountFragment.newInstance(data)
        "Profile_Edit" -> F_ProfileEdit.newInstance()
        "Minor_Support" -> F_Support.newInstance()
        "Reg_Fb_Terms_Privacy" -> F_RegistrationFbTermsPrivacy.newInstance(data)
        "Reg_Pictures" -> RegistrationPicturesFragment()
        "Reg_Fb_Permission_Error" -> F_RegistrationFbPermissionsError.newInstance()
        "Profile_Edit_Picker" -> F_ProfileEditPicker.newInstance(data)
        "Profile_Edit_Multipicker" -> F_ProfileEditMultifields.newInstance(data)
        "Reg_Email" -> RegistrationEmailFragment.newInstance(data)
        "Minor_SelectValue_FromList" -> F_SelectValueFromList.newInstance(data)
        "Profile_Edit_Multilines" -> F_ProfileEditMultilines.newInstance(data)
        "Minor_Camera_Analyse" -> CameraAnalyseFragment.newInstance(data)
        "Profile_Edit_Wheel" -> F_ProfileEditWheel.newInstance(data)
        else -> null
    }

    /** Shows the fragment of type fTag, creating it if needed, and hides all the others. */
    fun showFragment(fTag: String, data: Bundle?, fragmentManager: FragmentManager,
                     content: View, forceNewInstance: Boolean, animated: Boolean): Boolean =
            showFragment(false, fTag, data, fragmentManager, content, forceNewInstance, animated)

    /** Shows the fragment of type fTag, creating it if needed, and only hides fragments of the same type. */
    fun showSecondFragment(fTag: String, data: Bundle?, fragmentManager: FragmentManager,
                           content: View, forceNewInstance: Boolean) =
            showFragment(true, fTag, data, fragmentManager, content, forceNewInstance)

    /**
     * Hides the current fragments, then shows the existing fragment tagged fTag + id
     * or adds a new one when it has to be recreated.
     */
    fun showFragment(isFirst: Boolean, fTag: String, data: Bundle?, f_mgr: FragmentManager,
                     content: View, killFrag: Boolean, animated: Boolean = true): Boolean {
        // The id becomes part of the tag, so "Thread" with EXTRA_ID "42" is tagged "Thread42".
        // Without an id the tag is fTag alone.
        val id = data?.getString("EXTRA_ID","") ?: ""
        // Hides and removes are only queued here. They are committed together with the shown or
        // added fragment, or dropped on the early return.
        val frag_tr = f_mgr.beginTransaction()
        val frags = f_mgr.fragments
        if (frags.isNotEmpty()) {
            for (frg in frags) {
                // All digits are stripped so "Thread42" compares equal to "Thread". An fTag that
                // itself contains digits would never match. A null tag becomes the string "null".
                val frgTag = frg.tag.toString().replace("[0-9]".toRegex(), "")
                // With isFirst false every added fragment is hidden. With isFirst true only those
                // of the same type are hidden.
                if (frg.isAdded && (!isFirst || frgTag == fTag)) {
                    frag_tr.hide(frg)
                }
                // Same type under another id: the previous instance is only dropped when the type
                // must stay unique.
                if (frgTag == fTag && frg.tag != fTag + id) {
                    if (mUniqueFrags.contains(frgTag)) {
                        frag_tr.remove(frg)
                    }
                }
            }
        }
        // Looked up by the full tag, so the same type with another id counts as not found.
        val frag = f_mgr.findFragmentByTag(fTag + id) as? F_Base
        // An existing instance is reused only if its type is not in mKillFrags and the caller did
        // not force a new instance.
        if (frag != null && !mKillFrags.contains(fTag) && !killFrag) {
            frag_tr.show(frag)
        }
        else {
            // The old instance is removed before the new one is added under the same tag, so
            // findFragmentByTag cannot return a stale copy.
            if (frag != null) {
                frag_tr.remove(frag)
            }
            val fragment = createFragmentByTag(fTag, data)
            // Unknown tag: the queued hides and removes are never committed, so the screen stays
            // as it was. An error notification is shown instead.
            if (fragment == null) {
                NotificationHelper.displayNotification(R.string.error)
                return false
            }
            // Only the entering fragment fades. Exit is cleared so hidden fragments disappear at
            // once.
            fragment.enterTransition = if (animated) Fade() else null
            fragment.exitTransition = null
            frag_tr.add(content.id, fragment, fTag + id)
        }
        (frag_tr.commitAllowingStateLoss())
        // The commit above is allowed after the state has been saved, so it can run while the
        // activity is stopping but may be lost on restore.
        return true
    }

    /**
     * The cast to T is unchecked. A wrong T fails only where the caller uses the result, not here.
     * A null activity or missing tag returns null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> findFragment(activity: AppCompatActivity?, tag: String): T? {
        return activity?.supportFragmentManager?.findFragmentByTag(tag) as T?
    }

    /** Returns the tags of all visible fragments, without the id digits. */
    fun getVisibleFragmentsTag(activity: Ac_Aum): List<String> {
        val frgs = activity.supportFragmentManager.fragments
        val array : MutableList<String> = mutableListOf()
        for (frg in frgs) {
            if (frg.isVisible) {
                // Tags are compared without their id digits, as in showFragment.
                val frgTag = frg.tag.removeDigits()
                // Fragments without a tag are left out of the list.
                if (frgTag != null) {
                    array.add(frgTag)
                }
            }
        }
        return array
    }

    /**
     * Removes the fragment from the activity backstack and from the fragment manager.
     */
    fun removeFragmentFromBackstack(activity: Ac_Aum, instance: F_Base?) {
        // A null instance is a no-op.
        if (instance != null) {
            // An untagged fragment cannot be in the activity backstack, so only the fragment
            // manager removal applies.
            instance.tag?.let {
                activity.fragmentBackStack.removeFragmentByTag(it)
            }
            val fragTr = activity.supportFragmentManager.beginTransaction()
            fragTr.remove(instance)
            fragTr.commitAllowingStateLoss()
        }
    }

}

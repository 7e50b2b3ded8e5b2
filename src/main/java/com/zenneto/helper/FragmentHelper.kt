package com.zenneto.helper

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Fade
import com.adopteunmec.androidmx.R
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.account.AccountBannedFragment
import com.zenneto.ui.account.AccountConfirmFragment
import com.zenneto.ui.account.AccountFragment
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.webview.WebViewFragment
import com.zenneto.ui.contacts.ContactListFragment
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.launch.LaunchFragment
import com.zenneto.ui.news.NewsListFragment
import com.zenneto.ui.onboarding.OnboardingFragment
import com.zenneto.ui.picture.PictureGalleryFragment
import com.zenneto.ui.picture.camera.CameraAnalyseFragment
import com.zenneto.ui.picture.camera.CameraFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.profile.edit.ProfileEditAddressFragment
import com.zenneto.ui.profile.edit.ProfileEditBirthdateFragment
import com.zenneto.ui.profile.edit.ProfileEditPicturesFragment
import com.zenneto.ui.profile.edit.ProfileEditQuestionFragment
import com.zenneto.ui.profile.edit.ProfileEditTextFragment
import com.zenneto.ui.registration.RegistrationBirthdateFragment
import com.zenneto.ui.registration.RegistrationEmailPasswordFragment
import com.zenneto.ui.registration.RegistrationGenderFragment
import com.zenneto.ui.registration.RegistrationGeolocationFragment
import com.zenneto.ui.registration.RegistrationPicturesFragment
import com.zenneto.ui.registration.RegistrationPseudoFragment
import com.zenneto.ui.shop.ShopFragment
import com.zenneto.ui.support.SupportFragment
import com.zenneto.ui.swipe.SwipeFragment
import com.zenneto.ui.thread.ThreadFragment
import com.zenneto.ui.thread.ThreadListFragment
import com.zenneto.ui.tracking.TrackingConsentFragment
import com.zenneto.ui.tracking.TrackingSettingsFragment
import com.zenneto.ui.user.userlist.UserListFragment

object FragmentHelper {

    /**
     * The back stacks of the logged activity, one a bottom navigation tab. id is the position of
     * the tab in the bar; PROFILE_OTHER (profiles opened from home) belongs to the home tab.
     */
    enum class Stack(val id: Int) {
        HOME(0),
        NEWS(1),
        THREADS(2),
        PROFILE(3),
        SHOP(4),
        PROFILE_OTHER(0)
    }

    /**
     * Tags of fragment types kept to one instance: when showing one with a different id, the other
     * instances of that type are removed.
     */
    @JvmField
    val mUniqueFrags = arrayListOf("Thread", "Swipe", "User_List", "Minor_Picture_Gallery")

    /**
     * Tags of fragment types never reused: an existing instance is removed and a fresh one added
     * on each show.
     */
    @JvmField
    val mKillFrags = arrayListOf("Shop", "Birthdate_Edit", "Minor_Webview", "Minor_Picture_Gallery",
            "Minor_Camera", "Minor_Camera_Analyse")


    /** Returns the fragment with the specified fTag. */
    fun createFragmentByTag(fTag: String, data: Bundle?): Fragment? = when (fTag) {
        // Logged out
        "Launch" -> LaunchFragment()
        "Reg_Gender" -> RegistrationGenderFragment()
        "Reg_Birthdate" -> RegistrationBirthdateFragment()
        "Reg_Pseudo" -> RegistrationPseudoFragment()
        "Reg_Pictures" -> RegistrationPicturesFragment()
        "Reg_Geolocation" -> RegistrationGeolocationFragment()
        "Reg_Email_Password" -> RegistrationEmailPasswordFragment()
        "Onboarding" -> OnboardingFragment()
        // Logged in
        "Home" -> HomeFragment()
        "News_List" -> NewsListFragment()
        "Thread_List" -> ThreadListFragment()
        "Thread" -> ThreadFragment.newInstance(data)
        "Profile" -> ProfileFragment()
        "Swipe" -> SwipeFragment.newInstance(data)
        "Contact_List" -> ContactListFragment()
        "User_List" -> UserListFragment.newInstance(data)
        "Account" -> AccountFragment()
        "Pictures_Edit" -> ProfileEditPicturesFragment()
        "Birthdate_Edit" -> ProfileEditBirthdateFragment()
        "Shop" -> ShopFragment.newInstance(data)
        // Both activities
        "Minor_Support" -> SupportFragment()
        "Minor_Tracking_Consent" -> TrackingConsentFragment()
        "Minor_Tracking_Settings" -> TrackingSettingsFragment()
        "Minor_Webview" -> WebViewFragment.newInstance(data)
        "Minor_Camera" -> CameraFragment.newInstance(data)
        "Minor_Camera_Analyse" -> CameraAnalyseFragment.newInstance(data)
        "Minor_Picture_Gallery" -> PictureGalleryFragment.newInstance(data)
        "Minor_ConfirmAccount" -> AccountConfirmFragment()
        "Minor_BannedAccount" -> AccountBannedFragment.newInstance(data)
        else -> null
    }

    /**
     * Returns the onboarding editor of a profile field, chosen by its style.
     */
    fun getProfileEditFragment(field: ConfigProfileField, isOnboardingLastStep: Boolean): BaseFragment =
        when (field.style) {
            "address" -> ProfileEditAddressFragment(isOnboardingLastStep)
            "text" -> ProfileEditTextFragment(field, isOnboardingLastStep)
            else -> ProfileEditQuestionFragment(field, isOnboardingLastStep)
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
    fun showFragment(isSecond: Boolean, fTag: String, data: Bundle?, fragmentManager: FragmentManager,
                     content: View, killFrag: Boolean, animated: Boolean = true): Boolean {
        // The id becomes part of the tag, so "Thread" with ID "42" is tagged "Thread42". Without
        // an id the tag is fTag alone.
        val id = data?.getString("ID", "") ?: ""
        // Hides and removes are only queued here. They are committed together with the shown or
        // added fragment, or dropped on the early return.
        val transaction = fragmentManager.beginTransaction()
        // Removes go in a transaction of their own, committed before the other: the fragment
        // manager runs the two one after the other, so a removed instance is destroyed before the
        // new one is created and its onDestroy cannot undo what the new one sets up (a user
        // list's observers on the activity).
        val removal = fragmentManager.beginTransaction()
        val frag = fragmentManager.findFragmentByTag(fTag + id)
        val recreate = frag == null || mKillFrags.contains(fTag) || killFrag
        for (frg in fragmentManager.fragments) {
            // Dialogs live in their own window and are not part of the screen stack.
            if (frg is DialogFragment) continue
            // Digits are stripped so "Thread42" compares equal to "Thread".
            val frgTag = frg.tag.toString().replace("[0-9]".toRegex(), "")
            // Same type under another id: the previous instance is dropped when the type must stay
            // unique. The instance under the same tag is dropped when it has to be recreated.
            if ((frgTag == fTag && frg.tag != fTag + id && mUniqueFrags.contains(frgTag)) || (recreate && frg == frag)) {
                removal.remove(frg)
            // For the main pane every added fragment is hidden. For the second pane only those of
            // the same type are.
            } else if (frg.isAdded && (!isSecond || frgTag == fTag)) {
                transaction.hide(frg)
            }
        }
        if (!recreate) {
            transaction.show(frag!!)
        } else {
            val fragment = createFragmentByTag(fTag, data)
            // Unknown tag (or arguments the fragment refuses): the queued hides are never
            // committed, so the screen stays as it was.
            if (fragment == null) {
                NotificationHelper.displayNotification(R.string.error)
                return false
            }
            // Only the entering fragment fades. Exit is cleared so hidden fragments disappear at
            // once.
            fragment.enterTransition = if (animated) Fade() else null
            fragment.exitTransition = null
            transaction.add(content.id, fragment, fTag + id)
        }
        removal.commitAllowingStateLoss()
        transaction.commitAllowingStateLoss()
        return true
    }

    /**
     * Shows the child fragment tagged tag in container, built by provider the first time, and
     * hides the other children.
     */
    fun setChildFragment(container: View, fragmentManager: FragmentManager, tag: String?, provider: () -> Fragment) {
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            transaction.add(container.id, provider(), tag)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * The fragment tagged tag (type and id), or null. A null activity returns null.
     */
    fun findFragment(activity: AppCompatActivity?, tag: String): Fragment? {
        return activity?.supportFragmentManager?.findFragmentByTag(tag)
    }

    /** The child fragment of parent tagged tag, or null. */
    fun findChildFragment(parent: Fragment, tag: String?): Fragment? =
        parent.childFragmentManager.findFragmentByTag(tag)

    /** The first fragment whose tag is tag followed by any numeric id, e.g. "Swipe42". */
    fun findFragmentStartingWithTag(activity: AppCompatActivity?, tag: String): Fragment? =
        activity?.supportFragmentManager?.fragments?.firstOrNull {
            it.tag?.let { t -> t.startsWith(tag) && t.substring(tag.length).all { c -> c.isDigit() } } == true
        }

    /** The first visible screen fragment of the activity, dialogs left aside. */
    fun getFirstVisibleFragment(activity: AppCompatActivity?): Fragment? =
        activity?.supportFragmentManager?.fragments?.firstOrNull { it !is DialogFragment && it.isVisible }
}

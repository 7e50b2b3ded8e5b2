package com.zenneto.ui.activity.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.zenneto.AumApp
import com.zenneto.data.model.app.FragmentBackStack
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.realm.ConfigModule
import com.zenneto.helper.realm.HelperModule
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.dialog.BaseDialog
import com.zenneto.util.ui.UIUtils

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm

@AndroidEntryPoint
open class Ac_Base : Hilt_Ac_Base() {

    companion object

    var toolbarAnimationState = AnimationHelper.ToolbarAnimationState.IDLE

    // A closed instance is replaced by a fresh one on each access
    val realm: Realm = Realm.getDefaultInstance()
        get() {
            return if (field.isClosed) Realm.getDefaultInstance()
            else field
        }
    val realmConfig: Realm = Realm.getInstance(ConfigModule.configuration)
        get() {
            return if (field.isClosed) Realm.getInstance(ConfigModule.configuration)
            else field
        }
    val realmHelper: Realm = Realm.getInstance(HelperModule.configuration)
        get() {
            return if (field.isClosed) Realm.getInstance(HelperModule.configuration)
            else field
        }

    var fragmentBackStack = FragmentBackStack()

    // Root entries of each tab: back stack id followed by the fragment tag
    private val baseFragmentStack =
        arrayOf(
            "0Home", "1Search",
            "2Threads", "3News",
            "4Profile"
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep free rotation.
        if (!UIUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onResume() {
        super.onResume()
        AumApp.activityResumed()
    }

    override fun onPause() {
        super.onPause()
        AumApp.activityPaused()

        // Bottom sheets and dialogs are dismissed on every pause so none stays open over another
        // screen when the activity comes back.
        BSDHelper.dismissAllBSD()

        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? BaseDialog)?.dismissOnPauseActivity()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The getters open a fresh instance if the field is already closed, so access after this
        // point opens instances these calls do not close.
        realm.close()
        realmConfig.close()
        realmHelper.close()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is read at the same index as permissions.
        permissions.forEachIndexed { index, s ->
            // 105: picture selection, 108: camera
            when (requestCode) {
                105 -> PermissionHelper.checkSelectionPicturePermission(this, s, grantResults[index])
                108 -> PermissionHelper.checkCameraPermission(this, s, grantResults[index])
            }
        }
    }

    /** @goal : Show the fragment that corresponds to the fragment TAG and the BUNDLE given in parameters, without adding it to the back stack
     * @param fragmentTag : Tag of the fragment to display
     * @param bundle : bundle that contains the data for the fragment
     * @param content : The content view that will store the fragment
     * @param setBottomMenuState : forwarded to the fragment helper
     */
    fun showFragmentFromBackstack(
        fragmentTag: String,
        bundle: Bundle?,
        content: View,
        setBottomMenuState: Boolean = true
    ) {
        // forceAdd is false and fragmentBackStack is left untouched, so back navigation never
        // returns to this fragment.
        FragmentHelper.showFragment(fragmentTag, bundle, supportFragmentManager, content, false, setBottomMenuState)
        firebaseScreenEvent(fragmentTag)
    }

    /** @goal : Display a fragment and add it to the back stack
     * @param fragmentTag : Tag of the fragment to display
     * @param bundle : bundle that contains the data for the fragment
     * @param content : The content view that will store the fragment
     * @param setBottomMenuState : forwarded to the fragment helper
     */
    fun addFragment(
        fragmentTag: String,
        bundle: Bundle? = null,
        content: View,
        setBottomMenuState: Boolean = true
    ) {
        // A null oldTag skips the stack cleaning step.
        addFragment(fragmentTag, null, bundle, content, false, setBottomMenuState)
    }

    fun addFragment(
        fragmentTag: String,
        oldTag: String?,
        bundle: Bundle?,
        content: View,
        forceAdd: Boolean = false,
        setBottomMenuState: Boolean = true
    ) {
        // Clean Stack
        oldTag?.let {
            // When oldTag plus fragmentTag form a tab root, e.g. "2" + "Threads", the stack kept
            // under oldTag is removed before the root is added again.
            if (baseFragmentStack.contains("$it$fragmentTag")) {
                fragmentBackStack.removeStack(it)
            }
        }

        // Get the previous fragment TAG
        val fragmentSizeBefore = fragmentBackStack.fragmentBackStack.size
        // The entry below the top, e.g. tag "Profile" with EXTRA_ID "42" gives backTag
        // "Profile42"; with fewer than two entries it is null.
        val fragmentBackBefore =
            if (fragmentSizeBefore > 1) fragmentBackStack.fragmentBackStack[fragmentSizeBefore - 2]
            else null
        val fragmentBackBeforeId = fragmentBackBefore?.bundle?.getString("EXTRA_ID", "")
        val backTag = "${fragmentBackBefore?.tag}$fragmentBackBeforeId"

        // Get the current TAG
        val fragmentBefore =
            if (fragmentBackStack.fragmentBackStack.size > 0) fragmentBackStack.fragmentBackStack[fragmentBackStack.fragmentBackStack.size - 1]
            else null
        val beforeId = fragmentBefore?.bundle?.getString("EXTRA_ID", "")
        val fromTag = "${fragmentBefore?.tag}$beforeId"

        // A null bundle gives "null" here, so toTag becomes e.g. "Searchnull" and matches other
        // bundle-less entries with the same tag.
        val currentId = bundle?.getString("EXTRA_ID", "")
        val toTag = "$fragmentTag$currentId"

        // Go back instead when the requested fragment is the previous one
        if (this is Ac_Logged && !currentId.isNullOrEmpty() && toTag == backTag) {
                onBackPressed()
        }
        else if (FragmentHelper.showFragment(fragmentTag, bundle, supportFragmentManager, content, forceAdd, setBottomMenuState)) {
            // Showing the top fragment again with the same tag and id replaces the top entry
            // rather than stacking a duplicate.
            if (toTag == fromTag) {
                fragmentBackStack.fragmentBackStack.removeAt(fragmentBackStack.fragmentBackStack.size - 1)
            }
            fragmentBackStack.addTag(oldTag, fragmentTag, bundle)
            firebaseScreenEvent(fragmentTag)
        }
    }

    /** @goal : Display a fragment on the second view if exist
     * @param fragmentTag : Tag of the fragment to display
     * @param bundle : bundle that contains the data for the fragment
     * @param content : The content view that will store the fragment
     * @param popBackStack : forwarded to the fragment helper
     */
    fun addSecondFragment(
        fragmentTag: String,
        bundle: Bundle?,
        content: View,
        popBackStack: Boolean = false
    ) {
        FragmentHelper.showSecondFragment(
            fragmentTag,
            bundle,
            supportFragmentManager,
            content,
            popBackStack
        )

    }

    fun firebaseScreenEvent(tag: String?) {
        FirebaseHelper.screenEvent(this, tag)
        FirebaseCrashlyticsHelper.logInfo("screen", tag)
    }

}

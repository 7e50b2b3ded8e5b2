package com.zenneto.helper

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.ui.activity.base.Ac_Base
import com.zenneto.ui.dialog.D_PermissionExplanation
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.launch.onboarding.F_OnboardingPictures
import com.zenneto.ui.fragment.launch.registration.RegistrationPicturesFragment
import com.zenneto.ui.fragment.logged.acount.F_PicturesEdit
import com.zenneto.ui.fragment.minor.CameraFragment

/**
 * Holds the screen to resume once a permission dialog result comes back. It is cleared only after
 * a matching grant, so a denial leaves it set.
 */
object PermissionHelper {
    @JvmField
    var permissionActionFragment: F_Base? = null

    /** Helper **/
    fun permissionExplanationWithAction(fragment: F_Base, activity: Ac_Base, permissions: Array<String>, requestCode: Int) {
        // Must be stored before the dialog opens so the grant handlers below can find this screen.
        permissionActionFragment = fragment
        permissionExplanation(activity, permissions, requestCode)
    }

    fun permissionExplanation(activity: Ac_Base, permissions: Array<String>, requestCode: Int) {
        // Each request code picks its explanation text; other codes get no specific text.
        val permissionString = when (requestCode) {
            108 -> AumApp.getString(R.string.permission_camera)
            101 -> AumApp.getString(R.string.permission_geo)
            102 -> AumApp.getString(R.string.geoloc_text)
            103 -> AumApp.getString(R.string.permission_micro)
            104 -> AumApp.getString(R.string.permission_micro_audio)
            105 -> AumApp.getString(R.string.permission_read_storage)
            else -> ""
        }

        val dialog = D_PermissionExplanation.newInstance(object : D_PermissionExplanation.OnActionListener {
          override fun onPermissionExplanationOK() {
            // The system permission prompt appears only after the user confirms the explanation.
            // The same request code goes with it so the result can be matched.
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
          }
        }, permissionString)

        dialog.show(activity.supportFragmentManager, "")
    }

    /** Conditions **/
    fun checkCameraPermission(activity: Ac_Base, permission: String, grantResult: Int) {
        // Only a camera grant acts here. Any other permission or result leaves the stored screen
        // untouched.
        if (permission == Manifest.permission.CAMERA && grantResult == PackageManager.PERMISSION_GRANTED) {   //if camera
            val fragment: F_Base? = permissionActionFragment

            if (fragment != null) {
                // The picture screens open the camera through PictureHelper using their own tag.
                // CameraFragment restarts itself instead.
                val alreadyAdded: Boolean = (fragment is F_OnboardingPictures || fragment is RegistrationPicturesFragment) || fragment is F_PicturesEdit
                if (alreadyAdded) PictureHelper.goToCamera(activity, fragment, fragment.tag ?: "")
                else if (fragment is CameraFragment) fragment.init()
            }

            //reset
            permissionActionFragment = null
        }
    }

    fun checkSelectionPicturePermission(activity: Ac_Base, permission: String, grantResult: Int) {
        if (permission == Manifest.permission.READ_EXTERNAL_STORAGE && grantResult == PackageManager.PERMISSION_GRANTED) {   //if gallery
            // Only these three picture screens can open the gallery. Any other stored screen is
            // skipped but still cleared below.
            val fragment: F_Base? = when (permissionActionFragment) {
                is F_OnboardingPictures -> permissionActionFragment as F_OnboardingPictures
              is RegistrationPicturesFragment -> permissionActionFragment as RegistrationPicturesFragment
              is F_PicturesEdit -> permissionActionFragment as F_PicturesEdit
              else -> null
            }

            if (fragment != null) {
                // The number of pictures the screen already holds is handed to the picker.
                val picturesSize: Int = when (fragment) {
                    is F_OnboardingPictures -> fragment.mPictures.size
                  is RegistrationPicturesFragment -> fragment.mPictures.size
                  is F_PicturesEdit -> fragment.mPictures.size
                  else -> 0
                }
                PictureHelper.selectPicture(activity, fragment, picturesSize)
            }

            //reset
            permissionActionFragment = null
        }
    }
}

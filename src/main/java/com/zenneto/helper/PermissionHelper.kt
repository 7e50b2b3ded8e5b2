package com.zenneto.helper

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.base.BaseActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.CoreActivity
import com.zenneto.ui.base.dialog.PermissionExplanationDialog
import com.zenneto.ui.onboarding.OnboardingPicturesEditFragment
import com.zenneto.ui.picture.BasePicturesEditFragment
import com.zenneto.ui.picture.camera.CameraFragment
import com.zenneto.ui.profile.edit.ProfileEditPicturesFragment
import com.zenneto.ui.registration.RegistrationPicturesFragment

/**
 * Runtime permissions. A request goes through an explanation dialog, then the system prompt
 * (BaseActivity.askPermissions); its result comes back to the check functions below, which resume
 * the screen that asked. That screen is kept until a matching grant, so a refusal leaves it set.
 */
object PermissionHelper {

    enum class PermissionRequestCode {
        CAMERA,
        GEO,
        GEO_REGISTRATION,
        POST_NOTIFICATIONS,
        READ_EXTERNAL_STORAGE,
        RECORD_AUDIO_MESSAGE
    }

    val geoPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        @JvmName("cameraPermissionsValue") get

    fun getCameraPermissions(): Array<String> = cameraPermissions

    /**
     * Pictures are read with READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE before.
     */
    val storageAccessPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    val PUSH_NOTIFICATION_NEEDED_PERMISSION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    private const val PREF_PUSH_PERMISSION_ASKED = "Pref_Permission_Push_Asked"

    // The screen, and its activity, to resume once the asked permission is granted
    private var permissionActionFragment: BaseFragment? = null
    private var permissionActionActivity: BaseActivity? = null

    val alreadyAskForPushNotificationPermission: Boolean
        get() = SharedPreferencesHelper.get().getBoolean(PREF_PUSH_PERMISSION_ASKED, false)

    fun setAlreadyAskForPushNotificationPermission(alreadyAsked: Boolean) {
        SharedPreferencesHelper.get().edit().putBoolean(PREF_PUSH_PERMISSION_ASKED, alreadyAsked).apply()
    }

    fun arePermissionsGranted(permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(AumApp.context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Key of the preference that records whether the last answer to this request was a refusal.
     * A null code has no key.
     */
    fun getPermissionPrefKey(requestCode: PermissionRequestCode?): String? =
        requestCode?.let { "Pref_Permission_Refused_${it.name}" }

    /** Requests **/

    fun requestCameraPermission(activity: BaseActivity, fragment: BaseFragment) =
        requestPermissionWithExplanation(activity, fragment, cameraPermissions, PermissionRequestCode.CAMERA)

    fun requestStorageAccessPermission(activity: BaseActivity, fragment: BaseFragment) =
        requestPermissionWithExplanation(activity, fragment, storageAccessPermissions, PermissionRequestCode.READ_EXTERNAL_STORAGE)

    /**
     * Explains why the permissions are needed, then asks for them. fragment is the screen resumed
     * after a grant, when there is one.
     */
    fun requestPermissionWithExplanation(
        activity: BaseActivity,
        fragment: BaseFragment? = null,
        permissions: Array<String>,
        requestCode: PermissionRequestCode
    ) {
        // Stored before the dialog opens so the check functions can find the screen.
        permissionActionFragment = fragment
        permissionActionActivity = activity

        val explanation = when (requestCode) {
            PermissionRequestCode.CAMERA -> AumApp.getString(R.string.permission_camera)
            PermissionRequestCode.GEO -> AumApp.getString(R.string.permission_geo)
            PermissionRequestCode.GEO_REGISTRATION -> AumApp.getString(R.string.geoloc_text)
            PermissionRequestCode.RECORD_AUDIO_MESSAGE -> AumApp.getString(R.string.permission_micro_audio)
            PermissionRequestCode.READ_EXTERNAL_STORAGE -> AumApp.getString(R.string.permission_read_storage)
            // Push notifications are asked without explanation (TalravanActivity).
            PermissionRequestCode.POST_NOTIFICATIONS -> {
                activity.askPermissions(requestCode, permissions)
                return
            }
        }
        val alreadyRefused = getPermissionPrefKey(requestCode)?.let {
            SharedPreferencesHelper.get().getBoolean(it, false)
        } ?: false

        PermissionExplanationDialog(activity, explanation, alreadyRefused) {
            activity.askPermissions(requestCode, permissions)
        }
    }

    /** Results **/

    /**
     * The geolocation asked from the registration step was refused: it is asked once more, with
     * its explanation (BaseActivity calls this on the first refusal only).
     */
    fun checkGeoRegistrationPermission() {
        val activity = permissionActionActivity ?: return
        if (activity.isFinishing) return
        requestPermissionWithExplanation(activity, permissionActionFragment, geoPermissions, PermissionRequestCode.GEO_REGISTRATION)
    }

    /**
     * A granted geolocation starts the location updates; a refusal is told to the user.
     */
    fun checkGeoPermission() {
        if (arePermissionsGranted(geoPermissions)) {
            (permissionActionActivity as? CoreActivity)?.setupLocationService()
            reset()
        } else {
            NotificationHelper.displayNotification(R.string.permission_geo_error)
        }
    }

    /**
     * Once the camera is granted, the screen that asked opens the camera (or restarts it).
     */
    fun checkCameraPermission(activity: BaseActivity) {
        if (!arePermissionsGranted(cameraPermissions)) return
        when (val fragment = permissionActionFragment) {
            is CameraFragment -> fragment.init()
            is RegistrationPicturesFragment -> PictureHelper.goToCamera(activity, fragment, "Reg_Pictures")
            is OnboardingPicturesEditFragment -> PictureHelper.goToCamera(activity, fragment, "Onboarding")
            is ProfileEditPicturesFragment -> PictureHelper.goToCamera(activity, fragment, "Pictures_Edit")
            else -> {}
        }
        reset()
    }

    /**
     * Once the pictures are readable, the picture screen that asked opens the gallery with the
     * number of pictures it already holds.
     */
    fun checkSelectionPicturePermission(activity: BaseActivity) {
        if (!arePermissionsGranted(storageAccessPermissions)) return
        when (val fragment = permissionActionFragment) {
            is RegistrationPicturesFragment ->
                PictureHelper.selectPicture(activity, fragment, fragment.mPictures.size)
            is BasePicturesEditFragment ->
                PictureHelper.selectPicture(
                    activity,
                    fragment,
                    AccountDao.get()?.user?.summary?.pictures?.size ?: 0,
                    fragment.pictureScreenViewModel
                )
            else -> {}
        }
        reset()
    }

    private fun reset() {
        permissionActionFragment = null
        permissionActionActivity = null
    }
}

/*
 * Displays the picture just captured and routes its Uri back to the screen that opened the camera.
 * The origin tag and the Uri come from the bundle given to newInstance. After recreation,
 * onViewCreated takes them from the saved state that onSaveInstanceState wrote under separate
 * keys, so a rotation keeps the picture. Sending finds the origin fragment by its tag, hands it
 * the Uri and then pops two screens. Cancelling pops only this one, back to the camera.
 */
package com.zenneto.ui.picture.camera

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.CameraAnalyseFragmentBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.onboarding.OnboardingFragment
import com.zenneto.ui.picture.BasePicturesEditFragment
import com.zenneto.ui.registration.RegistrationPicturesFragment

/**
 * Shows the picture just taken by [CameraFragment]: sending it hands it to the screen that opened
 * the camera ("FROM") and closes the camera; cancelling goes back to the camera to take another.
 */
class CameraAnalyseFragment : BaseFragment() {

    companion object {
        /**
         * With a null bundle, from and pictureUri stay null, so the screen shows no image and
         * sending only shows the error notification.
         */
        fun newInstance(bundle: Bundle?): CameraAnalyseFragment {
            return CameraAnalyseFragment().apply {
                if (bundle != null) {
                    from = bundle.getString("FROM")
                    // From Android 13 the typed getParcelable is used. Older versions use the
                    // deprecated untyped call, where a value that is not a Uri becomes null
                    // through the safe cast.
                    pictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("capture_picture", Uri::class.java)
                    else @Suppress("DEPRECATION") bundle.getParcelable("capture_picture") as? Uri
                }
            }
        }
    }

    lateinit var bind: CameraAnalyseFragmentBinding

    /**
     * Assigned in onViewCreated before super.onViewCreated runs, and used by both click listeners.
     */
    lateinit var mActivity: TalravanActivity

    private var from: String? = null

    private var pictureUri: Uri? = null

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(bind.root.id, false, false)
    }

    override fun initOnClickListeners() {
        bind.captureSend.setOnClickListener { sendPicture() }
        bind.captureCancel.setOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = CameraAnalyseFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Saved values replace those from newInstance. The keys differ from the bundle keys, so
        // each source is read only by its own code.
        savedInstanceState?.apply {
            from = getString("SAVEINSTANCE_FROM")
            pictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable("SAVEINSTANCE_PICTURE_URI", Uri::class.java)
            else @Suppress("DEPRECATION") getParcelable("SAVEINSTANCE_PICTURE_URI") as? Uri
        }
        mActivity = activity as TalravanActivity
        super.onViewCreated(view, savedInstanceState)

        // A null Uri leaves the ImageView without an image.
        bind.captureView.setImageURI(pictureUri)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SAVEINSTANCE_FROM", from)
        outState.putParcelable("SAVEINSTANCE_PICTURE_URI", pictureUri)
    }

    /**
     * The picture goes to the screen that opened the camera, then this screen and the camera
     * close.
     */
    private fun sendPicture() {
        val uri = pictureUri
        if (uri == null) {
            // Without a Uri nothing is handed over and no screen is popped, so the user stays
            // here.
            NotificationHelper.displayNotification(R.string.error)
            return
        }

        // An unknown or null origin, or a fragment missing or of another type, drops the Uri
        // without notice, but both screens still close.
        when (from) {
            "Reg_Pictures" -> (FragmentHelper.findFragment(mActivity, "Reg_Pictures") as? RegistrationPicturesFragment)?.retrieveCapturePicture(uri)
            "Onboarding" -> (FragmentHelper.findFragment(mActivity, "Onboarding") as? OnboardingFragment)?.retrieveCapturePicture(uri)
            "Pictures_Edit" -> (FragmentHelper.findFragment(mActivity, "Pictures_Edit") as? BasePicturesEditFragment)?.retrieveCapturePicture(uri)
        }

        // Back from this screen, then back from the camera.
        mActivity.onBackPressedDispatcher.onBackPressed()
        mActivity.onBackPressedDispatcher.onBackPressed()
    }
}

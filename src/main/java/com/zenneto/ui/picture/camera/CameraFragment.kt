/*
 * Shows a CameraX live preview and takes one still photo, then hands the saved picture to another
 * screen. Each resume or unhide calls init, which checks the camera permission, picks an output
 * folder and binds a preview and an ImageCapture to the fragment lifecycle once the provider
 * future resolves. The capture button blocks both buttons through ActionLimiterHelper, plays an
 * animation and then calls takePicture, which saves the file, corrects its orientation and routes
 * the result by the from value. Pausing, hiding and destroying all call quitFragment, which
 * unbinds every use case; cameraSelector, imageCapture and the provider future are shared across
 * these calls.
 */
package com.zenneto.ui.picture.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ImageCapture.OutputFileOptions
import androidx.camera.core.ImageCapture.OutputFileResults
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.databinding.CameraFragmentBinding
import com.zenneto.extension.LottieExtension.playLottieAnimation
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.TimestampHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureTransformHelper
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.BaseFragment
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

class CameraFragment : BaseFragment() {

    companion object {
        /**
         * A null bundle leaves from null, so returnBackFragment later takes the launch-activity
         * path.
         */
        fun newInstance(bundle: Bundle?): CameraFragment {
            return CameraFragment().apply {
                if (bundle != null) {
                    from = bundle.getString("FROM")
                }
            }
        }
    }

    lateinit var bind: CameraFragmentBinding

    lateinit var mActivity: TalravanActivity

    /**
     * Origin tag that is only compared with "Pictures_Edit"; it is saved and restored under
     * "SAVEINSTANCE_FROM", not under the "FROM" key used by newInstance.
     */
    private var from: String? = null

    /**
     * Replaced on each startCamera call and cleared by quitFragment, so a second quitFragment in a
     * row does nothing.
     */
    private var cameraProvider: ListenableFuture<ProcessCameraProvider>? = null

    /**
     * Rebuilt inside every provider listener; until the first listener runs it is null and
     * takePicture returns without capturing.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Starts on the front camera; toggleCamera flips it and takePicture reads it to decide whether
     * the photo is mirrored.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Only set by init after the permission check passes.
     */
    private var outputDirectory: File? = null

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(bind.container.id, false, false)
    }

    override fun initOnClickListeners() {
        bind.cameraCapture.setOnClickListener {
            // A capture also blocks the toggle, so the camera cannot switch while the animation
            // runs. The picture is taken only when the animation ends, and both buttons stay
            // blocked until the next startCamera() call or a failed capture.
            if (ActionLimiterHelper.blockButton(AccountDao.get()?.id, "CAMERA_CAPTURE")) {

                // Block toggle button
                ActionLimiterHelper.blockButton(AccountDao.get()?.id, "CAMERA_TOGGLE")

                // Animates button
                bind.cameraCapture.playLottieAnimation(onEnd = {
                    takePicture()
                })
            }
        }
        // Unlike capture, the toggle runs at once; the block lasts until startCamera releases it.
        bind.cameraToggle.setOnClickListener {
            if (ActionLimiterHelper.blockButton(AccountDao.get()?.id, "CAMERA_TOGGLE")) {
                toggleCamera()
            }
        }
    }

    /***********************************************************************************************
     * LIFE CYCLES
     **********************************************************************************************/

    //Inflate layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        bind = CameraFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    //Data & Listeners
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Restore from SaveInstance
        savedInstanceState?.apply {
            // A restored value overrides the one set by newInstance.
            from = getString("SAVEINSTANCE_FROM")
        }

        // Must be set before onResume calls init, which uses it for the permission request, the
        // provider and the executor.
        mActivity = activity as TalravanActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SAVEINSTANCE_FROM", from)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the camera is rebound after each pause released it.
        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            init()
        } else {
            // Hiding releases the camera just as onPause does.
            quitFragment()
        }
    }

    override fun onPause() {
        super.onPause()
        quitFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        quitFragment()
    }

    /***********************************************************************************************
     * INIT
     **********************************************************************************************/

    fun init(){
        // Check permission for camera
        if (!PermissionHelper.arePermissionsGranted(PermissionHelper.cameraPermissions)) {
            // Without the permission nothing is bound; the camera only starts on a later init
            // call, such as the next onResume.
            PermissionHelper.requestCameraPermission(mActivity, this)
        } else {
            outputDirectory = getOutputDirectory()
            startCamera()
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        // Hides the launch activity's picture view while the camera shows; returnBackFragment
        // makes it visible again on the launch path.
        getLaunchActivity()?.bind?.launchPicture?.visibility = View.GONE
    }

    /***********************************************************************************************
     * CAMERA UTILS METHODS
     **********************************************************************************************/

    fun startCamera() {
        cameraProvider = ProcessCameraProvider.getInstance(mActivity)
        // The listener runs on the main thread once the provider future completes, so binding
        // happens after startCamera has returned.
        cameraProvider?.addListener({

            // A new capture use case per bind; the old one is dropped by unbindAll below.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .build()
            try {
                val provider = cameraProvider?.get()

                // The Preview
                val preview = Preview.Builder()
                    .build()
                    .apply { setSurfaceProvider(bind.cameraView.surfaceProvider)  }

                // Must unbind use cases before rebinding them
                provider?.unbindAll()

                // Binding to this fragment stops the camera with its lifecycle; if binding throws,
                // for example when the selected camera is missing, the error is only logged and
                // the preview stays empty.
                provider?.bindToLifecycle(this, cameraSelector, imageCapture, preview)
            } catch (e: Exception) {
                LogHelper.e("CameraFragment/startCamera", e)
            }
        }, ContextCompat.getMainExecutor(mActivity))

        // Release buttons
        ActionLimiterHelper.releaseButton(AccountDao.get()?.id, "CAMERA_CAPTURE")
        // Both buttons are released as soon as the listener is scheduled, before binding has
        // finished.
        ActionLimiterHelper.releaseButton(AccountDao.get()?.id, "CAMERA_TOGGLE")
    }

    fun takePicture(){
        val imageCapture = imageCapture ?: return

        val date = TimestampHelper.getSimpleDateFormat(R.string.timestamp_picture_format, true)
            .format(System.currentTimeMillis())
        // The file name comes from the current time formatted with a resource pattern and inserted
        // into a resource name template.
        val photoName = AumApp.getString(R.string.picture_name_format, date)
        val photoFile = File(outputDirectory, photoName)
        val outputOptions = OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(mActivity),
            object : OnImageSavedCallback {
                override fun onImageSaved(res: OutputFileResults) {

                    // Only front-camera shots are flipped; the selector is read when the save
                    // completes.
                    val matrix = PictureTransformHelper.flipRotation(
                        activity = mActivity,
                        src = res.savedUri,
                        needFlip = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
                    )

                    val uri = PictureTransformHelper.getCleanedPicture(photoName, outputDirectory, res.savedUri, matrix)

                    // No buttons are released on success, since the screen is left.
                    returnBackFragment(Bundle().apply {
                        putParcelable("capture_picture", uri)
                        putString("FROM", from)
                    })
                }

                // A failed capture releases both buttons so the user can try again.
                override fun onError(exc: ImageCaptureException) {
                    LogHelper.e("CameraFragment/takePicture", exc.message)
                    NotificationHelper.displayNotification(R.string.error)
                    ActionLimiterHelper.releaseButton(AccountDao.get()?.id, "CAMERA_CAPTURE")
                    ActionLimiterHelper.releaseButton(AccountDao.get()?.id, "CAMERA_TOGGLE")
                }
            })
    }

    fun toggleCamera(){
        // Front becomes back and back becomes front, then the camera is rebound with the new
        // selector.
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
        startCamera()
    }

    fun getOutputDirectory(): File {
        // Uses an app-named subfolder of the first external media folder; the result of mkdir is
        // ignored.
        val mediaDir = mActivity.externalMediaDirs.firstOrNull()?.let {
            File(it, AumApp.getString(R.string.app_name)).apply { mkdir() } }
        // Falls back to internal files storage when no media folder exists or it could not be
        // created.
        return if (mediaDir != null && mediaDir.exists()) mediaDir else mActivity.filesDir
    }

    fun returnBackFragment(bundle: Bundle) {
        // Only "Pictures_Edit" goes through the logged activity; every other value, null included,
        // goes through the launch activity.
        if (from == "Pictures_Edit") getLoggedActivity()?.toMinorFrag("Minor_Camera_Analyse", bundle)
        else {
            val launchActivity = getLaunchActivity()
            launchActivity?.bind?.launchPicture?.visibility = View.VISIBLE
            launchActivity?.toMinorFrag("Minor_Camera_Analyse", bundle)
        }
    }

    fun quitFragment(){
        try {
            // get() waits for the provider future if it has not completed yet; any failure is only
            // logged.
            val provider = cameraProvider?.get()
            // Unbinds CameraProvider if exists
            provider?.unbindAll()
            cameraProvider = null
        } catch (e: Exception) {
            LogHelper.e("CameraFragment/quitFragment", e)
        }
    }
}

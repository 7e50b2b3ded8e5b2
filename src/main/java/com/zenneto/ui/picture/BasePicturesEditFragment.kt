/*
 * Runs the picture-editing screen for its onboarding and profile-edit subclasses. It turns UI
 * events from the activity-scoped PictureScreenViewModel into dialogs and picture-data calls, then
 * reacts to the ResultState updates those calls produce. Selected pictures wait in a queue and are
 * sent one at a time. POST_PICTURE and GET_PICTURES_FROM_UPLOAD results, or errors on the upload
 * steps, call processRemainingPictures to send the next one. A busy flag blocks adding or editing
 * while work runs, and the current URI and camera flag survive recreation through the saved-state
 * bundle.
 */
package com.zenneto.ui.picture

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.data.ResultState
import com.zenneto.data.ResultState.Action.DELETE_PICTURE
import com.zenneto.data.ResultState.Action.GET_PICTURES
import com.zenneto.data.ResultState.Action.GET_PICTURES_FROM_UPLOAD
import com.zenneto.data.ResultState.Action.GET_PICTURE_CONFIG
import com.zenneto.data.ResultState.Action.GET_UPLOAD_STATUS
import com.zenneto.data.ResultState.Action.POST_PICTURE
import com.zenneto.data.ResultState.Action.POST_PICTURE_COVER
import com.zenneto.data.ResultState.Action.POST_SMARTCHOICE
import com.zenneto.data.ResultState.Action.POST_UPLOAD_PICTURE
import com.zenneto.data.ResultState.Action.POST_UPLOAD_REQUEST
import com.zenneto.data.ResultState.Status.ERROR
import com.zenneto.data.ResultState.Status.FAILURE
import com.zenneto.data.ResultState.Status.LOADING
import com.zenneto.data.ResultState.Status.SUCCESS
import com.zenneto.data.ResultState.StatusType.TYPE_ERROR
import com.zenneto.data.account.Account
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.SourceType
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.network.TrackerHelper.Track
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.onboarding.OnboardingPicturesEditFragment
import com.zenneto.ui.profile.edit.ProfileEditPicturesFragment
import com.zenneto.util.event.Events
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

open class BasePicturesEditFragment : BaseFragment() {

    /**
     * Busy flag. It is set when sending starts or a dialog's progress starts, and cleared on
     * GET_PICTURES, DELETE_PICTURE or POST_PICTURE_COVER results, when the queue drains, or when a
     * dialog stops. While it is true, addPicture and editPicture only show an error.
     */
    private var isModifyingPicture: Boolean = false
    /**
     * URI of the picture being sent. It is written to and read from the saved-state bundle, and
     * null round-trips as null.
     */
    private var mPictureUri: Uri? = null
    /**
     * Set by retrieveCapturePicture and cleared when the queue drains. While it is true, initUi
     * does not reload pictures.
     */
    private var fromCameraCapture: Boolean = false
    /**
     * Pictures still waiting to be sent. sendPicture takes and removes the head on each call.
     */
    private val mSelectedPictures = arrayListOf<Picture>()
    val pictureScreenViewModel: PictureScreenViewModel by activityViewModels()
    private lateinit var mActivity: TalravanActivity

    // region LifeCycle
    override fun setLayoutConfiguration() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so anything the base class triggers from there can
        // already use it. The cast throws if the host is not a TalravanActivity.
        mActivity = activity as TalravanActivity

        savedInstanceState?.let {
            // API 33 and above use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, so a non-Uri value gives null.
            mPictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SAVEINSTANCE_PICTUREURI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SAVEINSTANCE_PICTUREURI) as? Uri
            }
            // Defaults to false when the key is absent.
            fromCameraCapture = it.getBoolean(SAVEINSTANCE_FROM_CAMERA)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        savedInstanceState.putParcelable(SAVEINSTANCE_PICTUREURI, mPictureUri)
        savedInstanceState.putBoolean(SAVEINSTANCE_FROM_CAMERA, fromCameraCapture)
    }

    override fun initObservers() {
        super.initObservers()

        // Updates are filtered by action first. Statuses other than the four listed are only
        // logged.
        pictureScreenViewModel.resultState.observe(viewLifecycleOwner) {
            if (canHandleApiAction(it)) {
                when (it.status) {
                    SUCCESS, LOADING, ERROR, FAILURE -> {
                        handleApiAction(it)
                    }
                    else -> APIError.logWrongResponseParsing(it)
                }
            }
        }

        pictureScreenViewModel.events.observe(viewLifecycleOwner) {
            // An event is handled only when contentIfNotHandled returns non-null content.
            it.contentIfNotHandled?.let { event -> handleAction(event) }
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)

        getLaunchActivity()?.hideLogo(true)


        // Skipped while a camera capture is being posted. retrieveCapturePicture sets this flag,
        // and saved state can restore it.
        if (!fromCameraCapture) {
            pictureScreenViewModel.pictureDataViewModel.getPictures()
        }
    }

    // region API
    fun handleApiAction(event: ResultState) {
        // The when block handles each action on its own terms, and the trailing chain then handles
        // status. For example, an ERROR on GET_UPLOAD_STATUS first advances the queue, then shows
        // its message and reloads pictures.
        when (event.action) {
            GET_PICTURE_CONFIG -> {
                if (event.status.type == TYPE_ERROR) {
                    NotificationHelper.displayNotification(event.errorMessage)

                    // The return skips the trailing chain, so the error is shown once and no
                    // reload is started.
                    mActivity.onBackPressedDispatcher.onBackPressed()
                    return
                }
            }
            GET_PICTURES, DELETE_PICTURE, POST_PICTURE_COVER -> {
                isModifyingPicture = false
            }
            POST_UPLOAD_REQUEST, POST_UPLOAD_PICTURE, GET_UPLOAD_STATUS -> {
                if (event.status.type == TYPE_ERROR) { // try to send the others and finish with a getPictures
                    this.processRemainingPictures()
                }
            }
            // These actions advance the queue on every status they arrive with.
            POST_PICTURE, GET_PICTURES_FROM_UPLOAD -> {
                this.processRemainingPictures()
            }
            // Smart choice needs only the shared error handling below.
            POST_SMARTCHOICE -> Unit
            else -> {
                APIError.logWrongResponseParsing(event)
                isModifyingPicture = false
            }
        }


        // keep thoses tests at the end !
        if (event.status == SUCCESS && event.action == GET_UPLOAD_STATUS) {
            pictureScreenViewModel.pictureDataViewModel.getPictures(GET_PICTURES_FROM_UPLOAD)
        } else if (event.status == LOADING && event.action == POST_UPLOAD_REQUEST) {
            // Shows a placeholder picture while the upload request is pending.
            pictureScreenViewModel.pictureDataViewModel.addLoadingPicture()
        } else if (event.status.type == TYPE_ERROR) {
            NotificationHelper.displayNotification(event.errorMessage)

            pictureScreenViewModel.pictureDataViewModel.getPictures()
        }
    }

    private fun handleAction(event: Events) {
        // Current pictures of the account, or an empty list when no Account is loaded. The add,
        // edit and cover handlers use this list.
        val account = pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data.value as? Account
        val pictures = account?.user?.summary?.pictures?.toMutableList() ?: arrayListOf()

        when (event) {
            is Events.ClickOnAddPicture -> {
                addPicture(pictures)
            }
            is Events.ClickOnPictureToEdit -> {
                editPicture(event, pictures)
            }
            is Events.ClickOnPostPicture -> {
                // The new selection replaces the queue. An empty selection sends nothing.
                mSelectedPictures.clear()
                mSelectedPictures.addAll(event.selectedPictures)
                if (mSelectedPictures.isNotEmpty()) {
                    sendPicture()
                }
            }
            is Events.ClickOnSetPictureCover -> {
                // Editing the cover requires a valid cover plus at least one other valid picture.
                if (coverCanBeEdit()) {
                    editCover(pictures)
                } else {
                    NotificationHelper.displayNotification(R.string.last_picture_delete_error)
                }
            }
            is Events.ClickOnDeletePicture -> {
                // A null id is ignored.
                event.pictureId?.let { pictureScreenViewModel.pictureDataViewModel.deletePicture(it) }
            }
            is Events.ClickOnSmartPhoto -> {
                pictureScreenViewModel.pictureDataViewModel.postSmartChoice(event.isActive)
            }
        }
    }

    fun addPicture(pictures: List<UserPicture>) {
        if (isModifyingPicture) {
            NotificationHelper.displayNotification(R.string.error_modification_picture)
        } else {
            // The camera option passes a tracking label only for the two known subclasses; any
            // other subclass gets the generic error.
            EditPicturesHelper.addPictureDialog(
                activity = mActivity,
                nbPictures = pictures.size,
                selectPictureClick = {
                    PictureHelper.selectPicture(mActivity, this, pictures.size, pictureScreenViewModel)
                },
                capturePictureClick = {
                    when (this) {
                        is OnboardingPicturesEditFragment -> PictureHelper.goToCamera(mActivity, this, "Onboarding")
                        is ProfileEditPicturesFragment -> PictureHelper.goToCamera(mActivity, this, "Pictures_Edit")
                        else -> NotificationHelper.displayNotification(R.string.error)
                    }
                }
            )
        }
    }

    fun editPicture(event: Events.ClickOnPictureToEdit, pictures: List<UserPicture>) {
        if (isModifyingPicture) {
            NotificationHelper.displayNotification(R.string.error_modification_picture)
        } else {
            // Position 0 is treated as the cover, so it goes through the same check as
            // ClickOnSetPictureCover.
            if (event.position == 0) {
                if (coverCanBeEdit()) {
                    editCover(pictures)
                } else {
                    NotificationHelper.displayNotification(R.string.last_picture_delete_error)
                }
            } else {
                // takeIf yields null for an invalid picture, so the set-as-cover action is offered
                // only for valid pictures.
                EditPicturesHelper.editPictureDialog(
                        activity = mActivity,
                        progressBarListener = { isModifyingPicture = true },
                        stopProgressBarListener = { isModifyingPicture = false },
                        api64ImageListener = fun() {
                            event.picture.id?.let {
                                pictureScreenViewModel.pictureDataViewModel.postPictureCover(it)
                            }
                        }.takeIf { event.picture.valid },
                        deletePictureListener = {
                            pictureScreenViewModel.onClickOnDeletePicture(event.picture.id)
                        }
                )
            }
        }
    }

    fun sendPicture(capturedPictureUri: Uri? = null) {
        try {
            // Returns quietly when the queue is empty.
            val picture = mSelectedPictures.firstOrNull()
            picture ?: return
            // A captured URI takes precedence over the queued path.
            mPictureUri = capturedPictureUri ?: Uri.fromFile(File(picture.path))

            // Removed before sending, so processRemainingPictures moves on to the next picture.
            mSelectedPictures.removeAt(0)

            if (mPictureUri != null) {
                processSendingPictures(mPictureUri!!, picture)
            } else {
                handlePictureException(Exception(mPictureUri.toString()))
            }
        } catch (e: Exception) {
            // Exceptions are recorded, and the queue continues through handlePictureException.
            handlePictureException(e)
        }
    }

    fun processSendingPictures(pictureUri: Uri, picturePath: Picture) {
        // Stays busy until the queue drains. A picture with no MIME type or no bytes is skipped,
        // and the next one is sent.
        isModifyingPicture = true
        val mimeTypeFile = PictureHelper.getMimeType(mActivity, pictureUri)
        if (mimeTypeFile != null) {
            val pictureByteArray = PictureHelper.getPictureByteArray(mActivity, pictureUri)
            if (pictureByteArray != null) {
                try {
                    // Track pairs the subclass source type with the picture's source value; either
                    // may be null.
                    pictureScreenViewModel.pictureDataViewModel.sendPicture(pictureByteArray, mimeTypeFile, Track(getSourceType()?.type, picturePath.sourceValue?.value))
                } catch (e: Exception) {
                    handlePictureException(e)
                }
            } else {
                processRemainingPictures()
            }
        } else {
            processRemainingPictures()
        }
    }

    /**
     * Null for any subclass other than the two known ones.
     */
    fun getSourceType(): SourceType? {
        return when (this) {
            is OnboardingPicturesEditFragment -> SourceType.ONBOARDING
            is ProfileEditPicturesFragment -> SourceType.PROFILE_EDIT
            else -> null
        }
    }

    // region private
    fun processRemainingPictures() {
        // Each call sends at most one picture. The chain continues from API results or from
        // failures until the queue is empty, which then clears both flags.
        if (mSelectedPictures.isNotEmpty()) {
            sendPicture()
        } else {
            isModifyingPicture = false

            if (fromCameraCapture) {
                fromCameraCapture = false
            }
        }
    }

    fun coverCanBeEdit(): Boolean {
        val account = pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data.value as? Account
        // True when any picture that is not the cover is valid. For example, a valid cover with
        // only invalid others gives false at the return.
        val existValidPicture = account?.user?.summary?.pictures?.firstOrNull { !it.cover && it.valid } != null
        val pictures = account?.user?.summary?.pictures?.toMutableList() ?: arrayListOf()
        val cover = EditPicturesHelper.getCover(pictures)

        return cover?.valid == true && existValidPicture
    }

    fun editCover(pictures: List<UserPicture>) {
        // Without a cover id, no dialog is shown.
        val pictureId = EditPicturesHelper.getCover(pictures)?.id

        pictureId?.let {
            EditPicturesHelper.editPictureDialog(
                    activity = mActivity,
                    progressBarListener = { isModifyingPicture = true },
                    stopProgressBarListener = { isModifyingPicture = false },
                    deletePictureListener = {
                        pictureScreenViewModel.onClickOnDeletePicture(it)
                    }
            )
        }
    }

    /**
     * Actions this screen reacts to. The observer ignores all others without logging.
     */
    fun canHandleApiAction(event: ResultState): Boolean {
        return when (event.action) {
            GET_PICTURE_CONFIG, GET_PICTURES, DELETE_PICTURE, POST_PICTURE_COVER, POST_UPLOAD_REQUEST, POST_UPLOAD_PICTURE,
            GET_UPLOAD_STATUS, POST_PICTURE, GET_PICTURES_FROM_UPLOAD, POST_SMARTCHOICE -> true
            else -> false
        }
    }

    /**
     * Records the exception and notifies the user, then continues with the next picture so one
     * failure does not stop the batch.
     */
    fun handlePictureException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        NotificationHelper.displayNotification(R.string.error)
        processRemainingPictures()
    }

    /**
     * A queued picture. equals requires the exact same class and compares path and sourceValue.
     */
    class Picture(
            val path: String? = null,
            val sourceValue: SourceValue? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (Picture::class.java != other?.javaClass) return false
            other as Picture
            return path == other.path && sourceValue == other.sourceValue
        }
    }

    fun retrieveCapturePicture(pictureUri: Uri?) {
        // Only the URI's path is used. A null URI or path shows an error and posts nothing.
        val picturePath = pictureUri?.path
        if (picturePath != null) {
            // Set before posting so that initUi skips its reload while this capture is in flight.
            fromCameraCapture = true
            pictureScreenViewModel.onClickOnPostPicture(
                arrayListOf(Picture(picturePath, SourceValue.FROM_CAMERA)))
        } else {
            NotificationHelper.displayNotification(R.string.error)
        }
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val SAVEINSTANCE_PICTUREURI = "SAVEINSTANCE_PICTUREURI"
        private const val SAVEINSTANCE_FROM_CAMERA = "SAVEINSTANCE_FROM_CAMERA"
    }
    // endregion
}

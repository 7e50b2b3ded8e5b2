/*
 * Drives the editing of the user's profile pictures by turning events from the activity-scoped
 * PictureScreenViewModel into dialogs, uploads, deletions and cover changes, then reacting to the
 * API results that come back. Events go through handleAction to addPicture, editPicture,
 * sendPicture or editCover, or straight to the view model; results are filtered by
 * canHandleApiAction and then handled in handleApiAction. Uploads run one at a time:
 * ClickOnPostPicture fills mSelectedPictures, sendPicture takes the first entry, and each
 * POST_PICTURE result calls processRemainingPictures, which sends the next one until the queue is
 * empty. isModifyingPicture is the shared flag that blocks the add and edit dialogs while a change
 * is in flight, and fromCameraCapture survives recreation so initUi does not reload the list after
 * a capture.
 */
package com.zenneto.uimvvm.user.account.edit

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.data.ResultState
import com.zenneto.data.ResultState.Action.DELETE_PICTURE
import com.zenneto.data.ResultState.Action.GET_PICTURES
import com.zenneto.data.ResultState.Action.GET_PICTURE_CONFIG
import com.zenneto.data.ResultState.Action.POST_PICTURE
import com.zenneto.data.ResultState.Action.POST_PICTURE_COVER
import com.zenneto.data.ResultState.Action.POST_SMARTCHOICE
import com.zenneto.data.ResultState.Status.ERROR
import com.zenneto.data.ResultState.Status.FAILURE
import com.zenneto.data.ResultState.Status.SUCCESS
import com.zenneto.data.ResultState.StatusType.TYPE_ERROR
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.SourceType
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.uimvvm.base.TalravanActivity
import com.zenneto.uimvvm.base.BaseFragment
import com.zenneto.uimvvm.onboarding.OnboardingPicturesEditFragment
import com.zenneto.uimvvm.picture.PictureScreenViewModel
import com.zenneto.util.event.Events
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open base class; camera source strings and the tracking SourceType depend on whether this
 * instance is an OnboardingPicturesEditFragment or a PicturesEditFragment, and any other subclass
 * gets null for both.
 */
open class BasePicturesEditFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so events and result states are shared with anything else in
     * that activity using this view model.
     */
    val pictureScreenViewModel: PictureScreenViewModel by activityViewModels()

    lateinit var mActivity: TalravanActivity
    /**
     * Upload queue; the head entry is removed just before it is uploaded, so whatever is left is
     * still waiting.
     */
    val mSelectedPictures = ArrayList<Picture>()

    /**
     * Uri of the picture being uploaded, kept across recreation under SAVEINSTANCE_PICTUREURI.
     */
    var mPictureUri: Uri? = null
    /**
     * Set by retrieveCapturePicture and cleared by processRemainingPictures once the queue is
     * empty.
     */
    var fromCameraCapture = false
    /**
     * While true, addPicture and editPicture only show the error_modification_picture
     * notification.
     */
    var isModifyingPicture = false

    // <editor-fold desc="LiveData">

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mActivity and the restored camera fields are set before super.onViewCreated, so anything
        // it triggers already sees them. initUi reads mActivity and fromCameraCapture.
        mActivity = activity as TalravanActivity
        // Null on a first creation, so the camera fields keep their defaults.
        savedInstanceState?.let { bundle ->
            mPictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used, which returns a Uri directly.
                bundle.getParcelable("SAVEINSTANCE_PICTUREURI", Uri::class.java)
            } else {
                // Older APIs read an untyped Parcelable, and the safe cast turns anything that is
                // not a Uri into null.
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("SAVEINSTANCE_PICTUREURI") as? Uri
            }
            fromCameraCapture = bundle.getBoolean("SAVEINSTANCE_FROM_CAMERA")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Keys must match those read in onViewCreated, or the camera state is lost after
        // recreation.
        savedInstanceState.putParcelable("SAVEINSTANCE_PICTUREURI", mPictureUri)
        savedInstanceState.putBoolean("SAVEINSTANCE_FROM_CAMERA", fromCameraCapture)
    }

    override fun initObservers() {
        super.initObservers()

        // Result State
        pictureScreenViewModel.resultState.observe(viewLifecycleOwner, { result ->
            when {
                // Actions outside the list are ignored silently; only accepted actions have their
                // status checked.
                canHandleApiAction(result) -> {
                    when (result.status) {
                        SUCCESS, ERROR, FAILURE -> handleApiAction(result)
                        else -> {
                            // Any status other than SUCCESS, ERROR or FAILURE for an accepted
                            // action is only logged.
                            APIError.logWrongResponseParsing(result)
                        }
                    }
                }
            }
        })

        // Event
        pictureScreenViewModel.events.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let { handleAction(it) }
        })
    }

    /**
     * Initialize the User Interface
     *
     * @param fromViewCreated true when the method is called from onViewCreated
     */
    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        // Set Activity Navigation
        when (mActivity) {
            is LoggedActivity -> setActivityBottomNavigationVisibility((mActivity as LoggedActivity), true)
            is LaunchActivity -> {
                (mActivity as LaunchActivity).hideLogo(true)
            }
        }
        if (!fromCameraCapture) {
            // After a camera capture the list is not reloaded here; the pending upload's result
            // drives the next steps instead.
            pictureScreenViewModel.pictureDataViewModel.getPictures()
        }
    }

    // </editor-fold>

    // <editor-fold desc="Action">

    fun handleApiAction(result: ResultState) {
        when (result.action) {
            GET_PICTURE_CONFIG -> {
                // A failed config load closes the screen; the return skips the generic error block
                // below, so the message is shown only once.
                if (result.status.type == TYPE_ERROR) {
                    NotificationHelper.displayNotification(result.errorMessage)
                    mActivity.onBackPressedDispatcher.onBackPressed()
                    return
                }
            }
            // Success or error, each upload result moves the queue on; the flag is cleared only
            // when the queue is empty.
            POST_PICTURE -> processRemainingPictures()
            DELETE_PICTURE, GET_PICTURES, POST_PICTURE_COVER -> isModifyingPicture = false
            // Smart-choice results leave isModifyingPicture unchanged.
            POST_SMARTCHOICE -> {}
            else -> {
                APIError.logWrongResponseParsing(result)
                isModifyingPicture = false
            }
        }
        // Any error-type result reloads the pictures so the screen matches the server again.
        if (result.status.type == TYPE_ERROR) {
            NotificationHelper.displayNotification(result.errorMessage)
            pictureScreenViewModel.pictureDataViewModel.getPictures()
        }
    }

    private fun handleAction(event: Events) {
        // Works on a copy of the account's pictures, or an empty list if the account, user,
        // summary or pictures is null.
        val pictures =
            pictureScreenViewModel.pictureDataViewModel.accountViewModel.account.value?.user?.summary?.pictures?.toMutableList()
                ?: mutableListOf()
        when (event) {
            // Add Picture
            is Events.ClickOnAddPicture -> {
                addPicture(pictures)
            }

            // Edit Picture
            is Events.ClickOnPictureToEdit -> {
                editPicture(event, pictures)
            }

            // Send Pictures
            is Events.ClickOnPostPicture -> {
                // The new selection replaces any queued pictures, and an empty selection starts no
                // upload.
                mSelectedPictures.clear()
                mSelectedPictures.addAll(event.selectedPictures)
                if (mSelectedPictures.isNotEmpty()) {
                    sendPicture()
                }
            }

            // Edit Cover
            is Events.ClickOnSetPictureCover -> {
                if (coverCanBeEdit()) {
                    editCover(pictures)
                } else {
                    NotificationHelper.displayNotification(R.string.last_picture_delete_error)
                }
            }

            // Delete Picture
            is Events.ClickOnDeletePicture -> {
                // Deletion goes straight to the view model without checking isModifyingPicture.
                pictureScreenViewModel.pictureDataViewModel.deletePicture(event.pictureId)
            }

            is Events.ClickOnSmartPhoto -> {
                pictureScreenViewModel.pictureDataViewModel.postSmartChoice(event.isActive)
            }

            else -> {
                // Not Applicable
            }
        }
    }

    /**
     * Whitelist of the actions this fragment handles; every other action belongs to other
     * observers.
     */
    private fun canHandleApiAction(result: ResultState): Boolean {
        return when (result.action) {
            GET_PICTURE_CONFIG,
            POST_PICTURE,
            GET_PICTURES,
            DELETE_PICTURE,
            POST_PICTURE_COVER,
            POST_SMARTCHOICE -> true
            else -> false
        }
    }

    fun addPicture(pictures: List<UserPicture>) {
        if (!isModifyingPicture) {
            // The helper gets the current count, e.g. 3 pictures gives currentPicturesCount = 3.
            EditPicturesHelper.addPictureDialog(target = mActivity,
                currentPicturesCount = pictures.size,
                fromGalleryAction = {
                    PictureHelper.selectPicture(mActivity, this, pictures.size, pictureScreenViewModel)
                },
                fromCameraAction = {
                    val source = when (this) {
                        is OnboardingPicturesEditFragment -> "Onboarding"
                        is PicturesEditFragment -> "Pictures_Edit"
                        else -> null
                    }
                    if (source != null) {
                        // The source string is passed only for the two known subclasses.
                        PictureHelper.goToCamera(mActivity, this, source)
                    } else {
                        // Any other subclass has no camera source, so the user sees a generic
                        // error.
                        NotificationHelper.displayNotification(R.string.error)
                    }
                })
        } else {
            NotificationHelper.displayNotification(R.string.error_modification_picture)
        }
    }

    fun editPicture(event: Events.ClickOnPictureToEdit, pictures: List<UserPicture>) {
        if (!isModifyingPicture) {
            // Position 0 is handled as the cover slot and follows the same rule as
            // ClickOnSetPictureCover.
            if (event.position == 0) {
                if (coverCanBeEdit()) {
                    editCover(pictures)
                } else {
                    NotificationHelper.displayNotification(R.string.last_picture_delete_error)
                }
            } else {
                EditPicturesHelper.editPictureDialog(target = mActivity,
                    padlockAction = {
                        isModifyingPicture = true
                    },
                    errorAction = {
                        isModifyingPicture = false
                    },
                    coverAction = if (event.picture.valid) {
                        {
                            // A cover action is offered only for a valid picture; otherwise null
                            // is passed.
                            pictureScreenViewModel.pictureDataViewModel.postPictureCover(event.picture.id)
                        }
                    } else {
                        null
                    },
                    deleteAction = {
                        pictureScreenViewModel.onClickOnDeletePicture(event.picture.id)
                    })
            }
        } else {
            NotificationHelper.displayNotification(R.string.error_modification_picture)
        }
    }

    /**
     * Same subclass test as the camera source in addPicture, used to tag uploads.
     */
    fun getSourceType(): SourceType? {
        return when (this) {
            is OnboardingPicturesEditFragment -> SourceType.ONBOARDING
            is PicturesEditFragment -> SourceType.PROFILE_EDIT
            else -> null
        }
    }

    /**
     * @param capturedPictureUri [Uri?]
     * The [Uri] of the Picture just taken from camera
     */
    fun sendPicture(capturedPictureUri: Uri? = null) {
        // Any exception, such as a null path, is recorded and clears the flag; the entry may
        // already be removed from the queue by then.
        try {
            // Retrieve Picture
            val picture = mSelectedPictures.firstOrNull() ?: return

            // A captured uri takes precedence over the queued picture's file path.
            mPictureUri = capturedPictureUri ?: Uri.fromFile(File(picture.path!!))
            // Removed before the upload, so processRemainingPictures always moves on to the next
            // entry.
            mSelectedPictures.removeAt(0)
            if (mPictureUri != null) {
                // Set before the upload so the dialogs stay blocked until a result arrives.
                isModifyingPicture = true
                val error = PictureHelper.sendPicture(
                    mActivity,
                    pictureScreenViewModel,
                    mPictureUri!!,
                    getSourceType(),
                    picture.sourceValue
                )
                // A non-zero result is the message to show for a failed upload
                if (error != 0) {
                    isModifyingPicture = false
                    // A rejected upload still reloads the list so the screen stays current.
                    pictureScreenViewModel.pictureDataViewModel.getPictures()
                    CoroutineScope(Dispatchers.Main).launch {
                        // The message is shown one second later on the main thread, after the
                        // reload has started.
                        delay(1_000)
                        NotificationHelper.displayNotification(error)
                    }
                    // No POST_PICTURE result follows a rejected upload, so the next picture is
                    // sent from here.
                    processRemainingPictures()
                }
            }
        } catch (e: Exception) {
            isModifyingPicture = false
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun processRemainingPictures() {
        if (mSelectedPictures.isNotEmpty()) {
            sendPicture()
        } else {
            // The queue is drained, so the dialogs are unblocked and the camera flag is reset.
            isModifyingPicture = false
            if (fromCameraCapture) {
                fromCameraCapture = false
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Cover">

    fun coverCanBeEdit(): Boolean {
        val pictures = pictureScreenViewModel.pictureDataViewModel.accountViewModel.account.value?.user?.summary?.pictures
        // Despite its name this is a Boolean: true if at least one picture is valid and not the
        // cover.
        val validPicturesCount = pictures?.find { !it.cover && it.valid } != null
        // Both must hold: e.g. a valid cover plus one other valid picture gives true, while a
        // valid cover alone gives false.
        return EditPicturesHelper.getCover(pictures?.toMutableList() ?: mutableListOf())?.valid == true && validPicturesCount
    }

    fun editCover(pictures: List<UserPicture>) {
        val cover = EditPicturesHelper.getCover(pictures)
        // A missing cover or a cover without an id shows no dialog.
        if (cover != null) {
            // Unlike editPicture, this dialog gets no cover action, only delete and the padlock
            // and error callbacks.
            cover.id?.let { id ->
                EditPicturesHelper.editPictureDialog(target = mActivity,
                    padlockAction = {
                        isModifyingPicture = true
                    },
                    errorAction = {
                        isModifyingPicture = false
                    },
                    deleteAction = {
                        pictureScreenViewModel.onClickOnDeletePicture(id)
                    })
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="OnActivityResult">

    /**
     * @param pictureUri
     * [Uri]
     * The uri of the picture taken with the camera
     */
    fun retrieveCapturePicture(pictureUri: Uri?) {
        // A null uri or a uri without a path shows a generic error and posts nothing.
        pictureUri?.path?.let { imageUriPath ->
            fromCameraCapture = true
            // Hands a single-item list, tagged FROM_CAMERA, to the view model's
            // onClickOnPostPicture.
            pictureScreenViewModel.onClickOnPostPicture(arrayListOf(Picture(imageUriPath, SourceValue.FROM_CAMERA)))
        } ?: run {
            NotificationHelper.displayNotification(R.string.error)
        }
    }

    // </editor-fold>

    companion object

    /**
     * Queue entry pairing a local file path with the source value used to tag the upload.
     */
    class Picture(
        val path: String? = null,
        val sourceValue: SourceValue? = null
    ) {
        override fun equals(other: Any?): Boolean {
            // Equal only to another Picture whose path and sourceValue both match; subclasses and
            // null are never equal.
            return if (Picture::class.java == other?.javaClass) {
                path == (other as Picture).path && sourceValue == other.sourceValue
            } else {
                false
            }
        }
    }
}

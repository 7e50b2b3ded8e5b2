/*
 * Runs the registration step where the user builds the list of profile pictures stored on the
 * registration from RegistrationDao, with the first picture used as the cover. onViewCreated
 * restores the saved URI and camera flag, copies the stored pictures into mPictures, then either
 * moves on to the next step, advances automatically in fast registration, or calls init. init
 * makes sure a picture config exists, either from PictureConfigDao or fetched through
 * pictureConfigCallback, before setPictureList draws the cover, texts and adapter. Dialog edits
 * change mPictures, and savePictures writes them back. Gallery and camera results go through
 * storeSelectedPictures, which appends to the registration and reloads mPictures from it.
 */
package com.zenneto.uimvvm.registration

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.data.registration.PictureLocal
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.RegistrationPicturesFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.status
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.ui.adapter.recyclerview.Ad_Picture
import com.zenneto.ui.bsd.PictureEditRulesBSD
import com.zenneto.uimvvm.base.BaseFragment
import com.zenneto.uimvvm.user.account.edit.BasePicturesEditFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * RegistrationPicturesFragment fragment that manages pictures
 */

class RegistrationPicturesFragment : BaseFragment(), Ad_Picture.OnActionListener {

    /***************************/
    /** Objects **/
    /***************************/

    private lateinit var mActivity: LaunchActivity
    /**
     * Assigned in onCreateView. Because it is lateinit, any use before that point throws instead
     * of returning null.
     */
    lateinit var bind: RegistrationPicturesFragmentBinding

    // callbacks
    private lateinit var pictureConfigCallback: BaseCallback<ApiReturnObject>

    // adapter

    private var mAdapter: Ad_Picture? = null
    // lists
    val mSelectedPictures = arrayListOf<BasePicturesEditFragment.Picture>()
    /**
     * Working copy of the registration's pictures, with index 0 as the cover. onViewCreated and
     * storeSelectedPictures replace it with a fresh copy, and savePictures writes it back.
     */
    var mPictures = mutableListOf<PictureLocal>()

    // others
    private var addingPicture = false
    /**
     * Ends up holding the file URI of the last picture handled by storeSelectedPictures, and it is
     * kept across recreation through the saved bundle.
     */
    var mPictureUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LaunchActivity
        // The bundle is null on a first creation, so the default values of mPictureUri and
        // addingPicture stay in place.
        if (savedInstanceState != null) {
            // restore object pictureUri
            mPictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(SAVEINSTANCE_PICTUREURI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable(SAVEINSTANCE_PICTUREURI) as? Uri
            }
            // restore boolean addingPicture
            addingPicture = savedInstanceState.getBoolean(SAVEINSTANCE_ADDING_PICTURE)
        }

        // The two saved values are restored before super.onViewCreated runs, so they are already
        // set while the base class code executes.
        super.onViewCreated(view, savedInstanceState)

        // toMutableList copies the list, so edits to mPictures reach the registration only through
        // savePictures. A null registration or null list leaves mPictures unchanged.
        RegistrationDao.get()?.pictures?.let { mPictures = it.toMutableList() }

        // A hidden fragment skips setup here; onHiddenChanged calls init once it is shown.
        if (isHidden) return

        // The step is skipped only when pictures already exist and no camera capture is in
        // progress. addingPicture is true after the camera flow starts, which keeps the user on
        // this screen when they return.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && mPictures.isNotEmpty() && !addingPicture) {
            mActivity.registrationNext("Reg_Pictures")
        } else if (DevSettingsHelper.isFastRegistration()) {
            // In fast registration init is never called, so no picture config is loaded. next()
            // runs after 300 ms.
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                next()
            }

        } else {
            init()
        }
    }

    /***************************/
    /** Override methods **/
    /***************************/

    override fun initCallbacks() {
        pictureConfigCallback = BaseCallback(activity, object : Callback<ApiReturnObject> {
            override fun onResponse(
                call: Call<ApiReturnObject>,
                response: Response<ApiReturnObject>
            ) {
                when (response.status) {
                    CallbackStatus.SUCCESS -> {
                        // If data is missing or parsePictureConfig returns null, nothing further
                        // runs, so setLoader(false) is not called.
                        val pictureConfigJson = response.body()?.data
                        pictureConfigJson?.let {
                            val pictureConfig = Parser.parsePictureConfig(it)
                            pictureConfig?.let { config ->
                                PictureConfigDao.update(config) {
                                    setLoader(false)
                                    setPictureList()
                                }
                            }
                        }
                    }
                    // Both an error status and a network failure show a message and then leave the
                    // screen through a back press.
                    CallbackStatus.ERROR -> {
                        APIError.showErrorMessage(response)
                        mActivity.onBackPressedDispatcher.onBackPressed()
                    }
                    else -> APIError.logWrongResponseParsing(response.status)
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                APIError.showFailureMessage(t)
                mActivity.onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun initOnClickListeners() {
        bind.blocPicturesEdit.cover.setOnClickListener {
            // A tap on the cover opens the edit dialog for position 0, where only deletion is
            // offered.
            editPictureDialog(0,null)
        }
        bind.rules.setOnClickListener { PictureEditRulesBSD(mActivity) }
        bind.regPicturesNext.setOnClickListener { next() }
    }

    // ----------------------------//
    // - Life cycle -------//
    // ----------------------------//

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = RegistrationPicturesFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putParcelable(SAVEINSTANCE_PICTUREURI, mPictureUri)
        savedInstanceState.putBoolean(SAVEINSTANCE_ADDING_PICTURE, addingPicture)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) init()
    }

    // ----------------------------//
    // - init -------//
    // ----------------------------//

    private fun init(){
        mActivity.hideLogo(true)

        // set the animation
        val layouts = arrayOf<View>(bind.blocPicturesEdit.root, bind.regButtonContainer, bind.rules)
        // Runs with from 0 and duration 0 on the same three views that setLoader(false) later
        // animates over 200 ms.
        AnimationHelper.withAlphaAnimation(from = 0f, duration = 0, views = layouts)

        // Get pictures configuration
        // Display a loader while waiting for the answer, then set up the picture list
        if (PictureConfigDao.get() != null) {
            setLoader(false)
            setPictureList()
        } else {
            setLoader(true)
            ApiCall.getPictureConfig(pictureConfigCallback)
        }
    }

    fun setPictureList() {
        setVisibility()
        val pictureList = EditPicturesHelper.getRegPictureList(mPictures)
        // The adapter is created and attached only once; later calls pass the new list to update.
        if (mAdapter == null) {
            mAdapter = Ad_Picture(pictureList, this)
            bind.blocPicturesEdit.picturesList.adapter = mAdapter
        } else {
            mAdapter?.update(pictureList)
        }
    }

    private fun setVisibility() {
        // The cover is the first picture, or null when the list is empty.
        val coverUrl = mPictures.getOrNull(0)?.picture
        GlideHelper.glide(coverUrl, bind.blocPicturesEdit.cover, false, null, false, true, true)
        // The next button is enabled only when at least one picture exists.
        bind.regPicturesNext.isEnabled = mPictures.isNotEmpty()
        EditPicturesHelper.setText(mPictures, bind.blocPicturesEdit)
    }

    // ----------------------------//
    // - Callbacks listener -------//
    // ----------------------------//

    override fun addPicture() {
        // The first lambda opens the gallery picker and the second opens the camera. Both receive
        // the current count.
        EditPicturesHelper.addPictureDialog(mActivity, mPictures.size, { PictureHelper.selectPicture(mActivity,this, mPictures.size) },
            {
                // This flag is set before leaving for the camera so that onViewCreated does not
                // skip the step on return.
                addingPicture = true
                PictureHelper.goToCamera(mActivity, this, "Reg_Pictures")
            })
    }

    /**
     * For a non-zero position the picture can be moved to the front or deleted. For example, [A,
     * B, C] with pos 2 moved becomes [C, A, B], and C becomes the cover.
     */
    override fun editPictureDialog(pos: Int, pictureId: String?) {
        val pictureToEdit = mPictures.getOrNull(pos)
        // pictureToEdit is captured when the dialog opens, and the removal uses the same pos.
        val onDeleteAction = {
            if (pictureToEdit != null) {
                mPictures.removeAt(pos)
                savePictures()
            }
        }
        if (pos == 0) {
            // Deleting the cover is refused when it is the only picture, so the list never becomes
            // empty this way.
            if (mPictures.size > 1) {
                EditPicturesHelper.editPictureDialog(mActivity, null, null, null, onDeleteAction)
            } else {
                NotificationHelper.displayNotification(R.string.last_picture_delete_error)
            }
        } else {
            // Moves the picture to the first position
            val onEditAction = {
                if (pictureToEdit != null) {
                    mPictures.removeAt(pos)
                    mPictures.add(0, pictureToEdit)
                    savePictures()
                }
            }
            EditPicturesHelper.editPictureDialog(mActivity, null, null, onEditAction, onDeleteAction)
        }
    }

    // ----------------------------//
    // - Save -------//
    // ----------------------------//

    fun savePictures() {
        // The registration's list is cleared and refilled from mPictures, then persisted. If get()
        // returns null, the safe calls skip and update receives null.
        val registration = RegistrationDao.get()
        registration?.pictures?.clear()
        registration?.pictures?.addAll(mPictures)
        RegistrationDao.update(registration)
        // The screen is redrawn because both the cover and the next button depend on mPictures.
        setPictureList()
    }

    // ----------------------------//
    // - Next -------//
    // ----------------------------//

    private fun next(){
        // The flag is reset so that a later onViewCreated may skip this step again.
        addingPicture = false
        val layouts = arrayOf<View>(bind.blocPicturesEdit.root)
        RegistrationAnimationHelper.next(layouts)

        // The 200 ms delay runs between starting the exit animation and navigating to the next
        // step.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            mActivity.registrationNext("Reg_Pictures")
        }
    }

    // ----------------------------//
    // - Callback camera / galery -------//
    // ----------------------------//

    fun storeSelectedPictures(selectedPicturesPaths: ArrayList<BasePicturesEditFragment.Picture>) {
        // mSelectedPictures is replaced with exactly this batch.
        mSelectedPictures.clear()
        mSelectedPictures.addAll(selectedPicturesPaths)
        val registration = RegistrationDao.get()
        for (pic in selectedPicturesPaths) {
            // Each path becomes a file URI, so mPictureUri keeps the last one in the batch.
            val uri = Uri.fromFile(File(pic.path))
            mPictureUri = uri
            val byteArray = PictureHelper.getPictureByteArray(mActivity,uri) { message ->
                NotificationHelper.displayNotification(message)
            }
            // A picture whose byte array comes back null is skipped, and the helper reports its
            // message through the notification lambda.
            byteArray?.let {
                // The final argument is true only for pictures taken with the camera.
                registration?.pictures?.add(PictureLocal(mActivity,uri, byteArray, pic.sourceValue == TrackerHelper.SourceValue.FROM_CAMERA))
            }
        }
        RegistrationDao.update(registration)
        // New pictures are appended at the end, so the cover changes only if the list was empty
        // before.
        registration?.pictures?.let { mPictures = it.toMutableList() }
        setPictureList()
    }

    fun setLoader(isLoading: Boolean) {
        // The loader is shown or hidden immediately, while the content fades only when loading
        // ends.
        bind.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        val startAlpha = if (isLoading) 0f else 1f
        if (!isLoading) {
            val layouts = arrayOf<View>(bind.blocPicturesEdit.root, bind.regButtonContainer, bind.rules)
            AnimationHelper.withAlphaAnimation(from = startAlpha, duration = 200, views = layouts)
        }
    }

    fun retrieveCapturePicture(pictureUri: Uri?) {
        // A null URI shows a generic error. A URI with a null path is ignored without any message.
        if (pictureUri == null)
            NotificationHelper.displayNotification(R.string.error)
        else {
            pictureUri.path?.let { storeSelectedPictures(arrayListOf(BasePicturesEditFragment.Picture(it, TrackerHelper.SourceValue.FROM_CAMERA))) }
        }
    }

    companion object {
        /**
         * These are the bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val SAVEINSTANCE_PICTUREURI = "SAVEINSTANCE_PICTUREURI"
        private const val SAVEINSTANCE_ADDING_PICTURE = "SAVEINSTANCE_ADDING_PICTURE"
    }
}

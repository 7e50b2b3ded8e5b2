/*
 * Drives the registration step where the user builds an ordered list of profile pictures, index 0
 * being the cover, and then moves on to the next step. Before the list can be shown, a picture
 * config must be in PictureConfigDao; if it is missing, init fetches it and shows the loader until
 * the callback stores it. Gallery or camera results reach storeSelectedPictures, which appends
 * them to RegistrationDao's pictures and copies that list into mPictures. Reorders and deletes
 * change mPictures first, and savePictures writes it back into RegistrationDao. Each of these
 * paths ends in setPictureList, which refreshes the cover, the Next button and the adapter.
 */
package com.zenneto.ui.registration

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.adopteunmec.androidmx.R
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.data.registration.PictureLocal
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.RegistrationPicturesFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper.SourceValue.FROM_CAMERA
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.picture.BasePicturesEditFragment.Picture
import com.zenneto.ui.picture.PictureEditRulesBSD

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's action listener, so taps in the list come back through addPicture and
 * editPictureDialog.
 */
class RegistrationPicturesFragment : BaseFragment(), PictureAdapter.OnActionListener {

    private lateinit var bind: RegistrationPicturesFragmentBinding

    private var mAdapter: PictureAdapter? = null
    /**
     * Ordered picture list where position 0 is the cover; other classes can read it but only this
     * class replaces it.
     */
    var mPictures: MutableList<PictureLocal> = mutableListOf()
        private set
    /**
     * Holds a copy of the last batch passed to storeSelectedPictures.
     */
    private val mSelectedPictures: ArrayList<Picture> = arrayListOf()

    /**
     * Ends up as the URI of the last file handled in storeSelectedPictures and is kept across
     * recreation through the saved state bundle.
     */
    private var mPictureUri: Uri? = null

    private lateinit var mActivity: LaunchActivity
    /**
     * Set only when the camera is opened and cleared in next, so a recreation mid-capture does not
     * trigger the auto-advance in onViewCreated.
     */
    private var addingPicture = false

    private lateinit var pictureConfigCallback: BaseCallback<ApiReturnObject>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LaunchActivity

        savedInstanceState?.run {
            // From Tiramisu on, the typed getParcelable is used; older versions use the untyped
            // call and a safe cast, which gives null on a type mismatch.
            mPictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(SAVEINSTANCE_PICTUREURI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(SAVEINSTANCE_PICTUREURI) as? Uri
            }
            addingPicture = getBoolean(SAVEINSTANCE_ADDING_PICTURE)
        }

        super.onViewCreated(view, savedInstanceState)

        // Adopts the registration record's list when there is one; otherwise mPictures stays
        // empty.
        RegistrationDao.get()?.pictures?.run {
            mPictures = this
        }

        // A hidden fragment does no setup here; onHiddenChanged runs init once it is shown.
        if (isHidden) return

        // Skips this step when it already has pictures, unless a camera capture is still pending.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && mPictures.isNotEmpty() && !addingPicture) {
            mActivity.registrationNext("Reg_Pictures")
            return
        }

        // With the fast registration dev setting, the UI is never built and next runs after 300
        // ms.
        if (DevSettingsHelper.isFastRegistration()) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                next()
            }
        } else {
            init()
        }
    }

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false)
    }

    override fun initCallbacks() {
        pictureConfigCallback = BaseCallback(activity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                // On success, the parsed config is stored, and the loader is hidden and the list
                // built only in the update's completion block; a null body, null data or a failed
                // parse leaves the loader showing.
                when(response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        response.body()
                            ?.data
                            ?.run {
                                Parser.parsePictureConfig(this)
                                    ?.let { pictureConfig ->
                                        PictureConfigDao.update(pictureConfig) {
                                            setLoader(false)
                                            setPictureList()
                                        }
                                    }
                            }
                    }

                    // Without a stored config, init never builds the list, so an error message is
                    // shown and the step is left.
                    CallbackStatus.ERROR -> {
                        APIError.showErrorMessage(response)
                        mActivity.onBackPressedDispatcher.onBackPressed()
                    }

                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                APIError.showFailureMessage(t)
                mActivity.onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun initOnClickListeners() {
        // Tapping the cover edits position 0, which goes through the cover-only branch of
        // editPictureDialog.
        bind.blocPicturesEdit.cover.setOnClickListener { editPictureDialog(0, null) }
        bind.rules.setOnClickListener { PictureEditRulesBSD(mActivity) }
        bind.regPicturesNext.setOnClickListener { next() }
    }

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
        // Showing the fragment again reruns init, which fetches the config again if it is still
        // missing.
        if (!hidden) init()
    }

    private fun init() {
        mActivity.hideLogo(true)

        // Hides the blocks instantly (alpha 0, duration 0) so that setLoader(false) can fade them
        // in over 200 ms.
        AnimationHelper.withAlphaAnimation(0f, 0,
            bind.blocPicturesEdit.root,
            bind.regButtonContainer,
            bind.rules)

        // A config that is already cached skips the network call.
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

        // The adapter is created and attached on the first call only; later calls pass the rebuilt
        // list to update.
        EditPicturesHelper.getRegPictureList(mPictures)
            .also { pics ->
                if (mAdapter == null) {
                    mAdapter = PictureAdapter(
                            pictures = pics,
                            onActionListener = this@RegistrationPicturesFragment)
                        .also {
                            bind.blocPicturesEdit.picturesList.adapter = it
                        }
                }
                else {
                    mAdapter!!.update(pics)
                }
        }
    }

    private fun setVisibility() {
        GlideHelper.glide(mPictures.getOrNull(0)?.picture, bind.blocPicturesEdit.cover,
            dontSkipMemoryCache = true,
            dontAnimate = true)
        // Next stays disabled until there is at least one picture.
        bind.regPicturesNext.isEnabled = mPictures.isNotEmpty()

        EditPicturesHelper.setText(mPictures, bind.blocPicturesEdit)
    }

    override fun addPicture() {
        // The first lambda picks from the gallery and passes the current count; the second opens
        // the camera and marks a capture as pending.
        EditPicturesHelper.addPictureDialog(mActivity, mPictures.size,
            {
                PictureHelper.selectPicture(mActivity, this, mPictures.size)
            },
            {
                addingPicture = true
                PictureHelper.goToCamera(mActivity, this, "Reg_Pictures")
            })
    }

    override fun editPictureDialog(pos: Int, pictureId: String?) {
        // getOrNull turns a stale position into null; delete then removes nothing but still saves
        // and redraws.
        val picture = mPictures.getOrNull(pos)

        fun delete() {
            picture?.run { mPictures.removeAt(pos) } // Delete from local
            savePictures()
        }

        // The cover may be deleted only if another picture can take its place, e.g. with three
        // pictures the one at index 1 becomes the cover; deleting the only picture shows an error.
        if (pos == 0) {
            if (mPictures.size > 1) {
                EditPicturesHelper.editPictureDialog(mActivity,
                    deletePictureListener = { delete() })
            } else {
                NotificationHelper.displayNotification(R.string.last_picture_delete_error)
            }
        } else {
            // For other positions, api64ImageListener moves the picture to the front, e.g. [A, B,
            // C] with pos 2 becomes [C, A, B].
            EditPicturesHelper.editPictureDialog(mActivity,
                api64ImageListener = {
                    picture?.run {
                        mPictures.removeAt(pos)
                        mPictures.add(0, this)
                    }

                    savePictures()
                },
                deletePictureListener = { delete() })
        }
    }

    fun savePictures() {
        // Replaces the record's pictures with mPictures, persists the record and redraws; when
        // there is no record, update receives null.
        val register = RegistrationDao.get()
        register?.pictures?.clear()
        register?.pictures?.addAll(mPictures)

        RegistrationDao.update(register)
        setPictureList()
    }

    // next = submit
    private fun next() {
        // Cleared so that a later recreation may auto-advance again.
        addingPicture = false

        FirebaseGTMHelper.sendRegistrationIntentEvent(FirebaseGTMHelper.VariableValue.REGISTRATION_STEP_PICTURES)
        RegistrationAnimationHelper.next(arrayOf<View>(bind.blocPicturesEdit.root))

        // The 200 ms delay lets the exit animation started above run before the step changes.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)

            mActivity.registrationNext("Reg_Pictures")
        }
    }

    private fun setLoader(isLoading: Boolean) {
        bind.loader.isVisible = isLoading
        // Only the non-loading case fades the blocks in; while loading they keep whatever alpha
        // they had.
        val alpha = if (isLoading) 0f else 1f

        if (!isLoading) AnimationHelper.withAlphaAnimation(alpha, 200,
            bind.blocPicturesEdit.root,
            bind.regButtonContainer,
            bind.rules)
    }

    fun storeSelectedPictures(selectedPicturesPaths: ArrayList<Picture>) {
        mSelectedPictures.clear()
        mSelectedPictures.addAll(selectedPicturesPaths)

        // Each path is read into bytes, and a file whose bytes come back null is skipped; the
        // camera flag comes from the picture's sourceValue.
        val register = RegistrationDao.get()

        selectedPicturesPaths.forEach { selectedPicture ->
            mPictureUri = Uri.fromFile(File(selectedPicture.path))

            mPictureUri?.let { uri ->
                PictureHelper.getPictureByteArray(mActivity, uri)?.let { pictureByteArray ->
                    register?.pictures?.add(
                        PictureLocal(
                            mActivity,
                            uri,
                            pictureByteArray,
                            selectedPicture.sourceValue == FROM_CAMERA))
                }
            }
        }

        RegistrationDao.update(register)

        // mPictures becomes a copy of the updated record's list, so later edits go through
        // savePictures.
        register
            ?.pictures
            ?.run {
                mPictures = this.toMutableList()
            }

        setPictureList()
    }

    fun retrieveCapturePicture(pictureUri: Uri?) {
        // A null URI shows a generic error, while a URI with a null path adds nothing and shows
        // nothing.
        if (pictureUri == null) {
            NotificationHelper.displayNotification(R.string.error)
            return
        }

        pictureUri.path?.let { pictureUrl ->
            storeSelectedPictures(arrayListOf(Picture(pictureUrl, FROM_CAMERA)))
        }
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val SAVEINSTANCE_PICTUREURI = "SAVEINSTANCE_PICTUREURI"
        private const val SAVEINSTANCE_ADDING_PICTURE = "SAVEINSTANCE_ADDING_PICTURE"
    }
}

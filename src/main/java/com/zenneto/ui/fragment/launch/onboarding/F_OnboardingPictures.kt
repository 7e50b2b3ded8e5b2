/*
 * Runs the onboarding step where the user builds a set of profile pictures, with a cover preview,
 * a picture list, an Instagram connect/disconnect toggle and skip/next buttons that hand off to
 * LaunchActivity.onboardingNext. Gallery uploads are queued in mSelectedPicturesPaths and sent one
 * at a time: each upload success or failure callback drops the head of the queue and sends the
 * next. A placeholder picture shows loading while an upload runs. Cover and delete requests store
 * their target id in a field that their Realm-updating callback reads, then redraw through
 * setPictureList. isModifyingPicture blocks new picture actions while a request is pending, and a
 * camera capture is kept across recreation and uploaded on the next init.
 */
package com.zenneto.ui.fragment.launch.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.other.UserPicture
import com.zenneto.databinding.FOnboardingPicturesBinding
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.onboarding.OnBoardingHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.adapter.recyclerview.Ad_Picture
import com.zenneto.ui.dialog.CancelableDialog
import com.zenneto.ui.fragment.base.F_Base
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Passes itself to Ad_Picture in setPictureList as the adapter's action listener.
 */
class F_OnboardingPictures : F_Base(), Ad_Picture.OnActionListener {

    private var mAccount    : Account?        = null
    private var mAdapter    : Ad_Picture?     = null
    /**
     * Id of the picture asked to become cover; set just before the coverPicture request and read
     * by coverPictureCallback to decide which picture gets the cover flag.
     */
    private var mIdCover    : String?         = null
    /**
     * Id of the picture being deleted; set before the deletePicture request and used by
     * deletePictureCallback for both the Realm lookup and the in-memory removal.
     */
    private var mIdDelete   : String?         = null
    /**
     * Uri of the file being uploaded, or of a camera capture waiting to be uploaded; saved in
     * onSaveInstanceState so a capture survives recreation.
     */
    private var mPictureUri : Uri?            = null

    private var mFromFacebook       = false
    /**
     * Set by retrieveCapturePicture so that init uploads mPictureUri instead of only drawing the
     * list; cleared after an upload success or after the last failure in handlingFailurePictures.
     */
    private var fromCameraCapture   = false
    /**
     * True while an upload, cover or delete request is pending; addPicture and editPictureDialog
     * refuse to open while it is set.
     */
    private var isModifyingPicture  = false

    /**
     * Reassigned to the account summary's own list object in init and after each upload, so later
     * add and remove calls act on that object rather than on a copy made here.
     */
    var mPictures = mutableListOf<UserPicture>()
    /**
     * Upload queue of gallery file paths; the head is the file currently being sent and is removed
     * on either success or failure.
     */
    private val mSelectedPicturesPaths = arrayListOf<String>()

    private lateinit var mActivity                  : LaunchActivity
    private lateinit var bind                       : FOnboardingPicturesBinding
    private lateinit var postPictureCallback        : BaseCallback<ApiReturn>
    private lateinit var coverPictureCallback       : BaseCallback<ApiReturn>
    private lateinit var deletePictureCallback      : BaseCallback<ApiReturn>
    /**
     * Used by the disconnect dialog; on success it flips the Instagram views and refetches the
     * account through verifInstaAccountCallback.
     */
    lateinit var instaCallback                      : BaseCallback<ApiReturn>
    private lateinit var verifInstaAccountCallback  : BaseCallback<ApiReturn>

    companion object {
        // Only the Facebook flag is read from the arguments; with null arguments it stays false.
        fun newInstance(args: Bundle?): F_OnboardingPictures {
            val frag = F_OnboardingPictures()

            args?.let {
                frag.mFromFacebook = it.getBoolean("EXTRA_FROM_FACEBOOK")
            }

            return frag
        }
    }

    //////////////////////
    //// LIFE CICLE //////
    //////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FOnboardingPicturesBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State is restored before super.onViewCreated and before init, so init already sees a
        // saved camera capture.
        mActivity = activity as LaunchActivity
        savedInstanceState?.let {
            mPictureUri = it.getParcelable("SAVEINSTANCE_PICTUREURI")

            fromCameraCapture = it.getBoolean("SAVEINSTANCE_FROM_CAMERA")
        }
        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment skips init; onHiddenChanged runs it when the fragment is shown, so
        // init runs on every reveal.
        if (isHidden) {
            return
        }

        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("SAVEINSTANCE_PICTUREURI", mPictureUri)

        outState.putBoolean("SAVEINSTANCE_FROM_CAMERA", fromCameraCapture)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }

        init()
    }

    fun init() {
        mActivity.hideLogo(true)
        mAccount = Account.getAccount()

        bind.root.background = OnBoardingHelper.getBrdBackground(mActivity)

        EditPicturesHelper.setGalleryVisibility(EditPicturesHelper.GalleryChoice.PICTURES, mAccount, bind.blocPicturesEdit)

        EditPicturesHelper.setInstagram(EditPicturesHelper.GalleryChoice.PICTURES, mAccount, bind.blocPicturesEdit, bind.instagramBtn, bind.instagramConnect, bind.instagramDisconnect)

        // The list is cleared, then replaced by the account's list when one exists; with no
        // account or no pictures it stays empty, which shows the skip button.
        mPictures.clear()
        mAccount?.user?.summary?.pictures?.let { mPictures = it }
        // A pending camera capture is uploaded instead of just drawn; sendPicture redraws the list
        // itself with a loading placeholder.
        if (!fromCameraCapture) {
            setPictureList()
        } else {
            // Only the saved Uri's path is kept and turned back into a file Uri; if the Uri has no
            // path, nothing is sent and fromCameraCapture stays true.
            mPictureUri?.path?.let { sendPicture(Uri.fromFile(File(it))) }
        }

        bind.instagramConnect.text     = bind.instagramConnect.text.toString().underlineString()
        bind.instagramDisconnect.text  = bind.instagramDisconnect.text.toString().underlineString()

        bind.brdPicturesSkip.text      = bind.brdPicturesSkip.text.toString().underlineString()
    }

    //////////////////
    //// RELATED  ////
    //////////////////
    override fun initCallbacks() {
        // On upload success the account is re-read so mPictures reflects the stored list without
        // the placeholder, then the queue moves on.
        postPictureCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (ApiCallbackResponse.PostPictureCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        mAccount = Account.getAccount()

                        mPictures.clear()
                        // Example: with three queued paths, the first success leaves two and sends
                        // the next; after the third success the queue is empty and the lock is
                        // released.
                        if (mSelectedPicturesPaths.isNotEmpty()) {
                            mSelectedPicturesPaths.removeAt(0)
                        }
                        mAccount?.user?.summary?.pictures?.let { mPictures = it }
                        setPictureList()

                        if (mSelectedPicturesPaths.isNotEmpty()) {
                            sendPicture()
                        } else {
                            isModifyingPicture = false
                        }

                        // Clearing the flag stops a later init from uploading the same capture
                        // again.
                        if (fromCameraCapture) {
                            fromCameraCapture = false
                        }
                    }
                    "callbackError" -> {
                        // A server error advances the queue exactly like a transport failure does.
                        handlingFailurePictures()
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                handlingFailurePictures()
                APIError.showFailureMessage(t)
            }
        })

        coverPictureCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // Inside one Realm transaction, each picture's cover flag is set true only
                        // when its id equals mIdCover, so at most one picture is marked, and the
                        // list is written back.
                        mActivity.realm.executeTransaction { realm ->
                            for (pic in mPictures) {
                                pic.cover = pic.id == mIdCover
                            }
                            RealmHelper.copyToRealmOrUpdate(realm, mPictures)
                        }

                        // The lock is released on success, error and failure alike.
                        isModifyingPicture = false

                        setPictureList()
                        response.body()?.toastMessage()
                    }
                    "callbackError" -> {
                        isModifyingPicture = false

                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                isModifyingPicture = false
                APIError.showFailureMessage(t)
            }
        })

        deletePictureCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        mActivity.realm.executeTransaction { realm ->
                            val pic = realm.where(UserPicture::class.java).equalTo("id", mIdDelete).findFirst()

                            // The loop keeps the last matching index; -1 means no match, and the
                            // list is then left unchanged.
                            var index = -1
                            for (i in 0 until mPictures.size) {
                                if (mPictures[i].id == mIdDelete) {
                                    index = i
                                }
                            }

                            if (index != -1) {
                                mPictures.removeAt(index)
                            }

                            // When the deleted picture was the cover, the first remaining picture
                            // becomes the new cover before the list is written back.
                            if (pic != null && pic.cover) {
                                mPictures[0].cover = true
                            }

                            RealmHelper.copyToRealmOrUpdate(realm, mPictures)
                        }
                        isModifyingPicture = false

                        setPictureList()
                        response.body()?.toastMessage()
                    }
                    "callbackError" -> {
                        isModifyingPicture = false

                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                isModifyingPicture = false
                APIError.showFailureMessage(t)
            }
        })

        instaCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // The cached mAccount has not been refetched yet, so the new state is the
                        // negation of the old connected flag. Example: connected true before a
                        // disconnect gives hasInsta false, which shows connect and hides the
                        // disconnect button and list.
                        val hasInsta = (mAccount?.user?.summary?.instagram?.connected ?: false).not()
                        bind.blocPicturesEdit.instagramList.visibility  = if (hasInsta) View.VISIBLE else View.GONE
                        bind.instagramConnect.visibility                = if (hasInsta.not()) View.VISIBLE else View.GONE
                        bind.instagramDisconnect.visibility             = if (hasInsta) View.VISIBLE else View.GONE

                        response.body()?.toastMessage()

                        // The loader stays visible until verifInstaAccountCallback answers, and
                        // that callback hides it on every outcome.
                        loadInsta(true)
                        ApiCall.getAccount(verifInstaAccountCallback, true, false, false, false)
                    }
                    "callbackError" -> {
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })

        verifInstaAccountCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The loader is hidden first, whatever the response.
                loadInsta(false)
                when (ApiCallbackResponse.AccountCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        mAccount = Account.getAccount()

                        // The gallery and Instagram views are redrawn with the INSTAGRAM choice
                        // using the freshly read account.
                        EditPicturesHelper.GalleryChoice.INSTAGRAM.let {
                            EditPicturesHelper.setGalleryVisibility(it, mAccount, bind.blocPicturesEdit)
                            EditPicturesHelper.setInstagram(it, mAccount, bind.blocPicturesEdit, bind.instagramBtn, bind.instagramConnect, bind.instagramDisconnect)
                        }
                    }
                    "callbackError" -> {
                        bind.blocPicturesEdit.instagramList.visibility = View.GONE
                        NotificationHelper.displayNotification(R.string.error)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                loadInsta(false)
                APIError.showFailureMessage(t)
            }
        })
    }

    override fun initOnClickListeners() {
        // Tapping the cover opens the delete-only dialog from editCover.
        bind.blocPicturesEdit.cover.setOnClickListener { editCover() }

        bind.blocPicturesEdit.galleryPictures.setOnClickListener {
            EditPicturesHelper.setGalleryVisibility(EditPicturesHelper.GalleryChoice.PICTURES, mAccount, bind.blocPicturesEdit)
        }

        bind.blocPicturesEdit.galleryInstagram.setOnClickListener {
            EditPicturesHelper.setGalleryVisibility(EditPicturesHelper.GalleryChoice.INSTAGRAM, mAccount, bind.blocPicturesEdit)
        }

        bind.instagramConnect.setOnClickListener { mActivity.toMinorFrag("Minor_WebviewInsta") }

        bind.instagramDisconnect.setOnClickListener {
            // The views flip as soon as the request starts, before instaCallback answers.
            CancelableDialog(mActivity, object: CancelableDialog.OnActionListener { override fun onAccepted() {
                ApiCall.disconnectInstagram(instaCallback)
                bind.instagramConnect.visibility    = View.VISIBLE
                bind.instagramDisconnect.visibility = View.GONE
            } }, getString(R.string.dialog_instagram_disconnect))
        }

        // Skip and next both advance the same step; next is enabled only when pictures exist, and
        // skip is shown only when none do (see setVisibility).
        bind.brdPicturesSkip.setOnClickListener { mActivity.onboardingNext("Brd_Pictures", mAccount, mFromFacebook) }

        bind.brdPicturesNext.setOnClickListener { mActivity.onboardingNext("Brd_Pictures", mAccount, mFromFacebook) }
    }

    ///////////////////////
    //// PICTURE PART ////
    /////////////////////
    fun setPictureList() {
        // Loads the cover's url with "/full" appended into the cover view.
        GlideHelper.glide("${EditPicturesHelper.getCover(mPictures)?.url}/full", bind.blocPicturesEdit.cover, fitCenter = true, isProfilePicture = true)

        setVisibility()

        EditPicturesHelper.setText(mPictures, bind.blocPicturesEdit)

        val picturesList = EditPicturesHelper.getPictureList(mPictures)
        // The adapter is created on the first draw and updated in place afterwards, so the
        // RecyclerView keeps a single adapter.
        mAdapter.let {
            if (it == null) {
                mAdapter = Ad_Picture(picturesList, this)
                bind.blocPicturesEdit.picturesList.adapter = mAdapter
            } else {
                it.update(picturesList)
            }
        }

        // Every redraw also saves the current list to the account, including while a placeholder
        // is present.
        EditPicturesHelper.savePicturesToAccount(mActivity, mAccount, mPictures)
    }

    fun setVisibility() {
        // With at least one picture, skip is hidden and next enabled; with none, the reverse, so
        // the user can only skip.
        if (mPictures.isNullOrEmpty().not()) {
            bind.brdPicturesSkip.visibility = View.GONE
            bind.brdPicturesNext.isEnabled = true
        } else {
            bind.brdPicturesSkip.visibility = View.VISIBLE
            bind.brdPicturesNext.isEnabled = false
        }
    }

    /**
     * Used after a failed upload: the helper strips loading entries from the list, and the lock is
     * released before the redraw.
     */
    fun clearLoading() {
        isModifyingPicture = false

        mPictures = EditPicturesHelper.clearLoading(mPictures)
        setPictureList()
    }

    override fun addPicture() {
        if (isModifyingPicture) {
            NotificationHelper.displayNotification(R.string.error_modification_picture)
            return
        }

        // The current picture count is passed to both the dialog and the gallery picker.
        EditPicturesHelper.addPictureDialog(
                mActivity,
                mPictures.size,
                { PictureHelper.selectPicture(mActivity, this, mPictures.size) },
                { PictureHelper.goToCamera(mActivity, this, "Brd_Pictures") }
        )
    }

    override fun editPictureDialog(position: Int, pictureId: String?) {
        if (isModifyingPicture) {
            NotificationHelper.displayNotification(R.string.error_modification_picture)
            return
        }

        // Row 0 is handled as the cover, which only offers deletion through editCover.
        if (position == 0) {
            editCover()
            return
        }

        // The first two callbacks set and clear isModifyingPicture. The cover and delete callbacks
        // store the id before sending the request, so the matching callback can read it.
        EditPicturesHelper.editPictureDialog(
                mActivity,
                { isModifyingPicture = true },
                { isModifyingPicture = false },
                { mIdCover = pictureId; ApiCall.coverPicture(mIdCover, coverPictureCallback) },
                { mIdDelete = pictureId; ApiCall.deletePicture(mIdDelete, deletePictureCallback) }
        )
    }

    fun editCover() {
        val cover = EditPicturesHelper.getCover(mPictures)
        // Deleting the cover is refused when there is no cover or only one picture, so the last
        // picture cannot be removed.
        if (cover == null || mPictures.size <= 1) {
            NotificationHelper.displayNotification(R.string.last_picture_delete_error)
            return
        }

        EditPicturesHelper.editPictureDialog(
                mActivity,
                { isModifyingPicture = true },
                { isModifyingPicture = false },
                null,
                { mIdDelete = cover.id; ApiCall.deletePicture(cover.id, deletePictureCallback) }
        )
    }

    ///////////////////////////////////////
    //////// INSTAGRAM SPECIFIC  //////////
    ///////////////////////////////////////
    fun loadInsta(load: Boolean) {
        // The loader and the Instagram list always have opposite visibility.
        bind.instagramLoader.visibility = if (load) View.VISIBLE else View.GONE
        bind.blocPicturesEdit.instagramList.visibility = if (load) View.GONE else View.VISIBLE
    }

    /////////////////////////////////////
    //////// GALLERY ACTION  ///////////
    ///////////////////////////////////
    fun sendSelectedPictures(selectedPicturesPaths: ArrayList<String>) {
        // Any previous queue is replaced. The paths are copied into the field rather than keeping
        // the caller's list.
        mSelectedPicturesPaths.clear()
        mSelectedPicturesPaths.addAll(selectedPicturesPaths)

        if (mSelectedPicturesPaths.isNotEmpty()) {
           sendPicture()
        }
    }

    fun sendPicture(externalUri: Uri? = null) {
        try {
            // An external Uri takes priority; otherwise the head of the queue is used. An empty
            // queue with no external Uri makes the File constructor throw, and that exception is
            // handled by the catch below.
            mPictureUri = externalUri ?: Uri.fromFile(File((mSelectedPicturesPaths.firstOrNull())))

            // A loading placeholder is added and drawn before the upload starts; clearLoading or
            // the account reload on success removes it.
            mPictures.add(UserPicture(true))
            setPictureList()

            mPictureUri?.let { uri ->
                isModifyingPicture = true
                val handler = PictureHelper.postPicture(mActivity, uri, postPictureCallback)
                // A non-zero result means the upload did not start, so the placeholder is cleared
                // and the lock released right away.
                if (handler != 0) {
                    clearLoading()
                    // A non-zero result is the message to show for the failed upload
                    CoroutineScope(Dispatchers.Main).launch { NotificationHelper.displayNotification(handler) }
                }
            }
        } catch (e: java.lang.Exception) {
            // The lock is released so the user can try again; the exception is logged and reported
            // to Crashlytics.
            isModifyingPicture = false

            LogHelper.e("F_OnboardingPictures/sendPicture", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun handlingFailurePictures() {
        // The failed head is dropped. Example: with two queued paths, a first failure sends the
        // second; when the queue empties, the placeholder and the camera flag are cleared.
        if (mSelectedPicturesPaths.isNotEmpty()) {
            mSelectedPicturesPaths.removeAt(0)
        }

        if (mSelectedPicturesPaths.isNotEmpty()) {
            sendPicture()
        } else {
            clearLoading()

            fromCameraCapture = false
        }
    }

    //////////////////////////////////////
    //////// CAMERA CAPTURE  ///////////
    ///////////////////////////////////
    fun retrieveCapturePicture(data: Uri?) {
        // A null result only shows an error. Otherwise the Uri is stored and flagged, and the
        // upload starts on the next init.
        if (data == null) {
            NotificationHelper.displayNotification(R.string.error)
        } else {
            fromCameraCapture = true
            mPictureUri       = data
        }
    }
}

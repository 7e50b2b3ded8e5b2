/*
 * Lets the logged-in user manage profile pictures: it shows them, uploads new ones from the
 * gallery or camera, sets the cover, deletes pictures, connects or disconnects Instagram and
 * toggles the smartchoice option. init fills mPictures from the stored Account and then either
 * refreshes it from the server or uploads a pending camera capture. Each Retrofit callback updates
 * mPictures and the Account inside Realm transactions, then calls setPictureList to redraw and
 * save the list. Uploads run one at a time from the mSelectedPicturesPaths queue.
 * isModifyingPicture is the shared flag that blocks new edits while a request is in flight.
 */
package com.zenneto.ui.fragment.logged.acount

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.other.UserPicture
import com.zenneto.databinding.FPicturesEditBinding
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.Ad_Picture
import com.zenneto.ui.dialog.CancelableDialog
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.logged.menu.ProfileFragment
import com.zenneto.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.where
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class F_PicturesEdit : F_Base(), Ad_Picture.OnActionListener
{
    companion object { fun newInstance() = F_PicturesEdit() }

    private lateinit var mActivity: Ac_Logged
    // Each callback is created in initCallbacks, so it must run before any ApiCall that uses it.
    private lateinit var getPicturesCallback: BaseCallback<ApiReturn>
    private lateinit var postPictureCallback: BaseCallback<ApiReturn>
    private lateinit var coverPictureCallback: BaseCallback<ApiReturn>
    private lateinit var deletePictureCallback: BaseCallback<ApiReturn>
    // Public so other code can pass it to an Instagram call. Its success path reloads the account
    // through getVerifInstaAccountCallback.
    lateinit var instaCallback: BaseCallback<ApiReturn>
    private lateinit var smartchoiceCallback: BaseCallback<ApiReturn>

    private lateinit var bind: FPicturesEditBinding
    private var mAccount: Account? = null
    // Holds the id sent with the cover request, because the response carries no id.
    // coverPictureCallback compares every picture against it.
    private var mIdCover: String? = null
    // Holds the id sent with the delete request. deletePictureCallback uses it to find the Realm
    // row and the list entry once the server answers.
    private var mIdDelete: String? = null
    var mPictures : MutableList<UserPicture> = mutableListOf()
    // Upload queue: index 0 is the file being sent. Success and failure handlers both drop it and
    // then send the next one.
    private val mSelectedPicturesPaths = arrayListOf<String>()
    // Set while a post, cover or delete request or its dialog is active. addPicture and
    // editPictureDialog refuse to start another change while it is true.
    private var isModifyingPicture = false
    private var mAdapter: Ad_Picture? = null
    private var mPictureUri: Uri? = null
    // True between a camera capture and the end of its upload. It makes init upload mPictureUri
    // instead of fetching the picture list.
    private var fromCameraCapture = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        bind = FPicturesEditBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        mActivity = activity as Ac_Logged
        if (savedInstanceState != null)
        {
            // Restored before super and init, so a capture taken before the fragment was recreated
            // is still uploaded by init.
            mPictureUri = savedInstanceState.getParcelable("SAVEINSTANCE_PICTUREURI")
            fromCameraCapture = savedInstanceState.getBoolean("SAVEINSTANCE_FROM_CAMERA")
        }

        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment skips init here. onHiddenChanged runs it once the fragment is shown.
        if (isHidden) return
        init()
    }

    // Builds a one-off callback that reloads the account and redraws the smartchoice switch, the
    // gallery and the Instagram buttons for the given gallery. The loader is stopped on every
    // outcome.
    fun getVerifInstaAccountCallback(galleryChoice: EditPicturesHelper.GalleryChoice): BaseCallback<ApiReturn>
    {
        return BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                loadInsta(false)
                when (ApiCallbackResponse.AccountCallback.onResponse(response))
                {
                    "callbackSuccess" ->
                    {
                        mAccount = Account.getAccount()
                        bind.blocPicturesEdit.smartchoiceSwitch.setChecked(mAccount?.features?.smartphotoUserEnabled == true)
                        EditPicturesHelper.setGalleryVisibility(galleryChoice, mAccount, bind.blocPicturesEdit)
                        EditPicturesHelper.setInstagram(galleryChoice, mAccount, bind.blocPicturesEdit, bind.instagramBtn, bind.instagramConnect, bind.instagramDisconnect)
                    }
                    "callbackError" ->
                    {
                        // On error the Instagram list stays hidden, even though loadInsta(false)
                        // just made it visible.
                        bind.blocPicturesEdit.instagramList.visibility = View.GONE
                        NotificationHelper.displayNotification(R.string.error)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { loadInsta(false);  APIError.showFailureMessage(t) }
        })
    }

    override fun initCallbacks()
    {
        getPicturesCallback = BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (CallbackStatus.NormalCallback.onResponse(response))
                {
                    "callbackSuccess" ->
                    {
                        // An empty parsed list leaves mPictures and Realm unchanged, so the
                        // pictures already stored on the account stay on screen.
                        val pictures = Parser.parsePictures(response.body()?.data).toMutableList()
                        if (pictures.isNotEmpty())
                        {
                            mPictures = pictures
                            mActivity.getRealm().executeTransaction { realm -> RealmHelper.copyToRealmOrUpdate(realm, mPictures) }
                            setPictureList()
                        }
                    }
                    "callbackError" -> { clearLoading(); APIError.showErrorMessage(response) }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { clearLoading(); APIError.showFailureMessage(t) }
        })
        postPictureCallback = BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (ApiCallbackResponse.PostPictureCallback.onResponse(response))
                {
                    "callbackSuccess" ->
                    {
                        mAccount = Account.getAccount()
                        // The server's account is the source of truth after an upload. The local
                        // list, including the extra entry added by sendPicture, is replaced by the
                        // account's pictures.
                        mPictures.clear()
                        // Dropping the head before checking the queue makes the next sendPicture
                        // take the following path. Example: 3 paths queued, the first succeeds, 2
                        // remain and the next one is posted.
                        if (mSelectedPicturesPaths.isNotEmpty()) mSelectedPicturesPaths.removeAt(0)
                        mAccount?.user?.summary?.pictures?.let { mPictures = it }
                        setPictureList()

                        when
                        {
                            mSelectedPicturesPaths.isNotEmpty() -> sendPicture()
                            else -> isModifyingPicture = false
                        }

                        mActivity.getRealm().executeTransaction { realm ->
                            mAccount?.features?.smartphotoUserAvailable = response.body()?.meta?.smartphoto?.userAvailable
                            RealmHelper.copyToRealmOrUpdate(realm, mAccount)
                        }

                        initSmartchoice()
                        // Clearing the flag makes the next init fetch pictures instead of
                        // uploading the same capture again.
                        if (fromCameraCapture) fromCameraCapture = false
                    }
                    "callbackError" -> handlingFailurePictures()
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { handlingFailurePictures();  APIError.showFailureMessage(t) }
        })
        coverPictureCallback = BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (CallbackStatus.NormalCallback.onResponse(response))
                {
                    "callbackSuccess" ->
                    {
                        mActivity.getRealm().executeTransaction { realm ->
                            for (mPicture in mPictures)
                                mPicture.cover = mPicture.id == mIdCover

                            RealmHelper.copyToRealmOrUpdate(realm, mPictures)
                        }
                        isModifyingPicture = false
                        setPictureList()
                        response.body()?.toastMessage()
                        mActivity.getRealm().executeTransaction { realm ->
                            mAccount?.features?.smartphotoUserEnabled = false
                            RealmHelper.copyToRealmOrUpdate(realm, mAccount)
                        }
                        initSmartchoice()
                    }
                    "callbackError" ->
                    {
                        isModifyingPicture = false
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { isModifyingPicture = false;  APIError.showFailureMessage(t) }
        })
        deletePictureCallback = BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (CallbackStatus.NormalCallback.onResponse(response))
                {
                    "callbackSuccess" ->
                    {
                        mActivity.getRealm().executeTransaction { realm ->
                            val pictureToDelete = realm.where<UserPicture>().equalTo("id", mIdDelete).findFirst()

                            // indexOfLast removes at most one entry. If the id is not in
                            // mPictures, the list is left as it was.
                            val index = mPictures.indexOfLast { picture -> picture.id == mIdDelete }
                            if (index != -1) mPictures.removeAt(index)
                            // The first remaining picture becomes the cover when the deleted one was the cover
                            val isCover = pictureToDelete != null && pictureToDelete.cover
                            if (isCover) mPictures[0].cover = true
                            RealmHelper.copyToRealmOrUpdate(realm, mPictures)
                        }
                        isModifyingPicture = false
                        setPictureList()
                        response.body()?.toastMessage()
                        mActivity.getRealm().executeTransaction { realm ->
                            mAccount?.features?.smartphotoUserAvailable = response.body()?.meta?.smartphoto?.userAvailable
                            RealmHelper.copyToRealmOrUpdate(realm, mAccount)
                        }
                        initSmartchoice()
                    }
                    "callbackError" ->
                    {
                        isModifyingPicture = false
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { isModifyingPicture = false;  APIError.showFailureMessage(t) }
        })
        instaCallback = BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (CallbackStatus.NormalCallback.onResponse(response))
                {
                    "callbackSuccess" ->
                    {
                        // Computes the new connection state as the opposite of the stored one,
                        // because the account is only reloaded afterwards. Example: connected =
                        // true gives connectBool = false, so the list and disconnect button are
                        // hidden and connect is shown.
                        val connectBool = !(mAccount?.user?.summary?.instagram?.connected ?: false)
                        bind.blocPicturesEdit.instagramList.visibility = if (connectBool) View.VISIBLE else View.GONE
                        bind.instagramConnect.visibility = if (connectBool) View.GONE else View.VISIBLE
                        bind.instagramDisconnect.visibility = if (connectBool) View.VISIBLE else View.GONE
                        response.body()?.toastMessage()
                        loadInsta(true)
                        // Reloads the account with the Instagram gallery selected, so the buttons
                        // then follow the server state instead of the guess above.
                        ApiCall.getAccount(getVerifInstaAccountCallback(EditPicturesHelper.GalleryChoice.INSTAGRAM), true, false, false, false)
                    }
                    "callbackError" -> APIError.showErrorMessage(response)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { APIError.showFailureMessage(t) }
        })
        smartchoiceCallback = BaseCallback(mActivity, object : Callback<ApiReturn>
        {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>)
            {
                when (CallbackStatus.NormalCallback.onResponse(response))
                {
                    "callbackSuccess" -> {
                        // The switch's new value is only confirmed by reloading the account, which
                        // then resets the switch from smartphotoUserEnabled.
                        ApiCall.getAccount(getVerifInstaAccountCallback(EditPicturesHelper.GalleryChoice.PICTURES), false, false, true, false)
                        response.body()?.toastMessage()
                    }
                    "callbackError" -> { bind.blocPicturesEdit.smartchoiceSwitch.setChecked(false); APIError.showErrorMessage(response) }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) { bind.blocPicturesEdit.smartchoiceSwitch.setChecked(false); APIError.showFailureMessage(t) }
        })
    }

    override fun initOnClickListeners()
    {
        bind.blocPicturesEdit.cover.setOnClickListener { editCover() }
        bind.blocPicturesEdit.galleryPictures.setOnClickListener { EditPicturesHelper.setGalleryVisibility(EditPicturesHelper.GalleryChoice.PICTURES, mAccount, bind.blocPicturesEdit) }
        bind.blocPicturesEdit.galleryInstagram.setOnClickListener { EditPicturesHelper.setGalleryVisibility(EditPicturesHelper.GalleryChoice.INSTAGRAM, mAccount, bind.blocPicturesEdit) }
        bind.instagramConnect.setOnClickListener {
            // Instagram connection happens in a separate minor fragment. This screen only opens
            // it.
            mActivity.toMinorFrag("Minor_WebviewInsta")
        }
        bind.instagramDisconnect.setOnClickListener {
            CancelableDialog(mActivity, object : CancelableDialog.OnActionListener
            {
                override fun onAccepted()
                {
                    // The buttons are flipped right after the request is sent, before
                    // instaCallback answers.
                    ApiCall.disconnectInstagram(instaCallback)
                    bind.instagramConnect.visibility = View.VISIBLE
                    bind.instagramDisconnect.visibility = View.GONE
                }
            }, getString(R.string.dialog_instagram_disconnect))
        }
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onViewCreated, or a pending camera upload is lost
        // on recreation.
        outState.putParcelable("SAVEINSTANCE_PICTUREURI", mPictureUri)
        outState.putBoolean("SAVEINSTANCE_FROM_CAMERA", fromCameraCapture)
    }

    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)
        when {
            // Each time the fragment is shown, init reloads everything. When it is hidden, the
            // fragment tagged "Profile" (if found) is told setMProfileInit(false).
            !hidden -> init()
            else -> (FragmentHelper.findFragment(mActivity, "Profile") as ProfileFragment?)?.setMProfileInit(false)
        }
    }

    override fun setToolbar()
    {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    // Rebuilds the screen from the stored account. The order matters: mAccount must be loaded
    // before initSmartchoice and the gallery helpers read it, and mPictures must be filled before
    // setPictureList. During a camera upload the current list is kept, so the upload's extra entry
    // joins it.
    fun init()
    {
        setActivityBottomNavigationVisibility(mActivity, true)
        mAccount = Account.getAccount()
        initSmartchoice()
        EditPicturesHelper.setGalleryVisibility(EditPicturesHelper.GalleryChoice.PICTURES, mAccount, bind.blocPicturesEdit)
        EditPicturesHelper.setInstagram(EditPicturesHelper.GalleryChoice.PICTURES, mAccount, bind.blocPicturesEdit, bind.instagramBtn, bind.instagramConnect, bind.instagramDisconnect)
        if (!fromCameraCapture) {
            mPictures.clear()
            mAccount?.user?.summary?.pictures?.let { mPictures = it }
        }
        setPictureList()
        when (fromCameraCapture) {
            // The saved URI's path is turned back into a file URI. If mPictureUri or its path is
            // null, nothing is sent and the picture list is not fetched either.
            true -> mPictureUri?.path?.let { path -> sendPicture(Uri.fromFile(File(path))) }
            else -> ApiCall.getPictures(getPicturesCallback)
        }
    }

    // Shows the smartchoice switch only when the module is enabled, the account allows it and the
    // user has more than one picture. Example: countPics 1 or null (treated as 0) hides it, and 2
    // shows it.
    fun initSmartchoice()
    {
        when {
            ApplicationModuleHelper.isModuleSmartphotoEnable() && mAccount?.features?.smartphotoUserAvailable == true && mAccount?.user?.summary?.countPics ?: 0 > 1 -> {
                bind.blocPicturesEdit.smartchoice.visibility = View.VISIBLE
                bind.blocPicturesEdit.smartchoiceSwitch.setOnCheckedChangeListener(null)
                // The saved state is restored with no listener attached, so only a user toggle
                // sends setSmartchoice.
                bind.blocPicturesEdit.smartchoiceSwitch.setChecked(mAccount?.features?.smartphotoUserEnabled == true)
                bind.blocPicturesEdit.smartchoiceSwitch.setOnCheckedChangeListener { _, isChecked -> ApiCall.setSmartchoice(smartchoiceCallback, isChecked) }
            }
            else -> bind.blocPicturesEdit.smartchoice.visibility = View.GONE
        }
    }

    // Redraws the cover from the picture chosen by EditPicturesHelper.getCover, with "/full"
    // appended to its URL, then the texts and the grid. The adapter is created once and later only
    // updated. The list is then saved back to the account.
    fun setPictureList()
    {
        GlideHelper.glide("${EditPicturesHelper.getCover(mPictures)?.url}/full", bind.blocPicturesEdit.cover, false, null, false, true, true)
        EditPicturesHelper.setText(mPictures, bind.blocPicturesEdit)
        val pictureList = EditPicturesHelper.getPictureList(mPictures)
        when (mAdapter) {
            null -> mAdapter = Ad_Picture(pictureList, this, true).apply { bind.blocPicturesEdit.picturesList.adapter = this }
            else -> mAdapter?.update(pictureList)
        }

        EditPicturesHelper.savePicturesToAccount(mActivity, mAccount, mPictures)
    }

    // Resets the modification flag and lets EditPicturesHelper.clearLoading rebuild mPictures
    // before the redraw.
    fun clearLoading()
    {
        isModifyingPicture = false
        mPictures = EditPicturesHelper.clearLoading(mPictures)
        setPictureList()
    }

    // The current picture count goes to both the dialog and the gallery picker.
    override fun addPicture() {
        when {
            isModifyingPicture -> NotificationHelper.displayNotification(R.string.error_modification_picture)
            else -> EditPicturesHelper.addPictureDialog(mActivity, mPictures.size, { PictureHelper.selectPicture(mActivity, this, mPictures.size) }, { PictureHelper.goToCamera(mActivity, this, "Pictures_Edit") })
        }
    }

    override fun editPictureDialog(position: Int, idPicture: String) {
        when {
            isModifyingPicture -> NotificationHelper.displayNotification(R.string.error_modification_picture)
            // Position 0 of the grid goes through editCover, which offers deletion only and checks
            // that another valid picture would remain.
            position == 0 -> editCover()
            else -> { EditPicturesHelper.editPictureDialog(mActivity, { isModifyingPicture = true }, { isModifyingPicture = false },
                    { mIdCover = idPicture ;  ApiCall.coverPicture(idPicture, coverPictureCallback) },
                    { mIdDelete = idPicture ;  ApiCall.deletePicture(idPicture, deletePictureCallback) }) }
        }
    }

    fun editCover() {
        when {
            coverCanBeEdit() -> {
                val cover = EditPicturesHelper.getCover(mPictures)
                // Passing null for the set-cover action leaves only deletion for the cover.
                // Nothing happens if no cover is found.
                if (cover != null) EditPicturesHelper.editPictureDialog(mActivity, { isModifyingPicture = true }, { isModifyingPicture = false }, null,
                        { mIdDelete = cover.id; ApiCall.deletePicture(cover.id, deletePictureCallback) })
            }
            else -> NotificationHelper.displayNotification(R.string.last_picture_delete_error)
        }
    }

    // True only if the cover is valid and at least one other non-cover picture is valid. Example:
    // a valid cover plus one invalid picture gives false, and editCover shows
    // last_picture_delete_error.
    fun coverCanBeEdit() : Boolean {
        val hasOtherValidPictures = mPictures.find { picture -> !picture.cover && picture.valid }
        val cover = EditPicturesHelper.getCover(mPictures)
        return cover?.valid == true && hasOtherValidPictures != null
    }

    // The loader and the Instagram list are shown in turn, never together.
    fun loadInsta(isLoad: Boolean)
    {
        bind.instagramLoader.visibility = if (isLoad) View.VISIBLE else View.GONE
        bind.blocPicturesEdit.instagramList.visibility = if (isLoad) View.GONE else View.VISIBLE
    }

    // Replaces any previous queue with the new selection and starts uploading its first path. An
    // empty selection sends nothing.
    fun sendSelectedPictures(selectedPicturesPaths: ArrayList<String>)
    {
        mSelectedPicturesPaths.clear()
        mSelectedPicturesPaths.addAll(selectedPicturesPaths)
        when {
            mSelectedPicturesPaths.isNotEmpty() -> sendPicture()
        }
    }

    // Uploads the given URI, or the first queued path if none is given. An extra UserPicture(true)
    // entry is added and drawn before the request, and the flag is set while it is posted.
    fun sendPicture(uri: Uri? = null) {
        try {
            mPictureUri = uri ?: Uri.fromFile(File(mSelectedPicturesPaths.firstOrNull()))
            mPictures.add(UserPicture(true))
            setPictureList()
            mPictureUri?.let { pictureUri ->
                isModifyingPicture = true
                val id = PictureHelper.postPicture(mActivity, pictureUri, postPictureCallback)
                // A non-zero result from postPicture is a string id. It clears the extra entry and
                // is shown as a notification on the main dispatcher.
                if (id != 0) {
                    clearLoading()
                    CoroutineScope(Dispatchers.Main).launch { NotificationHelper.displayNotification(id) }
                }
            }
        } catch (e: Exception) {
            isModifyingPicture = false
            LogHelper.e("F_PicturesEdit/sendPicture", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Skips the failed head of the queue and goes on with the next path. When nothing is left, the
    // extra entry and the camera flag are cleared.
    fun handlingFailurePictures() {
        when {
            mSelectedPicturesPaths.isNotEmpty() -> mSelectedPicturesPaths.removeAt(0)
        }

        when {
            mSelectedPicturesPaths.isNotEmpty() -> sendPicture()
            else -> { clearLoading(); fromCameraCapture = false }
        }
    }

    // Only stores the capture. The upload starts when init next runs, because fromCameraCapture is
    // now true. A null URI just shows an error.
    fun retrieveCapturePicture(mPictureUri: Uri?) {
        when {
            mPictureUri == null -> NotificationHelper.displayNotification(R.string.error)
            else -> { fromCameraCapture = true; this.mPictureUri = mPictureUri }
        }
    }
}

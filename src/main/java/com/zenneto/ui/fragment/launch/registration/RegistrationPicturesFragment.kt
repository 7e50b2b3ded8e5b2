/*
 * Runs the registration step where the user builds an ordered set of profile pictures, and the
 * first entry is shown as the cover. A working list, mPictures, is loaded from the Registration
 * record. Adapter callbacks and the cover click reorder or delete its entries, then savePictures
 * writes the list back to the registration inside a Realm transaction and refreshes the views.
 * Gallery or camera results arrive through sendSelectedPictures, which appends to the registration
 * first and then rebuilds mPictures from it. addingPicture and mPictureUri are kept in the
 * saved-instance bundle, so the step is not skipped automatically after returning from the camera.
 */
package com.zenneto.ui.fragment.launch.registration

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenneto.data.realmAum.registration.PictureLocal
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.databinding.FRegistrationPicturesBinding
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.EditPicturesHelper
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.adapter.recyclerview.Ad_Picture
import com.zenneto.ui.fragment.base.F_Base
import com.adopteunmec.androidmx.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationPicturesFragment : F_Base(), Ad_Picture.OnActionListener {

    companion object {
        private const val SAVEINSTANCE_ADDING_PICTURE = "SAVEINSTANCE_ADDING_PICTURE"
        private const val SAVEINSTANCE_PICTUREURI = "SAVEINSTANCE_PICTUREURI"
    }

    lateinit var mActivity: LaunchActivity
    lateinit var bind: FRegistrationPicturesBinding
    private val mSelectedPicturesPaths = ArrayList<String>()
    private var mPictureUri: Uri? = null
    /**
     * Set to true just before the camera opens and cleared in next(). While it is true,
     * onViewCreated will not skip this step.
     */
    private var addingPicture = false
    var mPictures = mutableListOf<PictureLocal>()
    private var mAdapter: Ad_Picture? = null

    override fun initOnClickListeners() {
        bind.blocPicturesEdit.cover.setOnClickListener { editPictureDialog(0, null) }
        bind.regPicturesNext.setOnClickListener { next() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = FRegistrationPicturesBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LaunchActivity
        // The state is restored before the skip decision below, because that decision reads
        // addingPicture.
        savedInstanceState?.let {
            addingPicture = it.getBoolean(SAVEINSTANCE_ADDING_PICTURE)
            mPictureUri = it.getParcelable(SAVEINSTANCE_PICTUREURI)
        }

        super.onViewCreated(view, savedInstanceState)
        Registration.getRegistration()?.pictures?.let { mPictures = it }
        // A hidden fragment is initialized later, when onHiddenChanged reports that it is visible.
        if (isHidden) return

        // The step is skipped only when the helper allows it, at least one picture exists and no
        // camera capture is pending.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && mPictures.isNotEmpty() && !addingPicture)
            mActivity.registrationNext("Reg_Pictures")
        else if (DevSettingHelper.isFastRegistration(sharedPref)) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                next()
            }
        } else
            init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVEINSTANCE_ADDING_PICTURE, addingPicture)
        outState.putParcelable(SAVEINSTANCE_PICTUREURI, mPictureUri)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) init()
    }

    fun init() {
        mActivity.hideLogo(true)
        RegistrationAnimationHelper.init(bind.blocPicturesEdit.root)
        setPictureList()
    }

    fun setPictureList() {
        setVisibility()

        val pictures = EditPicturesHelper.getRegPictureList(mPictures)
        // The adapter is created on the first call and only updated with the new list on later
        // calls.
        mAdapter?.update(pictures) ?: run {
            mAdapter = Ad_Picture(pictures, this)
            bind.blocPicturesEdit.picturesList.adapter = mAdapter
        }
    }

    fun setVisibility() {
        val cover = mPictures.getOrNull(0)?.picture
        GlideHelper.glide(cover, bind.blocPicturesEdit.cover, false, null, false, true, true)
        // Next stays disabled until there is at least one picture.
        bind.regPicturesNext.isEnabled = mPictures.isNotEmpty()
        EditPicturesHelper.setText(mPictures, bind.blocPicturesEdit)
    }

    override fun addPicture() {
        // The gallery callback passes the current picture count. The camera callback marks a
        // capture as pending before it leaves the screen.
        EditPicturesHelper.addPictureDialog(
            mActivity, mPictures.size,
            { PictureHelper.selectPicture(mActivity, this, mPictures.size) })
        { addingPicture = true; PictureHelper.goToCamera(mActivity, this, "Reg_Pictures") }
    }

    override fun editPictureDialog(position: Int, path: String?) {
        val picture = mPictures.getOrNull(position)
        // The entry is removed only if one exists at this position, but the pictures are saved in
        // either case.
        val deleteAction = { picture?.run { mPictures.removeAt(position) }; savePictures() }

        // The cover cannot be deleted while it is the only picture. For example, with one picture,
        // clicking the cover shows the error instead of a dialog.
        if (position == 0)
            if (mPictures.size > 1)
                EditPicturesHelper.editPictureDialog(mActivity, null, null, null, deleteAction)
            else
                NotificationHelper.displayNotification(R.string.last_picture_delete_error)
        else
            EditPicturesHelper.editPictureDialog(mActivity, null, null, {
                picture?.let {
                    mPictures.removeAt(position)
                    mPictures.add(0, picture)
                }
                savePictures()
            }, deleteAction)
    }

    fun savePictures() {
        val registration = Registration.getRegistration()
        // Clearing and then refilling the registration's list makes the stored order match
        // mPictures exactly.
        registration?.pictures?.clear()
        registration?.pictures?.addAll(mPictures)
        mActivity.getRealm().executeTransaction { realm -> RealmHelper.copyToRealmOrUpdate(realm, registration) }
        setPictureList()
    }

    fun next() {
        // The pending-capture flag is reset, the exit animation runs, and the step advances 200 ms
        // later.
        addingPicture = false
        RegistrationAnimationHelper.next(bind.blocPicturesEdit.root)
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            mActivity.registrationNext("Reg_Pictures")
        }
    }

    fun sendSelectedPictures(paths: ArrayList<String>) {
        mSelectedPicturesPaths.clear()
        mSelectedPicturesPaths.addAll(paths)

        val registration = Registration.getRegistration()
        for (path in paths) {
            val uri = Uri.fromFile(File(path))
            // After the loop, mPictureUri holds the URI of the last path.
            mPictureUri = uri
            if (uri != null) registration?.pictures?.add(PictureLocal(mActivity, uri))
        }

        mActivity.getRealm().executeTransaction { realm -> RealmHelper.copyToRealmOrUpdate(realm, registration) }

        // mPictures is rebuilt as a copy of the registration's list after it has been persisted.
        registration?.pictures?.let { mPictures = it.toMutableList() }
        setPictureList()
    }

    fun retrieveCapturePicture(imageUri: Uri?) {
        // A null URI shows a generic error. A URI without a path is ignored silently.
        if (imageUri == null)
            NotificationHelper.displayNotification(R.string.error)
        else
            imageUri.path?.let { sendSelectedPictures(arrayListOf(it)) }
    }
}

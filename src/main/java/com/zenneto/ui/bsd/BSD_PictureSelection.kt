/*
 * Shows a bottom sheet listing the device's pictures and lets the user toggle a selection while a
 * counter tracks the total. The constructor registers the sheet with BSDHelper. bindAndShow then
 * sizes the list, wires the gallery adapter and the confirm button, and shows the sheet through
 * BSDQueueHelper. When there are no pictures, it shows a notification instead of the sheet.
 * dismiss() passes control back to the queue and clears the registration.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.BsdPictureSelectionBinding
import com.zenneto.extension.IntExtension
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.ui.activity.base.Ac_Base
import com.zenneto.ui.adapter.recyclerview.Ad_PictureGallery
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.launch.onboarding.F_OnboardingPictures
import com.zenneto.ui.fragment.launch.registration.RegistrationPicturesFragment
import com.zenneto.ui.fragment.logged.acount.F_PicturesEdit
import com.google.android.material.bottomsheet.BottomSheetDialog

class BSD_PictureSelection(val activity: Ac_Base) : BottomSheetDialog(activity)
{
    private var bind = BsdPictureSelectionBinding.inflate(LayoutInflater.from(activity))

    init
    {
        BSDHelper.setPictureSelectionBSD(bsd = this)
        BSDHelper.init(bsd = this, binding = this.bind, state = 4)
    }

    /**
     * picturesInDatabase seeds the counter, so it shows existing pictures plus new picks. With 3
     * already stored, selecting 2 shows 5.
     */
    fun bindAndShow(fragment : F_Base, picturesInDatabase : Int)
    {
        val pictures = PictureHelper.getPicturesAbsolutePath(activity)
        val selectedPictures = ArrayList<String>()
        var amountSelectedPictures = picturesInDatabase
        val displayMetrics = AumApp.resources.displayMetrics
        val toolbarHeight = AumApp.resources.getDimension(R.dimen.toolbarHeightSize).toInt()
        val layoutParams = bind.picturesList.layoutParams
        // The list fills the screen height minus the toolbar and 100dp.
        layoutParams.height = displayMetrics.heightPixels - toolbarHeight - IntExtension.dpToPx(100)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        bind.picturesList.layoutParams = layoutParams
        setCounterText(amountSelectedPictures)

        bind.picturesList.adapter = Ad_PictureGallery(pictures, picturesInDatabase, object : Ad_PictureGallery.OnActionListener
        {
            override fun selectedPicture(picturePath: String)
            {
                // Tapping a path that is already selected removes it. A tap adds or removes
                // exactly one, so the count moves by one each time.
                if(selectedPictures.contains(picturePath))
                {
                    selectedPictures.remove(picturePath)
                    amountSelectedPictures--
                }
                else
                {
                    selectedPictures.add(picturePath)
                    amountSelectedPictures++
                }

                setCounterText(amountSelectedPictures)
            }
        })

        bind.confirmSelection.setOnClickListener {
            // Only these three fragment types receive the selection. For any other fragment, the
            // sheet just closes.
            if(fragment is F_OnboardingPictures) fragment.sendSelectedPictures(selectedPictures)
            else if(fragment is RegistrationPicturesFragment) fragment.sendSelectedPictures(selectedPictures)
            else if(fragment is F_PicturesEdit) fragment.sendSelectedPictures(selectedPictures)
            dismiss()
        }

        // Views are bound before this check, but the sheet is shown only when at least one picture
        // was found.
        if(pictures.size > 0) BSDQueueHelper.showAndAddToQueue(bsd = this, type = BSDQueueHelper.BSD_TYPE.PICTURE_SELECTION)
        else NotificationHelper.displayNotification(R.string.gallery_error_no_pictures)
    }

    override fun dismiss()
    {
        super.dismiss()
        BSDQueueHelper.checkQueue(bsd = this)
        BSDHelper.setPictureSelectionBSD(bsd = null)
    }

    fun setCounterText(amountImages : Int)
    {
        // The current amount and the fixed 8 are the two format arguments of the counter string.
        bind.counter.text = AumApp.getString(R.string.edit_checkbox_count, amountImages, 8)
    }
}

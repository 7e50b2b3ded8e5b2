/*
 * Builds the lists of picture slots for the editing grid and shows the add and edit choice sheets.
 * getPictureList puts the cover first, then the other shown or loading pictures, then appends
 * empty items that act as add or blank slots. getRegPictureList pads the registration list the
 * same way. Padding and addPictureDialog both read the maximum count from PictureConfigDao and
 * fall back to 1 when no config is stored.
 */
package com.zenneto.helper

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.data.registration.PictureLocal
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.databinding.PicturesEditBlocBinding
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.bsd.ChoicesBSD

object EditPicturesHelper {

    /**
     * Returns the first cover that has a small URL. A cover without one counts as no cover.
     */
    fun getCover(list: List<UserPicture>): UserPicture? {
        for (item in list) {
            if (item.cover && item.urlSmall != null) {
                return item
            }
        }
        return null
    }

    fun getPictureList(list: List<UserPicture>): ArrayList<UserPicture> {
        val pictureList = ArrayList<UserPicture>()
        val cover = getCover(list)
        if (cover != null) {
            pictureList.add(cover)
        }

        // A cover lacking urlSmall is neither returned by getCover nor matched here, so it drops
        // out of the list.
        val listWithoutCover = list.filter {
            !it.cover && (it.urlSmall != null || it.loading)
        }
        pictureList.addAll(listWithoutCover)

        // Display add picture icon if we can add more pictures
        val maxPictures = PictureConfigDao.get()?.maxCount ?: 1
        // One extra empty slot is added only with 3 to max-1 items. With max 6, 4 pictures give 5
        // items and 6 pictures give none added. With the fallback max of 1 the range is empty.
        if (pictureList.size in 3..<maxPictures) {
            pictureList.add(UserPicture())
        }

        // Display 3 empty pictures if needed
        while (pictureList.size < 3) {
            pictureList.add(UserPicture())
        }

        return pictureList
    }

    fun getRegPictureList(list: List<PictureLocal>): ArrayList<PictureLocal> {
        val pictureList = ArrayList<PictureLocal>()
        list.forEachIndexed { _, picture -> pictureList.add(picture) }

        // Display add picture icon if we can add more pictures
        val maxPictures = PictureConfigDao.get()?.maxCount ?: 1
        if (pictureList.size in 3..<maxPictures) {
            pictureList.add(PictureLocal())
        }

        // Display 3 empty pictures if needed
        while (pictureList.size < 3) {
            pictureList.add(PictureLocal())
        }

        return pictureList
    }

    fun setText(pictures: List<Any>, bind: PicturesEditBlocBinding) {
        if (pictures.isEmpty()) {
            bind.textsNoCover.visibility = View.VISIBLE
            bind.textsNeedMorePictures.visibility = View.GONE
        } else {
            bind.textsNoCover.visibility = View.GONE
            bind.textsNeedMorePictures.visibility = View.VISIBLE
        }

        // Only a list that starts with a UserPicture is checked for a loading item. For other
        // types loadingPicture stays null.
        val loadingPicture = if (pictures.isNotEmpty() && pictures[0] is UserPicture) {
            pictures.find { (it as UserPicture).loading }
        } else {
            null
        }
        // textsBloc shows only when nothing is loading and fewer than 2 items were passed, e.g. an
        // empty list or a single picture.
        val isSelectableBlocAlmostFull = loadingPicture == null && pictures.size < 2
        bind.textsBloc.visibility = if (isSelectableBlocAlmostFull) View.VISIBLE else View.GONE
    }

    /**
     * Displays add choices Bottom sheet Dialog
     */
    fun addPictureDialog(
        activity: TalravanActivity,
        nbPictures: Int,
        selectPictureClick: () -> Unit,
        capturePictureClick: () -> Unit,
    ) {
        val maxPictures = PictureConfigDao.get()?.maxCount ?: 1
        // When nbPictures has reached the maximum, an error notification is shown instead of the
        // sheet.
        if (nbPictures < maxPictures) {
            val pictureQuestionChoice = ChoicesBSD(
                activity,
                AumApp.getString(R.string.picture_edit_add)
            )
            pictureQuestionChoice.addChoices(
                mutableMapOf(
                    R.string.bsa_pick_image to { selectPictureClick() },
                    R.string.bsa_take_photo to { capturePictureClick() }
                )
            )
            pictureQuestionChoice.show()
        } else {
            NotificationHelper.displayNotification(R.string.max_picture_error)
        }
    }

    /**
     * Displays edit choices Bottom sheet Dialog
     */
    fun editPictureDialog(
        activity: TalravanActivity,
        progressBarListener: (() -> Unit)? = null,
        stopProgressBarListener: (() -> Unit)? = null,
        api64ImageListener: (() -> Unit)? = null,
        deletePictureListener: () -> Unit
    ) {
        val deleteChoices = ChoicesBSD(
            activity,
            AumApp.getString(R.string.picture_edit_modify)
        )
        // The optional listeners run when the sheet is shown and when it is cancelled.
        deleteChoices.setOnShowListener { progressBarListener?.invoke() }
        deleteChoices.setOnCancelListener { stopProgressBarListener?.invoke() }
        val choices = mutableMapOf<Int, (() -> Unit)?>()
        // The cover choice is offered only when api64ImageListener is given. It goes into the
        // insertion-ordered map ahead of delete.
        api64ImageListener?.let {
            choices[R.string.bsa_in_cover] = it
        }
        choices[R.string.bsa_delete] = { deletePictureListener() }
        deleteChoices.addChoices(choices)
        deleteChoices.show()
    }
}

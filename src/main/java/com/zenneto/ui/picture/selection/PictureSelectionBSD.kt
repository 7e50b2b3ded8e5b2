/*
 * Hosts the picture picker bottom sheet. It lists gallery pictures through
 * PictureSelectionAdapter, narrows them by folder through a spinner, and hands the chosen pictures
 * to the calling fragment on confirm. bindAndShow seeds the counter with the pictures the user
 * already has and wires the adapter callback, which mirrors each toggle into a local list. It
 * shows the sheet through BSDQueueHelper only when the gallery is not empty. Changing folder
 * resets both the local list and the adapter to that starting count.
 */
package com.zenneto.ui.picture.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talravan.extension.IntExtension.dpToPx
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.data.picture.PictureSelectionFolder
import com.zenneto.databinding.PictureSelectionBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.picture.PictureHelper
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.ui.base.BaseActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.bsd.TalravanBSD
import com.zenneto.ui.onboarding.OnboardingPicturesEditFragment
import com.zenneto.ui.picture.BasePicturesEditFragment
import com.zenneto.ui.picture.PictureScreenViewModel
import com.zenneto.ui.profile.edit.ProfileEditPicturesFragment
import com.zenneto.ui.registration.RegistrationPicturesFragment

class PictureSelectionBSD(val activity: BaseActivity) : TalravanBSD(activity) {
	
	var bind = PictureSelectionBsdBinding.inflate(LayoutInflater.from(activity))
	/**
	 * Count shown in the header. It starts from the pictures already owned, moves with each
	 * adapter toggle, and runs alongside the adapter's own count.
	 */
	var selectedPictureCounter = 0
	
	init {
		BSDHelper.init(this, bind, bind.root, null, 4)
	}
	
	
	fun bindAndShow(fragment: BaseFragment, initPictureCount: Int, pictureScreenViewModel: PictureScreenViewModel?) {
		val listOfImages = PictureHelper.getPicturesAbsolutePath(activity)
		val selectedPicturesPaths = arrayListOf<BasePicturesEditFragment.Picture>()
		selectedPictureCounter = initPictureCount
		
		val screenHeight = AumApp.resources.displayMetrics.heightPixels
		val toolbarSize = AumApp.resources.getDimension(R.dimen.toolbarHeightSize).toInt()
		
		val layoutParams = bind.picturesList.layoutParams
		// The list fills the screen minus the toolbar and a 100 dp margin. For example, with a
		// 2000 px screen, a 150 px toolbar and 100 dp converting to 300 px, the height is 2000 -
		// 150 - 300 = 1550 px.
		layoutParams.height = screenHeight - toolbarSize - 100.dpToPx()
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		bind.picturesList.layoutParams = layoutParams
		
		setCounterText(initPictureCount)
		
		bind.picturesList.adapter = PictureSelectionAdapter(listOfImages, initPictureCount, object : PictureSelectionAdapter.OnActionListener {
			override fun selectedPicture(picturePath: String) {
				val picture = BasePicturesEditFragment.Picture(picturePath, SourceValue.FROM_GALLERY)
				// The adapter calls back both on select and on unselect, so whether an equal
				// Picture is already in the list decides between removal and addition.
				if (selectedPicturesPaths.contains(picture)) {
					selectedPicturesPaths.remove(picture)
					selectedPictureCounter--
				} else {
					selectedPicturesPaths.add(picture)
					selectedPictureCounter++
				}
				setCounterText(selectedPictureCounter)
			}
		})
		
		bind.confirmSelection.setOnClickListener {
			// The sheet closes before the result is delivered. Any fragment other than the three
			// handled here gets nothing, and so does an edit screen called with a null view model.
			dismiss()
			if (fragment is RegistrationPicturesFragment) {
				fragment.storeSelectedPictures(selectedPicturesPaths)
			} else if ((fragment is OnboardingPicturesEditFragment || fragment is ProfileEditPicturesFragment) && pictureScreenViewModel != null) {
				pictureScreenViewModel.onClickOnPostPicture(selectedPicturesPaths)
			}
		}
		
		if (listOfImages.isNotEmpty()) {
			setSpinnerPictureFolder(listOfImages, selectedPicturesPaths, initPictureCount)
			BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.PICTURE_SELECTION)
		} else {
			NotificationHelper.displayNotification(R.string.gallery_error_no_pictures)
		}
	}
	
	
	override fun dismiss() {
		// While the activity is finishing, the sheet is not dismissed and the queue is not checked
		// for the next sheet.
		if (!activity.isFinishing) {
			super.dismiss()
			BSDQueueHelper.checkQueue(this)
		}
	}
	
	fun setCounterText(count: Int) {
		bind.counter.text = AumApp.getString(R.string.counter, count, PictureConfigDao.get()?.maxCount ?: 1)
	}
	
	fun setSpinnerPictureFolder(listOfImages: ArrayList<String>, selectedPicturesPaths: ArrayList<BasePicturesEditFragment.Picture>, initPictureCount: Int) {
		val pictureSelectionFolders = PictureSelectionFolder.getPictureSelectionFolders(listOfImages)
		// An entry holding every picture goes at index 0, ahead of the per-folder entries.
		pictureSelectionFolders.add(0, PictureSelectionFolder(AumApp.getString(R.string.recent_pictures), listOfImages))
		
		PictureSelectionFolderDropDownAdapter.setPictureSelectionFolderSpinner(bind.spinnerPictureFolder, pictureSelectionFolders) {
			selectedPictureCounter = initPictureCount
			setCounterText(selectedPictureCounter)
			selectedPicturesPaths.clear()
			((bind.picturesList.adapter as? PictureSelectionAdapter)?.update(it.pictures, selectedPictureCounter))
		}
	}
}

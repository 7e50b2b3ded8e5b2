/*
 * Checks Google Play for an app update, then either starts the immediate flow or shows an inline
 * popup that offers a flexible update or a restart. checkAppUpdate inflates the popup into the
 * given container and queries Play asynchronously. setInAppUpdatePopup fills in the text for a
 * state and records that state in mInappState, and setUpdateAction wires up the click that reads
 * it. A click in UPDATE state registers an install listener and starts the flexible flow. The
 * listener drives the progress bar and switches the popup to RESTART once the download completes,
 * so the next click calls completeUpdate.
 */
package com.zenneto.helper

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.InappUpdateBinding
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.ui.base.TalravanActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object InAppUpdateHelper {
	/**
	 * Shared by the popup text and the click handler: the state that setInAppUpdatePopup last set
	 * decides whether a click starts the download or completes the install.
	 */
	private var mInappState : InAppState = InAppState.UPDATE

	/**
	 * Assigned on each click in UPDATE state, and referenced inside its own lambda so it can
	 * unregister itself after a failure, a cancellation or an install.
	 */
	private lateinit var inappUpdateListener : InstallStateUpdatedListener

	enum class InAppState {
		UPDATE {
			override val explainStringId = R.string.inappUpdate_popup_update_explain
			override val btnStringId = R.string.inappUpdate_popup_update_btn
			override fun toString() = "update"
		},
		RESTART {
			override val explainStringId = R.string.inappUpdate_popup_restart_explain
			override val btnStringId = R.string.inappUpdate_popup_restart_btn
			override fun toString() = "restart"
		};

		/**
		 * Resource ids of the explanation sentence and of the button label, which
		 * setInAppUpdatePopup merges into one text.
		 */
		abstract val explainStringId : Int
		abstract val btnStringId   : Int
	}

	enum class ImmediateUpdateType {
		MAX_PRIORITY, //highest update priority (5)
		XIAOMI,
		FORCED //asked by the API
	}

	/**
	 * immediate asks for the immediate update flow whenever Play allows it, whatever the update
	 * priority (used when the API says the app must be upgraded).
	 */
	fun checkAppUpdate(activity : TalravanActivity, viewContainer : LinearLayout? = null, immediate : Boolean = false) {
		// Both views start hidden, so the inflated popup shows nothing until the asynchronous
		// check decides to display it.
		val inappBinding	   = InappUpdateBinding.inflate(LayoutInflater.from(activity))
		inappBinding.inappUpdateExplain.visibility = View.GONE
		inappBinding.inappUpdatePopupDownloading.visibility = View.GONE

		// An update that was already triggered and is in progress counts as available, so a
		// pending download can still reach the restart popup.
		val updateAvailability = setOf(UpdateAvailability.UPDATE_AVAILABLE, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
		val managerInfo			= AppUpdateManagerFactory.create(AumApp.context)
		managerInfo.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
			if (appUpdateInfo.updateAvailability() in updateAvailability) {
				// A forced call skips the priority checks, but the immediate flow still runs only
				// if Play allows the IMMEDIATE type.
				val immediateUpdateType = if (immediate) ImmediateUpdateType.FORCED else needImmediateUpdate(appUpdateInfo)
				if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && immediateUpdateType != null) {
					//Critical update is available, force the immediate update
					FirebaseHelper.sendLog("inapp_update", mInappState.toString() + "_immediate_$immediateUpdateType")
					// Each flow has its own launcher, so the activity tells the two results apart.
					managerInfo.startUpdateFlowForResult(appUpdateInfo, activity.appUpdateImmediateRequestLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
				}
				//Otherwise a flexible update or a pending restart may be proposed
				else if (viewContainer != null) { //So we can show the notification
					// A completed download takes precedence: RESTART is offered whenever the download
					// has already completed, otherwise UPDATE when a flexible update is allowed.
					val show = if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) 				InAppState.RESTART
					else 																				 			if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) 	InAppState.UPDATE
					else																				 				null

					//Show the popup to update, or to restart once the update is downloaded
					if (show != null) {
						setInAppUpdatePopup(inappBinding, show)
						setUpdateAction(activity, inappBinding, managerInfo, appUpdateInfo)
					}
				}
			}
		}
		managerInfo.appUpdateInfo.addOnFailureListener {
			LogHelper.e(null, it)
		}

		// Runs synchronously, before the success listener fires, so the container's old views are
		// replaced by the still-hidden popup right away.
		viewContainer?.removeAllViews()
		viewContainer?.addView(inappBinding.root)
	}

	fun setUpdateAction(activity : TalravanActivity, inappBinding : InappUpdateBinding, updateInfo : AppUpdateManager, appUpdateInfo : AppUpdateInfo) {
		inappBinding.inappUpdateExplain.setOnClickListener {
			FirebaseHelper.sendLog("inapp_update", mInappState.toString() + "_click_" + appUpdateInfo.availableVersionCode())
			// Fades the popup out on click; setInAppUpdatePopup fades it back in when the download
			// finishes.
			AnimationHelper.toggleAlphaAnimation(150, View.GONE, inappBinding.inappUpdateExplain)

			if (mInappState == InAppState.UPDATE) {
				inappUpdateListener = InstallStateUpdatedListener { installState ->
					when (installState.installStatus()) {
						InstallStatus.DOWNLOADING -> {
							if (inappBinding.inappUpdatePopupDownloading.visibility != View.VISIBLE) 
								AnimationHelper.toggleAlphaAnimation(150, View.VISIBLE, inappBinding.inappUpdatePopupDownloading)

							// The bar's maximum is the total byte count, and progress animates to
							// the bytes downloaded; with 40,000,000 total and 10,000,000
							// downloaded, the bar animates to a quarter.
							inappBinding.inappUpdateProgressbar.max = installState.totalBytesToDownload().toInt()
							val animation = ObjectAnimator.ofInt(inappBinding.inappUpdateProgressbar, "progress", installState.bytesDownloaded().toInt())
							animation.duration = 200
							animation.start()
						}
						InstallStatus.CANCELED, InstallStatus.FAILED -> {
							AnimationHelper.toggleAlphaAnimation(150, View.GONE, inappBinding.inappUpdatePopupDownloading)
							updateInfo.unregisterListener(inappUpdateListener)
						}
						InstallStatus.INSTALLED 	-> { updateInfo.unregisterListener(inappUpdateListener) }
						// Switches the popup to RESTART, which sets mInappState so the next click
						// on the same binding calls completeUpdate.
						InstallStatus.DOWNLOADED 	-> ::setInAppUpdatePopup.invoke(inappBinding, InAppState.RESTART)
						else							 	-> { AnimationHelper.toggleAlphaAnimation(150, View.GONE, inappBinding.inappUpdatePopupDownloading) }
					}
				}

				// Registered before the flow starts, so the listener receives the download states
				// that the flow produces.
				updateInfo.registerListener(inappUpdateListener)
				updateInfo.startUpdateFlowForResult(appUpdateInfo, activity.appUpdateFlexibleRequestLauncher, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
			}
			else if (mInappState == InAppState.RESTART) updateInfo.completeUpdate()
		}
	}

	//conditions :
	//	- Update priority is the maximum (5)
	//	- Or the app is preinstalled on a Xiaomi device and the update is available for more than 7 days
	fun needImmediateUpdate(updateInfo : AppUpdateInfo) : ImmediateUpdateType? =
		when {
			// Priority is checked first, so a preinstalled Xiaomi app with priority 5 reports
			// MAX_PRIORITY. A missing staleness counts as 0; 8 days gives XIAOMI, and 7 days gives
			// null.
			updateInfo.updatePriority() == 5 	-> ImmediateUpdateType.MAX_PRIORITY
			XiaomiHelper.isPreinstallApp()	-> if (updateInfo.clientVersionStalenessDays()?:0 > 7) ImmediateUpdateType.XIAOMI else null
			else										-> null
		}

	fun setInAppUpdatePopup(binding : InappUpdateBinding, inappState : InAppState) {
		FirebaseHelper.sendLog("inapp_update", inappState.toString())
		// Stored before the text is built, because the strings below are read from mInappState and
		// the click handler reads it later.
		mInappState = inappState
		binding.inappUpdatePopupDownloading.visibility = View.GONE

		AnimationHelper.toggleAlphaAnimation(150, View.VISIBLE, binding.inappUpdateExplain)

		val update  = AumApp.getString(mInappState.explainStringId)
		val updBtn	= AumApp.getString(mInappState.btnStringId)
		val text    = AumApp.getString(R.string.inapp_update_explain, update, updBtn)
		// Underlines the button label where it first appears in the composed text, from its start
		// index to that index plus its length.
		binding.inappUpdateExplain.text = text.underlineString(text.indexOf(updBtn), text.indexOf(updBtn) + updBtn.length)
	}
}

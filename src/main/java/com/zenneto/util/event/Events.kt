/*
 * Defines the UI action types that screens and view models pass to one another. Each nested class
 * extends Events, so a receiver can tell them apart with `is` checks and read the payload each one
 * carries, such as a user, a picture, a URL or an editing state. Classes with no payload carry no
 * data, so any one instance of them means the same as any other. Nothing here says how the events
 * are delivered.
 */
package com.zenneto.util.event

import android.widget.ImageView
import com.zenneto.data.account.AccountDataViewModel
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.news.News
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.user.User
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.Rating
import com.zenneto.ui.base.customView.LottieAnimationViewCustom
import com.zenneto.ui.picture.BasePicturesEditFragment

/**
 * Events is open, so classes outside this file can also subclass it; a `when` over its subclasses
 * needs an else branch.
 */
open class Events{
    class ClickOnEditPicture: Events()
    class ClickOnAddPicture: Events()
    class ClickOnPreviousPicture(val user: User?, val from: String?): Events()
    class ClickOnNextPicture(val user: User?, val from: String?): Events()
    class ClickOnGallery(val user: User?, val from: String?): Events()
    class ClickOnPreviousSurveyQuestion: Events()
    class ClickOnNextSurveyQuestion: Events()
    class ClickOnFinishSurvey: Events()
    class ClickOnEditProfile(val configProfileField: ConfigProfileField): Events()
    /**
     * isFAQ is false unless the sender sets it.
     */
    class ClickOnLink(val url: String, val isFAQ: Boolean = false): Events()
    class ClickOnEditBirthdate: Events()
    class ClickOnModifyEmail: Events()
    class ClickOnModifyPassword: Events()
    class ClickOnPictureToEdit(val position: Int, val picture: UserPicture): Events()
    class ClickOnPicture(val user: User?): Events()
    class ClickOnUser(val user: User): Events()
    class ClickOnSetPictureCover: Events()
    /**
     * The list is held by reference, so changes the sender makes to it after creating the event
     * are seen by the receiver.
     */
    class ClickOnPostPicture(val selectedPictures: ArrayList<BasePicturesEditFragment.Picture>): Events()
    class ClickOnDeletePicture(val pictureId: String?): Events()
    class UpdateRating(val rating: Rating?): Events()
    /**
     * This event holds references to the two views, so those views stay reachable for as long as
     * the event itself is kept.
     */
    class ClickOnCharm(val user: User?, val charmButton: LottieAnimationViewCustom, val threadButton: ImageView, val userType: String?): Events()
    class ClickOnSmartPhoto(val isActive: Boolean): Events()
    class ClickOnTrackingSettings: Events()
    class ClickOnThread(val user: User): Events()
    class ClickOnReminder(val reminder: Reminder?): Events()
    class ToUserListFragment(val key: String): Events()
    class ClickOnThreadsFilter: Events()
    class ClickOnNews(val news: News): Events()
    class BlockUser(val user: User): Events()
    class BlockUserConfirmed(val distantUserPseudo: String): Events()
    class ToContactFragment(): Events()
    class ClickOnShop(): Events()
    class ToTop: Events()
    class OnProfileEditingStateModified(val state: AccountDataViewModel.EditingState): Events()
}

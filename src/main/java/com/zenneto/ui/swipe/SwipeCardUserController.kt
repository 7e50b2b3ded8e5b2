/*
 * Binds a UserViewModel's event stream to one profile card's picture pager: init subscribes an
 * observer tied to the lifecycle owner, and each event it receives is routed into handleAction,
 * which moves the pager, sends navigation broadcasts and posts visits on the event's user.
 * updateViewModel pushes a new user into the same view model, and onDestroy unsubscribes the same
 * observer instance, so it has to be called before the controller is dropped.
 */
package com.zenneto.ui.swipe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zenneto.data.user.User
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.helper.BroadcastHelper
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.ui.user.UserViewModel
import com.zenneto.ui.user.UserViewModelHelper
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

class SwipeCardUserController(
        lifecycleOwner:LifecycleOwner,
        var userViewModel:UserViewModel,
        var bind:ProfileOtherBlocBinding,
        var blurred : Boolean = false)
{
    /**
     * Kept as a field so that onDestroy can remove exactly the instance that init registered; a
     * fresh lambda there would not match it.
     */
    val userViewModelEventsObserver: Observer<Event<Events>> = UserViewModelHelper.getUserViewModelEventsObserver { action -> handleAction(action) }
    init { userViewModel.events.observe(lifecycleOwner, userViewModelEventsObserver) }

    fun handleAction(action:Events) {
        when (action){
            is Events.ClickOnPreviousPicture ->{
                bind.blocProfileHeader.profilePagerPictures.moveAlphaToNextPicture(false)
                // A visit is posted only when the user's summary sex equals 0; a null user or
                // summary skips it, while the pager still moves.
                if(action.user?.summary?.sex == 0) { action.user?.postVisit(action.from, SourceValue.CLICK_PICTURE.value)}}
            is Events.ClickOnGallery         -> {
                // The user's own profile without pictures opens the editor, and any user with
                // pictures opens the gallery at the pager's current page; both visit posts below
                // run in every case, even when neither broadcast fires.
                if(action.user?.me == true && action.user?.hasPicture()!=true) { BroadcastHelper.throwBroadcast("TO_PICTURE_EDIT")}
                else if(action.user?.hasPicture()==true) {BroadcastHelper.throwBroadcast("TO_PICTURE_GALLERY", hashMapOf(Pair("PICTURES_POS",bind.blocProfileHeader.profilePagerPictures.currentItem), Pair("ID", "${action.user?.id}"))) }
                action.user?.postVisit(action.from, SourceValue.CLICK_GALLERY.value)
                action.user?.postVisit(action.from, SourceValue.CLICK_PICTURE.value)}
            is Events.ClickOnNextPicture     ->{
                bind.blocProfileHeader.profilePagerPictures.moveAlphaToNextPicture(true)
                if(action.user?.summary?.sex == 0) { action.user?.postVisit(action.from, SourceValue.CLICK_PICTURE.value)} }
            else -> {}
        }

    }

    fun updateViewModel(user: User){ userViewModel.setUser(user, true) }

    fun onDestroy(){
        userViewModel.events.removeObserver(userViewModelEventsObserver)
    }
}

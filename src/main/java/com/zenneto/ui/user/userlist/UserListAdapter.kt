/*
 * Binds a page of user view models to a RecyclerView through the setUserList binding adapter. The
 * first call installs the grid, the adapter and a paging scroll listener; every call then
 * refreshes the adapter's view model, type and list. The listener reads userListViewModel and
 * userType from the adapter when it fires, so later bindings change what it asks for without
 * adding a second listener. Each view holder reads the current value of its item's data, fills the
 * views, shows the action buttons that fit the account and the user, and posts every tap as an
 * Event on that item's own eventsLiveData.
 */
package com.zenneto.ui.user.userlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load

import com.adopteunmec.androidmx.R
import com.zenneto.data.user.User
import com.zenneto.databinding.UserItemBinding
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.ui.user.UserViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

/**
 * Shows the users of the list in a two-column grid; reaching the end asks for the next page of
 * the list type.
 */
@BindingAdapter("userListViewModel", "userList", "userType")
fun setUserList(list: RecyclerView, userListViewModel: UserListViewModel?, userList: UserListViewModel.UserList?, userType: String?) {
    // The cast fails only when no UserListAdapter is attached yet, so rebinding reuses the
    // existing one and never stacks a second scroll listener.
    val adapter = list.adapter as? UserListAdapter ?: UserListAdapter().also { userListAdapter ->
        list.layoutManager = GridLayoutManager(list.context, 2)
        list.adapter = userListAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the last row is reached; with no type or no view model set, nothing is
                // asked for.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    userListAdapter.userType?.let { userListAdapter.userListViewModel?.getUserListNext(it) }
                }
            }
        })
    }

    adapter.userListViewModel = userListViewModel
    adapter.userType = userType
    // A null list or null users clears the grid; DiffUtil works out the changes against the
    // previous list.
    adapter.submitList(userList?.users)
}

class UserListAdapter : ListAdapter<UserViewModel, UserListAdapter.UserViewHolder>(UserDiffCallback()) {

    var userListViewModel: UserListViewModel? = null

    var userType: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class UserViewHolder(private val bind: UserItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(userViewModel: UserViewModel) {
            // A model whose data holds no user yet is not bound.
            val user = userViewModel.data.value ?: return
            val summary = user.summary

            bind.itemPictureContainer.itemPicture.load(user.coverLarge ?: user.coverSmall) {
                placeholder(R.drawable.ic_default_picture_500x500_dark)
                error(R.drawable.ic_default_picture_500x500_dark)
            }
            bind.itemPictureContainer.itemOnline.visibility = if (summary?.online == true) View.VISIBLE else View.GONE
            bind.itemPseudo.text = summary?.pseudo
            bind.itemUserInfo.text = summary?.city

            setActions(user)

            bind.layout.setOnClickListener { post(userViewModel, Events.ClickOnUser(user)) }
            bind.itemPictureContainer.root.setOnClickListener { post(userViewModel, Events.ClickOnUser(user)) }
            bind.itemThread.setOnClickListener { post(userViewModel, Events.ClickOnThread(user)) }
            bind.itemCharm.setOnClickListener { post(userViewModel, Events.ClickOnCharm(user, bind.itemCharm, bind.itemThread, userType)) }
            bind.itemAuthorizeContact.setOnClickListener { post(userViewModel, Events.ClickOnCharm(user, bind.itemAuthorizeContact, bind.itemThread, userType)) }
        }

        /**
         * Only users of the other sex get an action: a boy charms a girl, a girl authorizes a boy;
         * both can write once in contact. Blocked and closed profiles get none.
         */
        private fun setActions(user: User) {
            val summary = user.summary
            val isAccountBoy = PreferencesAccountHelper.isAccountBoy()
            // Example: a boy account and a user with sex 1, neither blocked nor dead, gives
            // canAct; while not in contact only the charm button shows, and once in contact only
            // the thread button. A girl account needs sex 0 and then always shows the thread
            // button, plus authorize while not in contact.
            val canAct = summary != null && !summary.isBlocked && !summary.dead &&
                    ((isAccountBoy && summary.sex == 1) || (!isAccountBoy && summary.sex == 0))
            val inContact = summary?.inContact == true

            bind.itemThread.visibility = if (canAct && (inContact || !isAccountBoy)) View.VISIBLE else View.GONE
            bind.itemCharm.visibility = if (canAct && !inContact && isAccountBoy) View.VISIBLE else View.GONE
            bind.itemAuthorizeContact.visibility = if (canAct && !inContact && !isAccountBoy) View.VISIBLE else View.GONE
        }

        /**
         * postValue hands the event to the main thread; the Event wrapper lets an observer built
         * by getUserViewModelEventsObserver take it once.
         */
        private fun post(userViewModel: UserViewModel, event: Events) {
            userViewModel.eventsLiveData.postValue(Event(event))
        }
    }

    class UserDiffCallback : DiffUtil.ItemCallback<UserViewModel>() {
        /**
         * Two models whose data are both null count as the same item, since null == null.
         */
        override fun areItemsTheSame(oldItem: UserViewModel, newItem: UserViewModel): Boolean =
            oldItem.data.value?.id == newItem.data.value?.id

        override fun areContentsTheSame(oldItem: UserViewModel, newItem: UserViewModel): Boolean =
            oldItem.data.value == newItem.data.value
    }
}

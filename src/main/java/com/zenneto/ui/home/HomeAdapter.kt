package com.zenneto.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.account.AccountDao
import com.zenneto.data.home.HomeCell
import com.zenneto.data.user.User
import com.zenneto.databinding.UserItemBinding
import com.zenneto.helper.glide.GlideHelper

/**
 * Home grid. User cells show the cover, pseudo, city and online dot, with the charm or thread
 * button depending on the relation; the clicks go to [HomeViewModel] as events. Binding the last
 * cell asks the next page.
 */
class HomeAdapter : ListAdapter<HomeCell, HomeAdapter.UserViewHolder>(HomeCellDiffCallback()) {

    private var homeViewModel: HomeViewModel? = null

    fun setViewModel(homeViewModel: HomeViewModel?) {
        this.homeViewModel = homeViewModel
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder(UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position).user)

        // Load more once the last cell is shown
        if (position >= itemCount - 1) homeViewModel?.getMoreProducts()
    }

    override fun onCurrentListChanged(previousList: MutableList<HomeCell>, currentList: MutableList<HomeCell>) {
        super.onCurrentListChanged(previousList, currentList)
        // A new first user means a new list (new search, refresh): back to the top.
        if (previousList.isNotEmpty() && currentList.isNotEmpty() && previousList[0].user?.id != currentList[0].user?.id) {
            homeViewModel?.toTop()
        }
    }

    inner class UserViewHolder(val bind: UserItemBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(user: User?) {
            GlideHelper.glide(user?.coverLarge, bind.itemPictureContainer.itemPicture)
            bind.itemPictureContainer.itemPictureFilter.visibility = View.GONE
            bind.itemPseudo.text = user?.summary?.pseudo
            bind.itemUserInfo.text = user?.summary?.city
            bind.itemPictureContainer.itemOnline.visibility = if (user?.summary?.online == true) View.VISIBLE else View.GONE

            // The charm button covers both the charm and the contact authorization; once in
            // contact (or charmed) the thread button replaces it.
            val canAct = user != null && !user.isBlocked && user.summary?.dead != true &&
                    AccountDao.get()?.user?.summary?.sex?.let { it != user.summary?.sex } == true
            val inContact = user?.inContact == true || user?.alreadyCharmed == true
            bind.itemAuthorizeContact.visibility = View.GONE
            bind.itemCharm.visibility = if (canAct && !inContact) View.VISIBLE else View.GONE
            bind.itemCharm.progress = 0f
            bind.itemThread.visibility = if (canAct && inContact) View.VISIBLE else View.GONE

            bind.layout.setOnClickListener { user?.let { homeViewModel?.onClickOnUser(it) } }
            bind.itemCharm.setOnClickListener { homeViewModel?.onClickOnCharm(user, bind.itemCharm, bind.itemThread) }
            bind.itemThread.setOnClickListener { user?.let { homeViewModel?.onClickOnThread(it) } }
        }
    }

    class HomeCellDiffCallback : DiffUtil.ItemCallback<HomeCell>() {
        override fun areItemsTheSame(old: HomeCell, new: HomeCell): Boolean = old.type == new.type && old.user?.id == new.user?.id

        override fun areContentsTheSame(old: HomeCell, new: HomeCell): Boolean = old.user == new.user
    }
}

/**
 * Reuses the attached HomeAdapter, otherwise sets a new one.
 */
fun RecyclerView.getOrCreateHomeAdapter(): HomeAdapter =
    adapter as? HomeAdapter ?: HomeAdapter().also { adapter = it }

/**
 * Binding adapter of home_fragment's list.
 */
fun RecyclerView.bindHomeAdapter(homeViewModel: HomeViewModel?, data: List<HomeCell>?) {
    getOrCreateHomeAdapter().run {
        setViewModel(homeViewModel)
        submitList(data)
    }
}

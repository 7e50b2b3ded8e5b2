/*
 * Shows recently visited users as fixed-width cards fed through an AsyncListDiffer, which diffs
 * list updates on a background thread before applying them. Each card loads the user's cover with
 * Glide, shows the pseudo and opens that profile through the optional listener when tapped.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenneto.databinding.ItemUserRecentVisitBinding
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.helper.listener.OnActionListener
import com.zenneto.ui.adapter.Ad_Base

class Ad_HomeRecentVisits(private val listener : OnActionListener? = null) : Ad_Base<User>() {

    override val diffCallback: DiffUtil.ItemCallback<User> = object: DiffUtil.ItemCallback<User>() {
        // Two entries are the same user when their ids match; a changed field under the same id
        // rebinds that card in place instead of moving it.
        override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
    }

    override val differ = AsyncListDiffer(this, diffCallback)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemUserRecentVisitBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        // Each card is the parent's measured width divided by 2.5, e.g. 1000 px gives 400 px, so
        // two full cards and half of a third fit across.
        layoutParams.width = (parent.measuredWidth / 2.5).toInt()
        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = getItem(position)
        (holder as ViewHolder).bind(user)
    }

    inner class ViewHolder(private val bind : ItemUserRecentVisitBinding) : RecyclerView.ViewHolder(bind.root){
        fun bind(item : User?){
            val cover = item?.cover
            GlideHelper.glide(cover, bind.itemPicture, filterView = bind.itemPictureFilter)

            bind.itemPseudo.text = item?.summary?.pseudo

            // With no listener the tap does nothing; the profile call carries "userVisitsRecent"
            // as its source tag.
            bind.layout.setOnClickListener { listener?.toProfileOther(item, "userVisitsRecent") }
        }
    }
}

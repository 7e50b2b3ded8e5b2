/*
 * Lets DiffUtil match contact rows by user id, then redraw a row only when its user object is no
 * longer equal to the old one.
 */
package com.zenneto.uimvvm.contact

import androidx.recyclerview.widget.DiffUtil
import com.zenneto.uimvvm.user.UserViewModel

/**
 * Compares two user items of the contact list.
 */
class DiffCallback : DiffUtil.ItemCallback<UserViewModel>() {
    override fun areItemsTheSame(oldItem: UserViewModel, newItem: UserViewModel): Boolean {
        return oldItem.user.id == newItem.user.id
    }

    override fun areContentsTheSame(oldItem: UserViewModel, newItem: UserViewModel): Boolean {
        return oldItem.user == newItem.user
    }
}

/*
 * DiffUtil treats two pictures as the same item when their ids match, and as unchanged only when
 * they compare equal.
 */
package com.zenneto.ui.picture

import androidx.recyclerview.widget.DiffUtil
import com.zenneto.data.user.picture.UserPicture

class DiffCallback : DiffUtil.ItemCallback<UserPicture>() {
    override fun areItemsTheSame(old: UserPicture, picture: UserPicture): Boolean {
        return old.id == picture.id
    }

    override fun areContentsTheSame(old: UserPicture, picture: UserPicture): Boolean {
        return old == picture
    }
}

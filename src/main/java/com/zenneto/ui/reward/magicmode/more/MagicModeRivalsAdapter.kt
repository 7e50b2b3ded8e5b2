/*
 * Shows rivals as a list of cover pictures. onCreateViewHolder builds each item in code as one
 * square ImageView, which is the holder's root view. onBindViewHolder labels that view with the
 * rival's pseudo for accessibility and loads the small cover into it through GlideHelper.
 */
package com.zenneto.ui.reward.magicmode.more

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talravan.extension.IntExtension.dpToPx
import com.zenneto.data.user.User
import com.zenneto.helper.glide.GlideHelper

/**
 * Covers of the rivals: the users who charmed the same profiles.
 */
class MagicModeRivalsAdapter(private val rivalsList: ArrayList<User>?) : RecyclerView.Adapter<MagicModeRivalsAdapter.RivalViewHolder>() {

    class RivalViewHolder(val picture: ImageView) : RecyclerView.ViewHolder(picture)

    /**
     * A null list gives zero items, so onBindViewHolder never reads it.
     */
    override fun getItemCount(): Int = rivalsList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RivalViewHolder {
        // The picture is 96 dp square with a 4 dp margin on each side, so each item takes 104 dp
        // on each axis.
        val size = 96.dpToPx()
        val margin = 4.dpToPx()
        val picture = ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return RivalViewHolder(picture)
    }

    override fun onBindViewHolder(holder: RivalViewHolder, position: Int) {
        val rival = rivalsList?.get(position)
        holder.picture.contentDescription = rival?.summary?.pseudo
        GlideHelper.glide(rival?.coverSmall, holder.picture)
    }
}

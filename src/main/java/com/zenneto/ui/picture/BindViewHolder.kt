/*
 * Wraps a picture pager item binding as a LoopingPager holder.
 */
package com.zenneto.ui.picture

import com.zenneto.databinding.PictureViewpagerItemBinding
import com.zenneto.ui.adapter.helper.LoopingPager

class BindViewHolder(val bind: PictureViewpagerItemBinding) : LoopingPager.ViewHolder(bind.root)

/*
 * Loads src into the ImageView through GlideHelper; src may be null.
 */
@file:JvmName("UserPictureOnListViewModelKt")

package com.zenneto.uimvvm.user

import android.widget.ImageView
import com.zenneto.helper.glide.GlideHelper

fun loadImage(view: ImageView, src: String?) {
    GlideHelper.glide(src, view)
}

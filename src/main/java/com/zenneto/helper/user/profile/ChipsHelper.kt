/*
 * Builds chip views for profile hashtags and for search highlights, inflating one ChipItemBinding
 * per value and appending its root to the given container. setHashtags decides whether the hashtag
 * container is shown, empties it, and then lets setHashtagsView add up to three chips styled by
 * getHashtagStyle. Clicking a hashtag chip sends a "TO_USER_LIST" broadcast carrying that
 * hashtag's id and logs the click. setUserSearchHighlightedValues adds up to three small lowercase
 * chips without clearing the container first.
 */
package com.zenneto.helper.user.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.User
import com.zenneto.data.user.hashtag.Hashtag
import com.zenneto.databinding.ChipItemBinding
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.log.tracking.FirebaseCrashlyticsHelper
import com.zenneto.ui.base.customView.ChipCustom
import io.realm.kotlin.types.RealmList

object ChipsHelper {

    fun setHashtags(user: User?, hashtagsView: ViewGroup, isMe: Boolean) {
        hashtagsView.isVisible = when {
            // The container is hidden when the hashtag module is off or when the user, summary or
            // list is null or empty; otherwise it is emptied before filling, so binding again does
            // not stack old chips.
            !ApplicationDao.isModuleHashtagsEnable() || user?.summary?.hashtags.isNullOrEmpty() -> false
            else -> {                           // hashtags exist, they are displayed
                hashtagsView.removeAllViews()
                setHashtagsView(hashtagsView, user?.summary?.hashtags, isMe).let {
                    true
                }
            }
        }
    }

    /** Adds at most three hashtag chips with click listeners; the third one has no bottom space */
    fun setHashtagsView(hashtagsView: ViewGroup, hashtags: RealmList<Hashtag>?, isMe: Boolean) {
        hashtags?.let {
            hashtags.forEachIndexed { index, hashtag ->
                if (index == 3) return
                ChipItemBinding.inflate(LayoutInflater.from(AumApp.context)).apply {

                    chip.set(AumApp.getString(R.string.hashtag, hashtag.label), type = getHashtagStyle(hashtag, isMe), callback = object : ChipCustom.OnChipListener {
                        override fun onInit(chipCustom: ChipCustom) {}

                        override fun onClick(chipCustom: ChipCustom) {
                            BroadcastHelper.throwBroadcast("TO_USER_LIST", hashMapOf("KEY" to "hashtags", "HASHTAG_ID" to hashtag.id))
                            FirebaseCrashlyticsHelper.logInfo("hashtag click", "hashtagId : ${hashtag.id}")
                        }
                    })

                    // Only the chip at index 2 drops its bottom space, so with one or two hashtags
                    // the last chip keeps its spacing.
                    bottomSpace.isVisible = index != 2

                    hashtagsView.addView(root)
                }
            }
        }
    }

    /**
     * Another user's hashtag marked shared gets the shared style; on one's own profile (isMe)
     * every chip is plain HASHTAG.
     */
    fun getHashtagStyle(hashtag: Hashtag, isMe: Boolean) = if (isMe || !hashtag.isShared) ChipCustom.Type.HASHTAG else ChipCustom.Type.HASHTAG_SHARED

    fun setUserSearchHighlightedValues(containerView: ViewGroup, highlightedValues: List<String>) {
        // Values past the third are dropped, and since the container is not cleared here, a second
        // call appends up to three more chips.
        highlightedValues.take(3).forEach {
            ChipItemBinding.inflate(LayoutInflater.from(AumApp.context)).apply {
                chip.set(it.lowercase(), ChipCustom.Size.SMALL, ChipCustom.Type.SEARCH_HIGHLIGHTED, null)
                bottomSpace.apply {
                    // The bottom spacer height is overridden with the default_small_less
                    // dimension, truncated to whole pixels.
                    updateLayoutParams { height = AumApp.resources.getDimension(R.dimen.default_small_less).toInt() }
                }

                containerView.addView(root)
            }
        }
    }
}

/*
 * Builds one styled TextView per hashtag and appends each one to a FlowLayout. When clickable is
 * set, tapping a tag opens a user list searched by that hashtag. Each tag's style comes from
 * getHashtagStyle and is applied through a ContextThemeWrapper around the app context. A null or
 * empty list adds nothing. A null layout means the views are built but never attached.
 */
package com.zenneto.util.ui

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.Hashtag
import com.zenneto.ui.activity.main.Ac_Logged
import com.nex3z.flowlayout.FlowLayout
import io.realm.RealmList

object UIHashtagsUtils {
    fun setHashtagsView(
        activity: Ac_Logged,
        hashtagsList : RealmList<Hashtag>?,
        mHashtagsFlowLayout: FlowLayout?,
        clickable: Boolean,
        forceHashtagsShared : Boolean
    ) {

        val context = AumApp.context

        if (hashtagsList?.isNotEmpty() == true) {
            for (hashtag in hashtagsList) {

                val hashtag_style = getHashtagStyle(hashtag, clickable, forceHashtagsShared)
                val newTextView = TextView(ContextThemeWrapper(context, hashtag_style), null, 0)
                newTextView.text = context.getString(R.string.hashtag, hashtag.label)

                // Tags that are not clickable get no listener, so tapping them does nothing.
                if (clickable) {
                    newTextView.setOnClickListener {
                        // the third parameter keeps its default value
                        activity.toUsersList(
                            AumApp.getString(R.string.search_hashtag_title, hashtag.label),
                            "hashtags",
                            pseudo = null,
                            hashtagId = hashtag.id
                        )
                    }
                }

                mHashtagsFlowLayout?.addView(newTextView)
            }
        }
    }

    fun getHashtagStyle(hashtag : Hashtag, clickable : Boolean, userCanUseHashtags: Boolean): Int {
        val isShared = hashtag.isShared
        val clickableAndShared = clickable && isShared
        // Returns Hashtag when the tag is both clickable and shared, or whenever
        // userCanUseHashtags is true. For example, clickable=false with userCanUseHashtags=false
        // gives Hashtag_NotShared even for a shared tag. setHashtagsView passes
        // forceHashtagsShared as userCanUseHashtags.
        return if ( clickableAndShared || userCanUseHashtags ) R.style.Hashtag else R.style.Hashtag_NotShared
    }
}

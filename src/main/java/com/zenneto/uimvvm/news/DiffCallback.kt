/*
 * Tells the list differ which rows match: the same news id means the same item, and equal news
 * means the content is unchanged.
 */
package com.zenneto.uimvvm.news

import androidx.recyclerview.widget.DiffUtil

class DiffCallback: DiffUtil.ItemCallback<NewsViewModel>() {

    override fun areItemsTheSame(old: NewsViewModel, new: NewsViewModel): Boolean {
        return old.news.id == new.news.id
    }

    override fun areContentsTheSame(old: NewsViewModel, new: NewsViewModel): Boolean {
        return old.news == new.news
    }

}

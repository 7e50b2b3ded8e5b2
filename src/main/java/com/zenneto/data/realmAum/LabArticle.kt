package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Laboratory article model.
 */
open class LabArticle : RealmObject() {

    /* Properties */
    private var id: String? = null

    /* Attributes */
    private var attributes: Attributes? = null
    var title: String? = null
    var thumb: String? = null
    var url: String? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        @SerializedName("post_title") val postTitle: String? = null
        @SerializedName("thumb_api") val thumbApi: String? = null
        @SerializedName("thumb_large") val thumbLarge: String? = null
        @SerializedName("post_url") val postUrl: String? = null
    }

    /* Functions */
    fun isHighlighted() = id == "highlighted"

    companion object {

        /**
         * Returns a [LabArticle] from json.
         * @param json
         * @return [LabArticle]
         */
        fun fromJson(json: String): LabArticle? {
            val labArticle = Gson().fromJson(json, LabArticle::class.java)
            labArticle.attributes?.let {

                if (it.postTitle != null && it.postTitle?.isEmpty() == true) return null
                if (it.thumbApi == null && it.thumbLarge == null) return null

                labArticle.title = it.postTitle
                labArticle.thumb = it.thumbApi
                if (labArticle.thumb.isNullOrEmpty()) labArticle.thumb = it.thumbLarge
                labArticle.url = (it.postUrl ?: return null) + "?lab_mobile=1"

                return labArticle
            }
            return null
        }

        /**
         * Ensures the highlighted article always appears first in the list.
         * @param labArticles
         * @return List<LabArticle>.
         */
        fun reorderLabArticles(labArticles: List<LabArticle>): List<LabArticle> {
            // Get the highlighted article if it exists
            val highlightedArticle = labArticles.firstOrNull { it.isHighlighted() }

            // Filter out the highlighted article and articles sharing its url
            val filteredList = labArticles.filter { !it.isHighlighted() && it.url != highlightedArticle?.url }

            // Create a new list from the filtered articles
            val reorderedList = mutableListOf<LabArticle>()
            reorderedList.addAll(filteredList)

            // Add the highlighted article to the start if it exists
            highlightedArticle?.let { reorderedList.add(0, it) }

            return reorderedList
        }
    }
}

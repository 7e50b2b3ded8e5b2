package com.zenneto.data.picture

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Rules for profile pictures: how many, how small, and how they are resized and compressed
 * before upload. Values the API leaves out keep the defaults used when no config is stored.
 */
class PictureConfig : RealmObject {

    @PrimaryKey
    var id: String? = null
    var maxCount: Int = 1
    var minWidth: Long = 500
    var minHeight: Long = 500
    // Longest side, in pixels, a picture is scaled down to
    var resizeSize: Long = 500
    // JPEG quality, 0-100
    var quality: Int = 80
    // Bytes
    var uploadMaxSize: Long = 0

    @Ignore
    private var attributes: Attributes? = null

    /**
     * The smallest side a picture may have.
     */
    val minSize: Long
        get() = maxOf(minWidth, minHeight)

    @Keep
    inner class Attributes {
        @SerializedName("max_count")
        val maxCount: Int? = null
        @SerializedName("min_width")
        val minWidth: Long? = null
        @SerializedName("min_height")
        val minHeight: Long? = null
        @SerializedName("resize_size")
        val resizeSize: Long? = null
        val quality: Int? = null
        @SerializedName("upload_maxsize")
        val uploadMaxSize: Long? = null
    }

    companion object {
        fun fromJson(json: String): PictureConfig {
            return Gson().fromJson(json, PictureConfig::class.java).apply {
                attributes?.let {
                    it.maxCount?.let { value -> maxCount = value }
                    it.minWidth?.let { value -> minWidth = value }
                    it.minHeight?.let { value -> minHeight = value }
                    it.resizeSize?.let { value -> resizeSize = value }
                    it.quality?.let { value -> quality = value }
                    it.uploadMaxSize?.let { value -> uploadMaxSize = value }
                }
            }
        }
    }
}

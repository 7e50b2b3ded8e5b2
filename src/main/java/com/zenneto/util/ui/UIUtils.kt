/*
 * Helpers for screen-size checks, random ids and building a round launcher-size icon from an image
 * URL. They read resources through the application context held by AumApp.
 */
package com.zenneto.util.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Build
import com.zenneto.AumApp
import com.zenneto.helper.picture.PictureTransformHelper
import java.io.IOException
import java.math.BigInteger
import java.net.URL
import java.nio.ByteBuffer
import java.util.UUID

object UIUtils {

    /**
     * The smallest width does not change with rotation, so this gives the same answer in portrait
     * and landscape.
     */
    fun isTablet(): Boolean = AumApp.context.resources.configuration.smallestScreenWidthDp >= 600

    fun isTabletLandscape(): Boolean {
        val configuration = AumApp.context.resources.configuration
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return isTablet() && isLandscape
    }

    /**
     * BigInteger reads the 16 bytes big-endian and toLong keeps only the last 8, so the result
     * equals uuid.mostSignificantBits. Drawing again while it is negative keeps the id in
     * 0..Long.MAX_VALUE.
     */
    fun generateUniqueId(): Long {
        var rndNb: Long
        do {
            val uuid = UUID.randomUUID()
            val buffer = ByteBuffer.wrap(ByteArray(16))
            buffer.putLong(uuid.leastSignificantBits)
            buffer.putLong(uuid.mostSignificantBits)
            val bi = BigInteger(buffer.array())
            rndNb = bi.toLong()
        } while (rndNb < 0)
        return rndNb
    }

    /**
     * Returns null when the image cannot be decoded or on any IOException, which covers a
     * malformed URL. Otherwise it square-crops the image, scales it to the system app icon size
     * and clips it to a circle.
     */
    fun getBitmapIcon(context: Context, cover: String): Bitmap?
    {
        var bitmap : Bitmap

        try{
            val infoSite = URL(cover)

            val bmp = infoSite.openConnection().getInputStream().use { stream ->
                if(stream != null)
                {
                    BitmapFactory.decodeStream(stream)
                }
                else{
                    null
                }
            }

            bmp?:return null

            val dim = PictureTransformHelper.getSquareCropDimensionForBitmap(bmp)
            val thumbnail = ThumbnailUtils.extractThumbnail(bmp, dim, dim)

            val sizeIcon = context.resources.getDimension(android.R.dimen.app_icon_size).toInt()

            val newBitmap = Bitmap.createScaledBitmap(thumbnail, sizeIcon, sizeIcon, false)

            bitmap = PictureTransformHelper.getCircledBitmap(newBitmap)

        }catch (e: IOException) {
            return null
        }


        return bitmap
    }

    /**
     * Android 11 (API 30) and above.
     */
    fun isEdgeToEdgeEnable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

package com.zenneto.extension

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper

object ResourceExtension {

    /**
     * Extension function to resolve drawable resources.
     */
    fun Int.getDrawable(): Drawable? = ContextCompat.getDrawable(AumApp.context, this)

    /**
     * Uses the application context theme, so theme attributes resolve against the app theme, not
     * an activity's.
     */
    fun Int.getVectorDrawable(): VectorDrawableCompat? = VectorDrawableCompat.create(
        AumApp.context.resources, this, AumApp.context.theme
    )

    fun String.getDrawable(): Drawable? {
        return try {
            // getIdentifier returns 0 when no drawable has this name. getDrawable then throws
            // Resources.NotFoundException, which is caught and turned into null.
            AumApp.resources.getIdentifier(
                this, "drawable", AumApp.context.packageName
            ).getDrawable()
        } catch (e: Exception) {
            LogHelper.e("no_res", this)
            null
        }
    }

    /**
     * Extension function to resolve color by it's id.
     */
    fun Int.getColor(): Int = ContextCompat.getColor(AumApp.context, this)

    /**
     * Extension function to resolve float from dimen in xml file.
     */
    fun Int.getFloat(): Float {
        // Resources.getFloat exists from API 29; older versions read the raw TypedValue instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AumApp.context.resources.getFloat(this)
        } else {
            val outValue = TypedValue()
            AumApp.context.resources.getValue(this, outValue, true)
            outValue.float
        }
    }

    /**
     * Extension function to resolve typeface for font resource id.
     * Returns @Null if the font is a downloadable font.
     */
    fun Int.getFont(): Typeface? = ResourcesCompat.getFont(AumApp.context, this)

    // Same functions taking the resource id as argument (the JVM names differ from the extensions')

    @JvmName("colorOf")
    fun getColor(res: Int): Int = res.getColor()

    @JvmName("drawableOf")
    fun getDrawable(res: Int): Drawable? = res.getDrawable()

    @JvmName("vectorDrawableOf")
    fun getVectorDrawable(res: Int): VectorDrawableCompat? = res.getVectorDrawable()

    @JvmName("floatOf")
    fun getFloat(res: Int): Float = res.getFloat()

    @JvmName("fontOf")
    fun getFont(res: Int): Typeface? = res.getFont()
}

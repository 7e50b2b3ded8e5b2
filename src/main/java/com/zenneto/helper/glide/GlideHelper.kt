@file:JvmName("GlideHelperKt")

package com.zenneto.helper.glide

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.widget.ImageView
import coil.ImageLoader
import coil.load
import coil.request.CachePolicy
import com.zenneto.AumApp
import com.zenneto.helper.CoilHelper
import com.zenneto.network.Interceptors
import okhttp3.OkHttpClient

/**
 * Image loading (remote urls with the app headers, or local file paths), done with Coil. The name
 * stays from the library the screens were written for.
 */
object GlideHelper {

    private const val BLUR_RADIUS = 25f

    /**
     * One loader for the app: its OkHttp client adds the app headers to every picture request.
     */
    val imageLoader: ImageLoader by lazy {
        ImageLoader.Builder(AumApp.context)
            .okHttpClient {
                OkHttpClient.Builder()
                    .addInterceptor(Interceptors.glideHeadersInterceptor())
                    .build()
            }
            .build()
    }

    /**
     * Loads data (a url, a local file path or the bytes of a picture) into imageView, the square
     * placeholder showing meanwhile (and for null data).
     * @param centerCrop crops the picture to fill the view (local gallery thumbnails)
     * @param filterView a view behind imageView that gets the same picture blurred, when
     * applyImageFilter
     * @param dontSkipMemoryCache reads and writes the memory cache; otherwise it is bypassed, so a
     * picture replaced under the same data is shown anew
     * @param dontAnimate no cross-fade
     * @param isBlur blurs the picture itself (from Android 12)
     * @param fitCenter shows the whole picture inside the view
     * @param withTransition cross-fades from the placeholder (unless dontAnimate)
     */
    fun glide(
        data: Any?,
        imageView: ImageView,
        centerCrop: Boolean = false,
        filterView: ImageView? = null,
        applyImageFilter: Boolean = true,
        dontSkipMemoryCache: Boolean = false,
        dontAnimate: Boolean = false,
        isBlur: Boolean = false,
        fitCenter: Boolean = false,
        withTransition: Boolean = true
    ) {
        imageView.scaleType = when {
            fitCenter -> ImageView.ScaleType.FIT_CENTER
            centerCrop -> ImageView.ScaleType.CENTER_CROP
            else -> imageView.scaleType
        }
        imageView.load(data, imageLoader) {
            placeholder(CoilHelper.getSquarePlaceholder())
            error(CoilHelper.getSquarePlaceholder())
            crossfade(withTransition && !dontAnimate)
            if (!dontSkipMemoryCache) memoryCachePolicy(CachePolicy.WRITE_ONLY)
        }
        setBlur(imageView, isBlur)

        filterView?.let { filter ->
            if (applyImageFilter) {
                filter.scaleType = ImageView.ScaleType.CENTER_CROP
                filter.load(data, imageLoader) { crossfade(false) }
                setBlur(filter, true)
            } else {
                filter.setImageDrawable(null)
            }
        }
    }

    private fun setBlur(view: ImageView, blur: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(
                if (blur) RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP) else null
            )
        }
    }
}

/**
 * Binding adapters of the layouts.
 */
fun loadImage(view: ImageView, url: String?) {
    GlideHelper.glide(url, view)
}

fun loadImage(view: ImageView, url: String?, centerCrop: Boolean) {
    GlideHelper.glide(url, view, centerCrop = centerCrop)
}

fun loadImage(view: ImageView, url: String?, filterView: ImageView?, applyImageFilter: Boolean, isBlur: Boolean) {
    GlideHelper.glide(url, view, filterView = filterView, applyImageFilter = applyImageFilter, isBlur = isBlur)
}

package com.zenneto.test

import android.graphics.ImageDecoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream

/**
 * The host's image decoding of a file: Robolectric's ImageDecoder shadow decodes a file descriptor
 * up to API 30 only, and from API 31 ImageDecoder asks with the descriptor's length, which falls to
 * native code that isn't there (no decoder: an ImageView given a file URI fails). This answers that
 * call from the descriptor's stream, as the shadow answers a stream. Registered for every test in robolectric.properties.
 */
@Implements(value = ImageDecoder::class, isInAndroidSdk = false, minSdk = 28)
class ShadowImageDecoderFd : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation(minSdk = 31)
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ShadowImageDecoder::class.java.getDeclaredMethod("ImageDecoder_nCreateInputStream",
                InputStream::class.java, ByteArray::class.java, ImageDecoder.Source::class.java)
                .apply { isAccessible = true }.invoke(null, FileInputStream(fd), ByteArray(16 * 1024), source) as ImageDecoder
    }
}

/*
 * Reads, resizes, rotates and JPEG-encodes gallery or camera pictures for upload, and sends the
 * user to picture selection or the camera once permissions are granted. getPictureByteArray drives
 * the upload path. It reads size and quality from PictureConfigDao, decodes the bitmap and gets
 * the EXIF angle from getRotation. It then scales and rotates the bitmap and hands it to
 * getPictureByteArrayFromUri, which encodes it and returns null when a side is too small. Both
 * steps read the "Pref_Pictures_Limit_Bypass" preference, which turns off the downscale and the
 * minimum-size check.
 */
package com.zenneto.helper.picture

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.adopteunmec.androidmx.R
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.picture.PictureScreenViewModel
import com.zenneto.ui.picture.selection.PictureSelectionBSD
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

object PictureHelper {

    /**
     * Method extracting file extension on a picture url
     */
    fun getFileExtensionFromUrl(url: String): String {
        var path = url
        if (path.isNotEmpty()) {
            val indexFragmentHead = path.lastIndexOf('#')
            // The checks use > 0, so a marker at index 0 stays in place; "#a.png" keeps its "#",
            // fails the name pattern below and returns "".
            if (indexFragmentHead > 0)
                path = path.substring(0, indexFragmentHead)
            val indexQueryHead = path.lastIndexOf('?')
            if (indexQueryHead > 0)
                path = path.substring(0, indexQueryHead)
            val indexPathHead = path.lastIndexOf('/')
            if (indexPathHead > 0)
                path = path.substring(indexPathHead + 1)
            // A name with any character outside this set, such as a space, gives an empty
            // extension.
            if (path.isNotEmpty() && Pattern.matches("[a-zA-Z_\\d.\\-()%~]+", path)) {
                val indexFileExtensionHead = path.lastIndexOf('.')
                // A leading dot does not count, so ".png" gives "", and "a.tar.gz" gives "gz".
                if (indexFileExtensionHead > 0)
                    return path.substring(indexFileExtensionHead + 1)
            }
        }
        return ""
    }

    fun getMimeType(context: Context, uriImage: Uri): String? {
        // Content URIs ask the ContentResolver for their type. Any other scheme looks up its
        // lowercased extension in MimeTypeMap, which gives null for an unknown or empty extension.
        val mimeType: String? = if (uriImage.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr: ContentResolver = context.contentResolver
            cr.getType(uriImage)
        } else {
            val fileExtension = getFileExtensionFromUrl(uriImage.toString())
            MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
        }
        return mimeType
    }

    fun getRotation(activity: Activity, pictureUri: Uri): Int {
        var rotation = 0
        try {
            var ei: ExifInterface? = null
            // Reads EXIF from the content stream and closes it afterwards; the URI path is read as
            // a file only when the resolver returns no stream.
            val input = activity.contentResolver.openInputStream(pictureUri)
            if (input != null) {
                ei = input.use { ExifInterface(it) }
            } else if (pictureUri.path != null) {
                ei = ExifInterface(pictureUri.path!!)
            }
            val orientation = ei
                ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // Only the three pure rotation tags map to angles; mirrored or transposed tags, an
            // undefined orientation and a missing reader all leave 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
                else -> {}
            }
        } catch (e: IOException) {
            LogHelper.e(exception = e)
        }
        return rotation
    }

    fun getPictureByteArray(activity: Activity, mediaUri: Uri): ByteArray? {
        val pictureConfigDao = PictureConfigDao

        val sharedNotJsonPrefs = SharedPreferencesHelper.get()
        var width = 0
        var height = 0
        // When true, the picture is not downscaled here and getPictureByteArrayFromUri skips its
        // minimum-size check.
        val aumHasToUploadSmallPicture =
            sharedNotJsonPrefs.getBoolean("Pref_Pictures_Limit_Bypass", false)

        try {
            // Without a stored config, the resize bound and the minimum size both default to 500
            // and the JPEG quality to 80.
            val resizeSize = (pictureConfigDao.get()?.resizeSize ?: 500L).toFloat()
            val mimumPictureSize = (pictureConfigDao.get()?.minSize ?: 500L).toFloat()
            val qualitySize = pictureConfigDao.get()?.quality ?: 80
            val source: Bitmap = activity.contentResolver.openInputStream(mediaUri).use { BitmapFactory.decodeStream(it) }
            val rotationAngle = getRotation(activity, mediaUri)
            width = source.width
            height = source.height
            // Only the longer side is brought to resizeSize, keeping the aspect ratio. With a
            // bound of 500, 2000x1000 gives ratio 0.25 and 500x250, and 1000x2000 gives 250x500.
            if ((source.width > resizeSize || source.height > resizeSize) && !aumHasToUploadSmallPicture) {
                val ratio = if (width.toFloat() / height > 1) {
                    resizeSize / width.toFloat()
                } else {
                    resizeSize / height.toFloat()
                }
                height = (height * ratio).toInt()
                width = (width * ratio).toInt()
            }
            // extractThumbnail scales to the target size; with the unchanged dimensions it keeps
            // the whole frame.
            var scaledPicture = ThumbnailUtils.extractThumbnail(source, width, height)
            // Rotation runs after scaling, so the width and height passed on are pre-rotation. For
            // 90 or 270 degrees they are swapped against the encoded bitmap; the size check tests
            // both sides against one bound, so its result is the same.
            scaledPicture = PictureTransformHelper.rotateBitmap(scaledPicture, rotationAngle)
            return getPictureByteArrayFromUri(scaledPicture, mimumPictureSize, qualitySize, height, width)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("width: $width - height: $height - e: $e")
            )
            NotificationHelper.displayNotification(R.string.error)
            return null
        }
    }

    fun getPicturesAbsolutePath(context: Context): ArrayList<String> {
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC"
        val list = ArrayList<String>()
        // Image file paths come back newest first; a null or empty cursor gives an empty list.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, sortOrder)
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // The first row is read before the loop, so moveToNext continues from the second.
            list.add(cursor.getString(columnIndex))
            while (cursor.moveToNext()) {
                list.add(cursor.getString(columnIndex))
            }
        }
        cursor?.close()
        return list
    }

    fun selectPicture(
        activity: BaseActivity,
        fragment: BaseFragment,
        initPictureCount: Int,
        pictureScreenViewModel: PictureScreenViewModel? = null
    ) {
        // Without storage permission, this only requests it and returns; nothing here opens the
        // picker after the grant.
        if (!PermissionHelper.arePermissionsGranted(PermissionHelper.storageAccessPermissions)) {
            PermissionHelper.requestStorageAccessPermission(
                activity,
                fragment
            )
            return
        }
        PictureSelectionBSD(activity).bindAndShow(
            fragment,
            initPictureCount,
            pictureScreenViewModel
        )
    }

    fun goToCamera(
        activity: BaseActivity,
        fragment: BaseFragment,
        fromFragment: String,
    ) {
        // Without camera permission, this only requests it and returns.
        if (!PermissionHelper.arePermissionsGranted(PermissionHelper.cameraPermissions)) {
            PermissionHelper.requestCameraPermission(activity, fragment)
            return
        }
        val args = Bundle().apply { putString("FROM", fromFragment) }
        // Only LoggedActivity and LaunchActivity open the camera screen, with fromFragment under
        // "FROM"; any other activity gets nothing.
        if (activity is LoggedActivity) activity.toMinorFrag("Minor_Camera", args)
        else if (activity is LaunchActivity) activity.toMinorFrag("Minor_Camera", args)
    }

    fun getPictureByteArrayFromUri(
        scaledPicture: Bitmap,
        pictureConfigMinSize: Float,
        pictureConfigQuality: Int,
        newHeight: Int,
        newWidth: Int,
    ): ByteArray? {
        // Re-reads the bypass preference rather than taking it from the caller.
        val aumHasToUploadSmallPicture =
            SharedPreferencesHelper.get().getBoolean(
                "Pref_Pictures_Limit_Bypass",
                false
            )
        val stream = ByteArrayOutputStream()
        scaledPicture.compress(Bitmap.CompressFormat.JPEG, pictureConfigQuality, stream)
        // The JPEG is already encoded at this point but dropped when either side is at or below
        // the minimum; with the default of 500, 800x500 fails. A crash report and the min-size
        // notification are then produced, and null is returned.
        val pictureAsArray: ByteArray?
        if ((newHeight <= pictureConfigMinSize || newWidth <= pictureConfigMinSize) && !aumHasToUploadSmallPicture) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("width: $newWidth - height: $newHeight - e: error_picture_upload_minsize")
            )
            NotificationHelper.displayNotification(R.string.error_picture_upload_minsize)
            pictureAsArray = null
        } else {
            pictureAsArray = stream.toByteArray()
        }
        return pictureAsArray
    }
}

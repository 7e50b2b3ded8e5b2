/*
 * Bitmap helpers for rotating, re-encoding, cropping and circle-masking pictures. flipRotation
 * builds a Matrix from the EXIF angle read by PictureHelper.getRotation, plus an optional
 * horizontal mirror. getCleanedPicture applies such a matrix and writes the result as a JPEG file
 * at the configured quality. PictureHelper's upload path uses rotateBitmap.
 */
package com.zenneto.helper.picture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri

import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.helper.log.LogHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object PictureTransformHelper {

  fun rotateBitmap(src: Bitmap, degrees: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees.toFloat())
    // The rotated bitmap is sized to the rotated bounds, so 90 or 270 degrees swaps width and
    // height; filter=true smooths the resampling.
    return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
  }

  fun getCleanedPicture(
    title: String,
    outputDirectory: File?,
    src: Uri?,
    rotationMatrix: Matrix?,
  ): Uri {
    // Quality falls back to 80 when no picture config is stored.
    val quality = PictureConfigDao.get()?.quality ?: 80

    val outputImage = File(outputDirectory, title)
    var srcBitmap = BitmapFactory.decodeFile(src?.path)

    if (rotationMatrix != null) {
      srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, rotationMatrix, true)
    }

    // A write failure is only logged, and the output file's URI is returned either way.
    try {
      FileOutputStream(outputImage).use {
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
      }
    } catch (e: IOException) {
      LogHelper.e(exception = e.message)
    }
    return Uri.fromFile(outputImage)
  }

  /**
   * Returns half the shorter side; for example, 800x600 gives 300.
   */
  fun getSquareCropDimensionForBitmap(bitmap: Bitmap): Int {
    //If the bitmap is wider than it is tall
    //divide its height by two as the crop will be from the center of the bitmap
    return if (bitmap.width >= bitmap.height) bitmap.height / 2 else bitmap.width / 2
  }

  fun getCircledBitmap(bitmap: Bitmap): Bitmap {
    val output = Bitmap.createBitmap(bitmap.width,
      bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint()
    val rect = Rect(0, 0, bitmap.width, bitmap.height)

    paint.isAntiAlias = true
    // Clears the output to transparent, so pixels outside the circle stay clear.
    canvas.drawARGB(0, 0, 0, 0)
    // The radius is half the width, whatever the height. SRC_IN then keeps bitmap pixels only
    // where the circle was drawn.
    canvas.drawCircle((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(), (bitmap.width / 2).toFloat(), paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, rect, rect, paint)

    return output
  }

  fun flipRotation(activity: Activity, src: Uri?, needFlip: Boolean): Matrix {
    var matrix = Matrix()
    // The bitmap is decoded only for its size, which sets the mirror pivot.
    val srcBitmap = BitmapFactory.decodeFile(src?.path)

    // A null source falls back to Uri.EMPTY for the EXIF lookup.
    val rotation = PictureHelper.getRotation(activity, src ?: Uri.EMPTY)
    matrix.postRotate(rotation.toFloat())

    // The mirror is applied after the rotation, around the source bitmap's center.
    if (needFlip)
      matrix.postScale(-1f, 1f, srcBitmap.width / 2f, srcBitmap.height / 2f)
    return matrix
  }
}

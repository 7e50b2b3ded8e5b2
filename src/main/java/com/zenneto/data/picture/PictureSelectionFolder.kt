/*
 * Groups image file paths by parent folder for a picture picker, and gives each folder its display
 * values in a dropdown. getPictureSelectionFolders splits each path at its last slash and collects
 * the paths of each folder in a HashMap. It then builds one folder per key, so the output order
 * follows the map, not the input. Each folder's name is the capitalized last segment of its path,
 * and its first picture serves as the preview path.
 */
package com.zenneto.data.picture

import android.text.TextUtils
import android.view.View

import com.adopteunmec.androidmx.R
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.StringExtension
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList
import java.util.HashMap

class PictureSelectionFolder(
    pathFolder: String,
    val pictures: ArrayList<String>
) {

    val name: String = StringExtension.capitalize(
        TextUtils.substring(pathFolder, pathFolder.lastIndexOf("/") + 1, pathFolder.length)
    ).orEmpty()

    /**
     * first() throws on an empty list, but folders built by getPictureSelectionFolders always hold
     * at least one path.
     */
    val pathFirstPicture: String = pictures.first()

    companion object {

        fun getPictureSelectionFolders(listOfImages: ArrayList<String>): ArrayList<PictureSelectionFolder> {
            val map = HashMap<String, ArrayList<String>>()

            for (path in listOfImages) {
                try {
                    val name = TextUtils.substring(path, path.lastIndexOf("/") + 1, path.length)
                    // For example, "/sdcard/DCIM/a.jpg" gives name "a.jpg" and folderPath
                    // "/sdcard/DCIM". A path without a slash makes endIndex -1, so substring
                    // throws.
                    val folderPath = path.substring(startIndex = 0, endIndex = path.length - name.length - 1)

                    if (map.containsKey(folderPath)) {
                        map[folderPath]?.add(path)
                    } else {
                        map[folderPath] = arrayListOf(path)
                    }
                } catch (e: Exception) {
                    // The failing path is recorded and skipped, and the remaining paths are still
                    // grouped.
                    FirebaseCrashlytics.getInstance().recordException(Exception("getPictureSelectionFolders: $path"))
                }
            }

            val folders: MutableList<PictureSelectionFolder> = mutableListOf()
            // HashMap iteration order is unspecified, so folder order can differ from input order.
            map.map { folders.add(PictureSelectionFolder(it.key, it.value)) }

            return ArrayList(folders)
        }
    }

    fun isPictureVisibility(isDropdownView: Boolean): Boolean = isDropdownView

    /**
     * Selected dropdown rows use turquoise, unselected rows are dimmed, and the collapsed view is
     * white. The resource id is then resolved to a color int.
     */
    fun getTextColor(isDropdownView: Boolean, isSelected: Boolean): Int = when {
        isDropdownView && isSelected -> R.color.turquoise
        isDropdownView && !isSelected -> R.color.white_translucent60
        else -> R.color.white
    }.let { ResourceExtension.getColor(it) }

    fun getTextAlignment(isDropdownView: Boolean) = when {
        isDropdownView -> View.TEXT_ALIGNMENT_TEXT_START
        else -> View.TEXT_ALIGNMENT_CENTER
    }
}

/*
 * Reads the duration of recorded audio files in the app cache directory and deletes the recorder's
 * current file. Durations are in milliseconds, with an optional one-second floor. The per-second
 * variant always applies that floor. Deletion also clears the recorder's file reference and resets
 * its UI and timer.
 */
package com.zenneto.helper.thread.audio

import android.media.MediaMetadataRetriever
import android.net.Uri

import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper

import java.io.File

object AudioFileHelper {

    internal val directoryPath : File = AumApp.context.cacheDir

     fun getAudioFileDuration(fileName: String?, enforceMinimum: Boolean): Long {
        val path = directoryPath.toString() + "/" + fileName
        var time: Long = 0
        // A null or empty name skips reading, so time stays 0 and becomes 1000 when enforceMinimum
        // is set.
        if (!fileName.isNullOrEmpty()) {
            var mmr: MediaMetadataRetriever? = null
            try {
                mmr = MediaMetadataRetriever()
                mmr.setDataSource(AumApp.context, Uri.parse(path))
                // If the duration metadata is missing, the null becomes the text "null" and toLong
                // throws, so the catch sets 0.
                time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toString().toLong()
            } catch (e: Exception) {
                LogHelper.e(e = e)
                time = 0
            } finally {
                // Releasing in finally frees the retriever even when setDataSource throws.
                mmr?.release()
            }
        }

        // Enforce a minimal length of 1 sec
         return if (time < 1000 && enforceMinimum) 1000 else time
    }

     fun getAudioFileDurationInSec(fileName: String?): Int {
        // Integer division truncates: 2500 ms gives 2, and unreadable or sub-second files give 1.
        return (getAudioFileDuration(fileName, true) / 1000).toInt()
    }

     fun deleteAudioFile() {
        getTempFile(AudioRecorderHelper.recordedFile)?.delete()
        AudioRecorderHelper.recordedFile = null

        AudioRecorderUIHelper.cancelRecorderUi()
        AudioRecorderUIHelper.stopTimer(true)
    }

    fun getTempFile(fileName: String?) = if (fileName == null) null else File(directoryPath, fileName)
}

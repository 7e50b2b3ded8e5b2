package com.zenneto.helper.thread.audio

import android.media.MediaMetadataRetriever

import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper

import java.io.File

/**
 * Local files of thread messages: recordings waiting to be sent and downloaded audio messages.
 * Files are addressed by their name only; the folder comes from getTempFile.
 */
object ThreadMessageFileHelper {

    /**
     * Audio files are kept apart from the rest of the cache, so they can be found again by name.
     */
    private val audioDirectory: File
        get() = File(AumApp.context.cacheDir, "audio").apply { mkdirs() }

    fun getTempFile(fileName: String, isAudio: Boolean): File {
        return File(if (isAudio) audioDirectory else AumApp.context.cacheDir, fileName)
    }

    /**
     * Duration in milliseconds; 0 when the name is empty or the file cannot be read.
     */
    fun getAudioFileDuration(fileName: String?, enforceMinimum: Boolean): Long {
        var time: Long = 0
        if (!fileName.isNullOrEmpty()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(getTempFile(fileName, true).path)
                // A missing key gives null, which falls back to 0.
                time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
            } catch (e: Exception) {
                LogHelper.e("ThreadMessageFileHelper/getAudioFileDuration", e)
                time = 0
            } finally {
                retriever.release()
            }
        }

        // Enforce a minimal length of 1 sec
        return if (time < 1000 && enforceMinimum) 1000 else time
    }

    fun getAudioFileDurationInSec(fileName: String?): Int {
        // Integer division truncates, e.g. 2500 ms gives 2; the enforced minimum keeps it at 1 or
        // more.
        return (getAudioFileDuration(fileName, true) / 1000).toInt()
    }

    fun deleteTempFile(fileName: String?) {
        if (!fileName.isNullOrEmpty()) getTempFile(fileName, true).delete()
    }
}

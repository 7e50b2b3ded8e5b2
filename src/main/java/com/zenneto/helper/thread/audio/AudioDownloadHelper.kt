package com.zenneto.helper.thread.audio

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.thread.messages.ThreadMessage
import com.zenneto.databinding.MessageAudioBlocBinding
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the audio of a received message into its cache file, then plays it.
 */
object AudioDownloadHelper {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * To be called on the IO dispatcher; the player is started back on the main thread.
     */
    suspend fun downloadAudioFile(message: ThreadMessage, bind: MessageAudioBlocBinding) {
        val url = message.audioUrl
        val audioCacheFile = message.getAudioCacheFile()

        val downloaded = if (url.isNullOrBlank() || audioCacheFile.isNullOrBlank()) false else try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    // Written to a part file first, so an interrupted download never looks complete.
                    val file = ThreadMessageFileHelper.getTempFile(audioCacheFile, true)
                    val partFile = ThreadMessageFileHelper.getTempFile("$audioCacheFile.part", true)
                    partFile.outputStream().use { output -> body.byteStream().use { it.copyTo(output) } }
                    partFile.renameTo(file)
                } else false
            }
        } catch (e: Exception) {
            LogHelper.e("AudioDownloadHelper/downloadAudioFile", e)
            false
        }

        withContext(Dispatchers.Main) {
            if (downloaded) {
                AudioPlayerHelper.launchPlayer(message, bind)
            } else {
                AudioPlayerUIHelper.onLoadingPlayer(bind, false)
                NotificationHelper.displayNotification(AumApp.getString(R.string.error))
            }
        }
    }
}

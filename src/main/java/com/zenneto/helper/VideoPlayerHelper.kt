package com.zenneto.helper

import android.media.AudioManager
import android.widget.VideoView
import com.zenneto.AumApp

/**
 *
 * Display video view
 *
 */
object VideoPlayerHelper {

    fun launchVideo(videoView: VideoView, videoId: Int, isLooped: Boolean,
                    onPrepared: (()->Unit)? = null, muted: Boolean = false) {
        videoView.setVideoPath("android.resource://" + AumApp.getContext().packageName + "/" + videoId)

        /* Audio focus according params and settings */
        if (muted || SoundHelper.getSoundSettings() != 2) videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)

        /* Set prepared callback */
        videoView.setOnPreparedListener {
            /* Resize the view so the video covers it entirely */
            val videoWidth = it.videoWidth.toFloat()
            val videoHeight = it.videoHeight.toFloat()
            // Taking the larger ratio makes the video cover both dimensions and overflow the
            // other. Example: a 1080x1920 view with 1280x720 video gives ratios 0.84 and 2.67, so
            // the result is 3413x1920.
            val scale = MathHelper.getMaxFloat(videoView.width / videoWidth, videoView.height / videoHeight)
            val layoutParams = videoView.layoutParams
            layoutParams.width = (videoWidth * scale).toInt()
            layoutParams.height = (scale * videoHeight).toInt()
            videoView.layoutParams = layoutParams

            videoView.alpha = 1f
            // Volume is zeroed when muted or unless the sound setting is 2, the same rule used for
            // audio focus above.
            if (muted || SoundHelper.getSoundSettings() != 2)
                it.setVolume(0f, 0f)
            it.isLooping = isLooped

            // Resumes if already playing instead of restarting playback.
            if (videoView.isPlaying)
                videoView.resume()
            else
                videoView.start()

            onPrepared?.invoke()
        }
    }
}

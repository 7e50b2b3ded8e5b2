/*
 * Checks voice messages in the conversation that santiagoConversation opens. The first test holds
 * the record button, writes the recorder's file and duration itself, releases the button, sends,
 * then reads the stub server's stored message and its media back. The second binds the player
 * service by hand and taps a row's play button twice. Both let callbacks run through AppTest's
 * idleUntil, and call online() inside the waits so that the queued sending work gets its network
 * constraint met and runs.
 */
package com.zenneto.thread

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.ui.thread.audio.AudioPlayerService
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.helper.thread.audio.AudioPlayerHelper
import com.zenneto.helper.thread.audio.AudioRecorderHelper
import com.zenneto.helper.thread.audio.ThreadMessageFileHelper
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.messages
import com.zenneto.thread.ThreadTestSupport.online
import com.zenneto.thread.ThreadTestSupport.rows
import com.zenneto.thread.ThreadTestSupport.santiagoConversation
import com.zenneto.thread.ThreadTestSupport.threadsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** Voice messages in Lucia's conversation with Santiago: one recorded, uploaded and sent; one played. */
class AudioMessageTest : AppTest() {

    @Test
    fun aRecordedVoiceMessageIsUploadedThenSent() {
        // The permission is granted before the touch below, so the app's permission check passes
        // when the button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val thread = santiagoConversation()
        val record = thread.requireView().findViewById<View>(R.id.thread_audio_btn)
        assertTrue(record.isShown)

        // The press must set AudioRecorderHelper.recordedFile, which is read on the next line; if
        // it is still null, the !! fails the test there.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Robolectric's recorder writes nothing: the microphone's three seconds go to the file it was given
        val file = ThreadMessageFileHelper.getTempFile(AudioRecorderHelper.recordedFile!!, true)
        // The file gets 3000 bytes of ASCII letters (a to z, repeated). The check against the
        // downloaded media below expects exactly this length back.
        file.writeBytes(ByteArray(3000) { ('a' + it % 26).code.toByte() })
        // The duration is 3000 ms for this path. The assertions below expect it as 00:03 on the
        // timer and as 3 in the sent message's duration.
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        // Under Robolectric this moves the fake clock on by three seconds instead of blocking, so
        // the record timer shows while the button is still held.
        SystemClock.sleep(3000)
        assertTrue(thread.requireView().findViewById<View>(R.id.thread_record_timer).isShown)
        // Releasing at event time 3000 ends the hold: the record timer hides and the playback
        // timer takes its place.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val timer = thread.requireView().findViewById<TextView>(R.id.thread_audio_timer)
        assertTrue(timer.isShown && !thread.requireView().findViewById<View>(R.id.thread_record_timer).isShown)
        assertEquals("00:03", timer.text.toString())

        val shown = messages(thread).size
        thread.requireView().findViewById<View>(R.id.thread_send).performClick()
        // online() is called on each pass because the sending work may only be enqueued after the
        // click. Meeting the constraints before that work exists would change nothing. The list is
        // newest first, so firstOrNull is the message just sent.
        idleUntil("the voice message sent") { online(); messages(thread).firstOrNull()?.let { !it.draft && it.typeMessage == "audio" } == true }
        // the history stays: the voice message takes the place of Santiago's request, which it answers
        assertEquals(shown, messages(thread).size)
        // each voice message tells once the time left of its day: the one sent now, Lucia's of 90 minutes ago
        val left = rows(thread).flatten().filter { "Deleted in" in it }
        // matchEntire gives null for any "Deleted in" text not in the exact "N minutes" form, and
        // a null never falls in a range. Worked numbers: a day is 1440 minutes, so the message
        // sent now shows 1430..1440, and the one from 90 minutes ago shows 1440 - 90 = 1350, hence
        // 1340..1350.
        val minutes = left.map { Regex("Deleted in (\\d+) minutes").matchEntire(it)?.groupValues?.get(1)?.toInt() }
        assertTrue(left.toString(), minutes.size == 2 && minutes[0] in 1430..1440 && minutes[1] in 1340..1350)
        // The last entry of the stub's messages array is taken as the one just sent, unlike the
        // screen's list, which is newest first.
        val sent = threadsState()["messages"].asJsonArray.last().asJsonObject
        assertEquals(3, sent["duration"].asInt)
        // The body is read as text, but the bytes are one-byte letters, so its length in
        // characters equals the 3000 bytes written above.
        assertEquals(3000, call("GET", "media/audio/${sent["audio"].asString}").length)
    }

    @Test
    fun aVoiceMessagePlaysThenPauses() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric binds no service by itself: the player's binds as the system would bind it
        AudioPlayerHelper.destroyAudioPlayerService()
        val service = Robolectric.setupService(AudioPlayerService::class.java)
        // Binds to AudioPlayerService are answered with this service's own binder, so the helper
        // drives the same instance whose mediaPlayer the waits below watch.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, AudioPlayerService::class.java),
            ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
        val thread = santiagoConversation()
        // The first audio message in the list, newest first, is the one whose cache file gets the
        // player's media info.
        val audio = messages(thread).first { it.typeMessage == "audio" }
        // the platform player's shadow plays the downloaded file for its four seconds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(ThreadMessageFileHelper.getTempFile(audio.getAudioCacheFile()!!, true))),
            ShadowMediaPlayer.MediaInfo(4000, 0))
        // rows() measures and lays out the list at 1080 by 40000 pixels, so every row is bound as
        // a child before the play button is looked for.
        rows(thread)
        val list = thread.requireView().findViewById<RecyclerView>(R.id.list)
        // first throws if no bound row holds a play button, so the test fails here rather than on
        // a null view.
        val play = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.audio_play_button) != null }
            .findViewById<View>(R.id.audio_play_button)
        play.performClick()
        idleUntil("the message playing") { service.mediaPlayer?.isPlaying == true }
        assertEquals(audio.getAudioCacheFile(), AudioPlayerHelper.playingAudio)
        // The same button toggles: a second tap on a playing message pauses it.
        play.performClick()
        idleUntil("the message paused") { service.mediaPlayer?.isPlaying == false }
    }
}

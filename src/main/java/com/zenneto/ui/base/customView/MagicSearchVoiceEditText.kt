package com.zenneto.ui.base.customView

import android.annotation.SuppressLint
import android.content.Context
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.databinding.MagicSearchBarBinding
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.search.SpeechRecognizerHelper
import java.util.Locale

/**
 * The magic search bar: a query typed or spoken (push-to-talk microphone) goes to the listener,
 * and the answer can be read aloud. The microphone shows only while the field is empty and the
 * voice module is on; the clear button only while it holds text.
 */
class MagicSearchVoiceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnActionListener {
        fun toSearchMagic(query: String, fromAudio: Boolean, tts: TextToSpeech?)
        fun cleanSearchMagic()
        fun errorMessageAudio(startTimeOfSpeech: Long, speechRecognizerError: Int)
        fun searchFilterButtonAnimation(expand: Boolean)
        fun setMicrophoneButtonTouchListener(view: View, event: MotionEvent): Boolean
    }

    val bind: MagicSearchBarBinding = MagicSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    var speechRecognizer: SpeechRecognizer? = null
        private set

    private var listener: OnActionListener? = null
    private var tts: TextToSpeech? = null
    private var ttsReady = false

    init {
        setButtonsVisibility(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setListener(listener: OnActionListener) {
        this.listener = listener

        bind.searchQueryText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = v.text.toString().trim()
                if (query.isNotEmpty()) listener.toSearchMagic(query, false, tts)
                KeyboardHelper.closeKeyboard(bind.searchQueryText)
                true
            } else false
        }

        bind.searchQueryText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isEmpty = s.isNullOrEmpty()
                setButtonsVisibility(isEmpty)
                // The search settings button folds away while a query is typed.
                listener.searchFilterButtonAnimation(isEmpty)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        bind.searchQueryTextClean.setOnClickListener { cleanSearchQueryText() }

        bind.searchAudioBtn.setOnTouchListener { view, event -> listener.setMicrophoneButtonTouchListener(view, event) }
    }

    private fun setButtonsVisibility(isEmpty: Boolean) {
        bind.searchQueryTextClean.visibility = if (isEmpty) View.GONE else View.VISIBLE
        bind.searchAudioBtn.visibility = if (isEmpty && ApplicationDao.isModuleCyrilEnable()) View.VISIBLE else View.GONE
    }

    /**
     * Empties the field and goes back to the default list.
     */
    fun cleanSearchQueryText() {
        bind.searchQueryText.setText(null)
        KeyboardHelper.closeKeyboard(bind.searchQueryText)
        listener?.cleanSearchMagic()
    }

    /**
     * Leaves the field, the cursor after its text.
     */
    fun resetSelection() {
        bind.searchQueryText.clearFocus()
        bind.searchQueryText.setSelection(bind.searchQueryText.length())
    }

    /**
     * Builds the recognizer and the voice. The final text is searched, the partial texts are shown
     * as they come, and errors go to the listener.
     */
    fun startSpeechRecognizer() {
        if (speechRecognizer == null && SpeechRecognizer.isRecognitionAvailable(context)) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).also { recognizer ->
                recognizer.setRecognitionListener(
                    SpeechRecognizerHelper.getRecognitionListener(
                        recognizer,
                        { result -> listener?.toSearchMagic(result.capitalize() ?: result, true, tts) },
                        { result -> if (result.isNotEmpty()) bind.searchQueryText.setTextWithoutNotifyTextChanged(result) },
                        { startTime, error -> listener?.errorMessageAudio(startTime, error) }
                    )
                )
            }
        }
        if (tts == null) {
            tts = TextToSpeech(context) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    val result = tts?.setLanguage(Locale.getDefault())
                    // Missing or unsupported language data leaves the voice silent.
                    ttsReady = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED
                }
            }
        }
    }

    fun stopSpeechRecognizer() {
        SpeechRecognizerHelper.destroySpeechRecognizer(speechRecognizer)
        speechRecognizer = null
        tts?.stop()
        tts?.shutdown()
        tts = null
        ttsReady = false
    }

    /**
     * Reads message aloud when the voice is ready.
     */
    fun ttsPlay(message: String) {
        if (ttsReady) tts?.speak(message, TextToSpeech.QUEUE_FLUSH, null, AumApp.getString(R.string.app_name))
    }
}

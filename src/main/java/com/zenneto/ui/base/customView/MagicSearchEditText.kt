package com.zenneto.ui.base.customView

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Search field that can show a text without its text watchers reacting, e.g. the words heard by
 * the voice search or a query restored from history.
 */
class MagicSearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // The watchers added so far; the super constructor may add some before this is built.
    private var watchers: ArrayList<TextWatcher>? = null

    override fun addTextChangedListener(watcher: TextWatcher?) {
        watcher?.let { (watchers ?: ArrayList<TextWatcher>().also { list -> watchers = list }).add(it) }
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        watchers?.remove(watcher)
        super.removeTextChangedListener(watcher)
    }

    /**
     * Sets text with the cursor at its end, without calling the text watchers.
     */
    fun setTextWithoutNotifyTextChanged(text: CharSequence?) {
        val current = watchers?.toList().orEmpty()
        current.forEach { super.removeTextChangedListener(it) }
        setText(text)
        setSelection(length())
        current.forEach { super.addTextChangedListener(it) }
    }
}

package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.extension.StringExtension.getWithBoldAppName

/**
 * Text view whose layout text shows the app name in bold.
 */
class TextViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Only the text present at construction is processed; text set later is shown as given.
        val layoutText = text?.toString()
        if (!layoutText.isNullOrEmpty() && layoutText.contains(AumApp.getString(R.string.app_name))) {
            text = layoutText.getWithBoldAppName()
        }
    }
}

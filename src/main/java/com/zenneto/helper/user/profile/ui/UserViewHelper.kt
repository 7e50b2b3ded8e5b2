/*
 * Builds the rows of a profile screen as standalone views. Each add method inflates a layout with
 * no parent, fills its TextView and leaves the caller to attach the result. Text is assembled from
 * SpannableStrings made by the set methods: a gray label followed by a white value, or by a gray
 * value when it is the not-set placeholder. getSpannableWithHighlightsFromString then paints
 * chosen terms inside a value black on white. The static field helpers reuse these methods, so a
 * colour changed here changes those rows too.
 */
package com.zenneto.helper.user.profile.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp

object UserViewHelper {

    // ----------------------------------------------------------------------------------------------
    fun addTitle(context: Context, titleString: String?, isShort: Boolean): View {

        // When isShort is true the short-line variant of the title layout is used; otherwise the
        // standard one is.
        val resourceId = if (!isShort) R.layout.bloc_profile_section_title else R.layout.bloc_profile_section_title_short_line

        return LayoutInflater.from(context).inflate(resourceId, null).apply {
            findViewById<TextView>(R.id.title).text = titleString
        }
    }

    // ----------------------------------------------------------------------------------------------
    fun addTextField (context: Context, value: String, highlitedValues : List<String>?) : View {

        val view = LayoutInflater.from(context).inflate(R.layout.bloc_profile_section_value, null)

        view.findViewById<TextView>(R.id.profile_section_value).apply {

            // A value equal to the not_set string, ignoring case, is drawn in the muted gray of
            // setNotSetString; any other value is white.
            val valueSpannable = if (!value.equals(context.getString(R.string.not_set), true)) setValueString(value) else setNotSetString(value)

            text = getSpannableWithHighlightsFromString(highlitedValues, valueSpannable)
        }

        return view
    }

    // ----------------------------------------------------------------------------------------------
    fun addTextWithLabel(context: Context, labelString: String?, value: String, highlitedValues : List<String>?): View {

        val view = LayoutInflater.from(context).inflate(R.layout.bloc_profile_section_value, null)

        view.findViewById<TextView>(R.id.profile_section_value).apply {

            val label = setLabelString(labelString)
            val valueSpannable = if (!value.equals(context.getString(R.string.not_set), true)) setValueString(value) else setNotSetString(value)

            // The label is assigned first and the value appended after it, so each part keeps its
            // own spans and both colours show in one TextView.
            text = label
            append(getSpannableWithHighlightsFromString(highlitedValues, valueSpannable))
        }

        return view
    }

    // ----------------------------------------------------------------------------------------------
    fun addSubTitle(context: Context, labelString: String?): View {

        val view = LayoutInflater.from(context).inflate(R.layout.bloc_profile_section_value, null)

        view.findViewById<TextView>(R.id.profile_section_value).apply {
            text = setLabelString(labelString)
        }

        return view
    }

    // ----------------------------------------------------------------------------------------------
    fun addNonOrderedTextList(context: Context, labelString: String?, value: String): View {

        val view = LayoutInflater.from(context).inflate(R.layout.bloc_profile_section_value, null)

        view.findViewById<TextView>(R.id.profile_section_value).apply {

            // The trailing newline puts the value on the line below the label.
            val label = setLabelString("$labelString\n")
            // Here the value always gets the gray not-set colour, whatever it contains.
            val valueSpannable = setNotSetString(value)

            text = label
            append(valueSpannable)
        }

        return view
    }

    // ----------------------------------------------------------------------------------------------
    fun addSeparator(context: Context, linearLayout: LinearLayout) {
        // Unlike the other methods, this one adds the inflated view straight to the given layout
        // and returns nothing.
        linearLayout.addView(LayoutInflater.from(context).inflate(R.layout.bloc_profile_section_value, null))
    }

    // ----------------------------------------------------------------------------------------------
    fun setLabelString(labelString: String?): SpannableString {
        return SpannableString(labelString).also {
            // The span covers the whole text with EXCLUSIVE_EXCLUSIVE, so characters later
            // inserted at either end do not take on the colour.
            it.setSpan(ForegroundColorSpan(AumApp.getColor(R.color.gray_light_2)), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // ----------------------------------------------------------------------------------------------
    fun setValueString(value: String, underlined: Boolean = false): SpannableString {
        return SpannableString(value).also { spannableString ->
            spannableString.setSpan(ForegroundColorSpan(AumApp.getColor(R.color.white)), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // When underlined is true, an UnderlineSpan covers the same range;
            // MatchingSurveyHelper uses this for values that open the survey.
            if (underlined) {
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // ----------------------------------------------------------------------------------------------
    fun setNotSetString(value: String): SpannableString {
        return SpannableString(value).also {
            it.setSpan(ForegroundColorSpan(AumApp.getColor(R.color.gray_2)), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // ----------------------------------------------------------------------------------------------
    fun getSpannableWithHighlightsFromString(highlitedValues : List<String>?, spannable: Spannable): Spannable {

        // Only the first occurrence of each term is marked, and a null list leaves the text as it
        // is. The text is lowercased before the search but the term is not, so a term must already
        // be lowercase to match. For "Paris, France" and ["france"], the match starts at 7 and the
        // range 7 to 13 is painted.
        highlitedValues?.forEach { value->
            with(spannable.toString().lowercase().indexOf(value)) {
                if (this >= 0) {
                    // The spans are added to the spannable that was passed in, and that same
                    // object is returned.
                    spannable.setSpan(BackgroundColorSpan(AumApp.getColor(R.color.white)), this, this + value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(AumApp.getColor(R.color.black)), this, this + value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }

        return spannable
    }
}
// ----------------------------------------------------------------------------------------------

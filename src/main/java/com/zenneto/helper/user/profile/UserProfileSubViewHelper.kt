/*
 * Builds the separate views of a profile screen, each by inflating a data-binding layout and
 * filling it from a value, a config field or the user. Text values pass through
 * getHighlightedSpannable, which marks matches from highlightedValues in white-on-gray. Chip
 * values instead use getChipStyle's substring test to pick the highlighted chip type, and they
 * open a magic search on tap. Missing values fall back to getNotSetTextView, and list-based
 * builders return null rather than throwing when their input is absent or too short.
 */
package com.zenneto.helper.user.profile

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.user.User
import com.zenneto.databinding.ProfileLoveSeekbarBinding
import com.zenneto.databinding.ProfileViewChipBinding
import com.zenneto.databinding.ProfileViewCursorsBinding
import com.zenneto.databinding.ProfileViewHeaderFirstSectionBinding
import com.zenneto.databinding.ProfileViewLabelTextBinding
import com.zenneto.databinding.ProfileViewLabelTextItalicBinding
import com.zenneto.databinding.ProfileViewLongTextBinding
import com.zenneto.databinding.ProfileViewNotSetTextBinding
import com.zenneto.databinding.ProfileViewQuestionBinding
import com.zenneto.databinding.ProfileViewTextBinding
import com.zenneto.databinding.ProfileViewTitleChipBinding
import com.zenneto.databinding.ProfileViewTitleTextBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.SpannableExtension.setFont
import com.zenneto.extension.SpannableExtension.setSpanOnAll
import com.zenneto.extension.SpannableExtension.setTextColor
import com.zenneto.extension.StringExtension.capitalize
import com.zenneto.extension.StringExtension.cleanString
import com.zenneto.extension.StringExtension.getStringWithoutAccent
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.customView.ChipCustom
import com.zenneto.ui.base.customView.LoveSeekbar
import java.util.Locale

object UserProfileSubViewHelper {

    fun getHeaderFirstSection(user: User): View {
        val binding = ProfileViewHeaderFirstSectionBinding.inflate(LayoutInflater.from(AumApp.context))
        binding.setUser(user)
        binding.profileDistance.set(null, ChipCustom.Type.IDLED)
        return binding.root
    }

    fun getTextView(value: String?, highlightedValues: List<String>?, needExtraTopSpace: Boolean, userMe: Boolean): View {
        // A null value always shows the generic not-set text for any viewer, and userMe only
        // changes its colour.
        return if (value == null) {
            getNotSetTextView(AumApp.getString(R.string.not_set), needExtraTopSpace, userMe)
        }
        else {
            val binding = ProfileViewTextBinding.inflate(LayoutInflater.from(AumApp.context))
            binding.profileText.text = getHighlightedSpannable(value.capitalize(), highlightedValues)
            binding.extraTopSpace.visibility = if (needExtraTopSpace) View.VISIBLE else View.GONE
            binding.root
        }
    }

    fun getLongTextView(configProfileField: ConfigProfileField, value: String?, highlightedValues: List<String>?, needExtraTopSpace: Boolean, userMe: Boolean): View {
        // Only the owner sees a not-set placeholder, worded by the field's setup string key when
        // there is one. For other users a null value still yields the long-text layout with its
        // text hidden, so the extra top space is kept.
        return if (value == null && userMe) {
            val notSetText = configProfileField.setup?.notSetStringRes?.let { AumApp.getStringFromStringKey(it) } ?: AumApp.getString(R.string.not_set)
            getNotSetTextView(notSetText, needExtraTopSpace, true)
        }
        else {
            val binding = ProfileViewLongTextBinding.inflate(LayoutInflater.from(AumApp.context))
            if (value != null) binding.profileText.text = getHighlightedSpannable(value.capitalize(), highlightedValues)
            else binding.profileText.visibility = View.GONE
            binding.extraTopSpace.visibility = if (needExtraTopSpace) View.VISIBLE else View.GONE
            binding.root
        }
    }

    fun getTitleTextView(label: String?, value: String?, highlightedValues: List<String>?, needExtraTopSpace: Boolean): View {
        val binding = ProfileViewTitleTextBinding.inflate(LayoutInflater.from(AumApp.context))
        // Lowercasing with Locale.ROOT keeps the result independent of the device language.
        binding.profileTitle.text = label?.toLowerCase(Locale.ROOT)
        binding.profileText.text = getHighlightedSpannable(value, highlightedValues)
        binding.extraTopSpace.visibility = if (needExtraTopSpace) View.VISIBLE else View.GONE
        return binding.root
    }

    fun getChipView(activity: LoggedActivity, values: List<String>?, highlightedValues: List<String>?): View {
        val binding = ProfileViewChipBinding.inflate(LayoutInflater.from(activity))
        // Each value becomes one chip with lowercased text, while the highlight test and the
        // search on tap use the original casing. A null list gives an empty chip group.
        values?.forEach { header ->
            binding.profileChips.addView(
                ChipCustom(
                    activity, header.lowercase(),
                    null,
                    getChipStyle(ChipCustom.Type.IDLED, header, highlightedValues),
                    getChipListener(activity, header)
                )
            )
        }
        return binding.root
    }

    fun getTitleChipIdledView(activity: LoggedActivity, label: String?, values: List<String>?, highlightedValues: List<String>?): View {
        val binding = ProfileViewTitleChipBinding.inflate(LayoutInflater.from(activity))
        binding.profileTitle.text = label?.lowercase()
        values?.forEach { header ->
            binding.profileChips.addView(
                ChipCustom(
                    activity, header.lowercase(),
                    null,
                    getChipStyle(ChipCustom.Type.IDLED, header, highlightedValues),
                    getChipListener(activity, header)
                )
            )
        }
        return binding.root
    }

    /**
     * Expects the choice, then the answer. A null list or one with fewer than two entries throws
     * inside the try and yields null.
     */
    fun getQuestionView(value: List<String>?, highlightedValues: List<String>?): View? {
        return try {
            val binding = ProfileViewQuestionBinding.inflate(LayoutInflater.from(AumApp.context))
            binding.profileChoice.text = value!![0].capitalize()
            binding.profileAnswer.text = getHighlightedSpannable(value[1].capitalize(), highlightedValues)
            binding.root
        } catch (ignored: Exception) {
            null
        }
    }

    fun getCursorsView(configProfileField: ConfigProfileField, user: User): View? {

        // Only the field with id love_cursors produces cursors, and every other field returns
        // null.
        if (configProfileField.id == "love_cursors") {

            var isNotEmpty = false
            val binding = ProfileViewCursorsBinding.inflate(LayoutInflater.from(AumApp.context))

            // A seekbar is added for every subfield even when its value is null. The section
            // counts as non-empty if the owner is viewing or any subfield has a value, so with no
            // subfields it stays null even for the owner.
            configProfileField.subfields?.forEach { subField ->
                val value = subField.id?.let { user.profile?.getIntValue(it) }
                isNotEmpty = isNotEmpty || user.me || value != null
                val cursorBinding = ProfileLoveSeekbarBinding.inflate(LayoutInflater.from(AumApp.context))
                with(LoveSeekbar) { cursorBinding.constructView(subField, value) }
                binding.profileCursors.addView(cursorBinding.root)
            }

            return if (isNotEmpty) binding.root
            else null
        }
        else return null
    }

    fun getNotSetTextView(value: String, needExtraTopSpace: Boolean, userMe: Boolean): View {
        val binding = ProfileViewNotSetTextBinding.inflate(LayoutInflater.from(AumApp.context))
        binding.profileText.text = value
        binding.extraTopSpace.visibility = if (needExtraTopSpace) View.VISIBLE else View.GONE
        // On another user's profile the placeholder is forced to white, while the owner's keeps
        // the layout colour.
        if (!userMe) binding.profileText.setTextColor(ResourceExtension.getColor(R.color.white))
        return binding.root
    }

    fun getLabelTextView(
        label: String?,
        value: String,
        underline: Boolean = false,
        onClick: (() -> Unit)? = null,
        needExtraTopSpace: Boolean
    ): View {
        val binding = ProfileViewLabelTextBinding.inflate(LayoutInflater.from(AumApp.context))

        // Label and value share one TextView: the gray lowercased label, a space, then the value,
        // underlined over its whole length when asked.
        val labelSpannable = SpannableString(label?.lowercase())
        labelSpannable.setTextColor(R.color.gray_light_2)
        val valueSpannable = SpannableString(value)
        if (underline) valueSpannable.setSpanOnAll(UnderlineSpan())

        binding.profileText.apply {
            text = labelSpannable
            append(" ")
            append(valueSpannable)
            // The listener is set even without onClick, so the text is clickable but does nothing
            // in that case.
            setOnClickListener { onClick?.let { it1 -> it1() } }
        }
        binding.extraTopSpace.visibility = if (needExtraTopSpace) View.VISIBLE else View.GONE
        return binding.root
    }

    fun getLabelTextItalicView(value: List<String>?, highlightedValues: List<String>?): View? {
        return try {
            val binding = ProfileViewLabelTextItalicBinding.inflate(LayoutInflater.from(AumApp.context))

            // value[0] is the label and value[1] the text. A null or short list throws, and the
            // catch returns null.
            val labelSpannable = SpannableString(value!![0].lowercase())
            labelSpannable.apply {
                setFont(R.font.neuehaasunica)
                setTextColor(R.color.gray_light_2)
            }

            val valueSpannable = SpannableString(value[1].cleanString())
            valueSpannable.apply {
                setFont(R.font.neuehaasunica_italic)
                setTextColor(R.color.white)
            }
            // The highlight spans are built on the same cleaned text, so copying them from offset
            // 0 lines them up with valueSpannable and merges the highlight colours with the fonts
            // and colours set above.
            val highlightedSpannable = getHighlightedSpannable(value[1], highlightedValues)
            TextUtils.copySpansFrom(highlightedSpannable, 0, highlightedSpannable.length, null, valueSpannable, 0)

            binding.profileText.apply {
                text = labelSpannable
                append(" ")
                append(valueSpannable)
            }
            binding.root
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * Matching runs on a lowercased, accent-stripped copy while the spans go on the cleaned
     * original, and only the first occurrence of each highlight is marked. For example, with the
     * cleaned value 'Aime la musique' and the highlight 'Musique', the match is found at index 8,
     * so the span covers 8 to 15.
     */
    fun getHighlightedSpannable(value: String?, highlightedValues: List<String>?): SpannableString {
        val valueSpannable = SpannableString(value?.cleanString())
        val valueString = valueSpannable.toString().lowercase(Locale.ROOT).getStringWithoutAccent()
        highlightedValues?.forEach { highlighted ->
            val indexStart = valueString.indexOf(highlighted.lowercase(Locale.ROOT).getStringWithoutAccent())
            if (indexStart >= 0) {
                val indexEnd = indexStart + highlighted.length
                valueSpannable.apply {
                    // Both spans are inclusive at each end, so text inserted at either edge would
                    // also take the highlight.
                    setSpan(BackgroundColorSpan(ResourceExtension.getColor(R.color.white)), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(ForegroundColorSpan(ResourceExtension.getColor(R.color.gray_background)), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
        return valueSpannable
    }

    fun getChipStyle(wantedStyle: ChipCustom.Type, value: String, highlightedValues: List<String>?): ChipCustom.Type {
        // Unlike getHighlightedSpannable, this test is case- and accent-sensitive, so the value
        // 'Jazz' with the highlight 'jazz' keeps wantedStyle. The first match returns HIGHLIGHTED
        // at once.
        highlightedValues?.forEach { highlighted -> if (value.contains(highlighted)) return ChipCustom.Type.HIGHLIGHTED }
        return wantedStyle
    }

    fun getChipListener(activity: LoggedActivity, value: String): ChipCustom.OnChipListener =
        object :
            ChipCustom.OnChipListener {
            override fun onInit(chipCustom: ChipCustom) {

            }

            override fun onClick(chipCustom: ChipCustom) {
                // Searches on the value as passed in, before the lowercasing applied to the chip
                // text.
                activity.toMagicSearch(value)
            }
        }

    fun setEdittextStyle(edittext: EditText, oldValue: String?) {

        // The text is regular white only when the field is non-empty and still equals oldValue.
        // Empty text or text that differs from oldValue, including when oldValue is null, shows in
        // translucent white italic.
        if (edittext.text.toString().isNotEmpty() && oldValue == edittext.text.toString()) {
            edittext.apply {
                setTextColor(ResourceExtension.getColor(R.color.white))
                typeface = ResourceExtension.getFont(R.font.neuehaasunica)
            }
        }
        else {
            edittext.apply {
                setTextColor(ResourceExtension.getColor(R.color.white_translucent60))
                typeface = ResourceExtension.getFont(R.font.neuehaasunica_italic)
            }
        }
    }
}

/*
 * Small String helpers for trimming, capitalizing, underlining, splitting, stripping accents,
 * bolding the app name, parsing numbers, SHA-256 hashing and counting code points. Most receivers
 * are nullable, and a null input passes through as null. getWithBoldAppName reads the app name
 * from resources and bolds it with SpannableExtension.setBoldString. The plain functions at the
 * end wrap the extensions under separate JVM names.
 */
package com.zenneto.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.extension.SpannableExtension.setBoldString
import java.security.MessageDigest
import java.text.Normalizer
import kotlin.math.roundToInt

object StringExtension {

    fun String?.cleanString() : String? {
        return this?.trim()
    }

    fun String?.capitalize() : String? {
        return this?.replaceFirstChar { it.titlecase() }
    }

    fun String.underlineString(start: Int = 0, end: Int = 0) : SpannableString {
        if (start >= 0) {
            val text = SpannableString(this)
            // An end of 0 means "to the end of the text", so "hello".underlineString(1) underlines
            // 1..5. Any explicit end must not exceed the length, or setSpan rejects the range.
            text.setSpan(UnderlineSpan(), start, if (end == 0) text.length else end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return text
        }
        // A negative start skips the span and returns an unstyled copy.
        return SpannableString(this)
    }

    fun String.getLastPieceOfSplitString(splitString: String): String? {
        // For example, "a/b/" split on "/" gives ["a", "b", ""], and the last non-blank piece is
        // "b". The result is null when every piece is blank.
        return this.split(splitString).lastOrNull { it.isNotBlank() }
    }

    // Decomposes accented characters and drops every non-ASCII character left
    fun String.getStringWithoutAccent() : String{
        // Characters that have no ASCII base form, such as non-Latin letters, vanish entirely
        // instead of being simplified.
        return this.
        let { Normalizer.normalize(it, Normalizer.Form.NFD) }.
        let { "[^\\p{ASCII}]".toRegex().replace(it, "") }
    }


    fun String.getWithBoldAppName() : Spannable {
        val appName = AumApp.getString(R.string.app_name)
        // Both branches return a fresh SpannableString; the span is added only when the app name
        // actually occurs.
        if (this.contains(appName)) {
            return SpannableString(this).apply {
                this.setBoldString(appName)
            }
        }
        return SpannableString(this)
    }

    fun String?.toIntNullable() : Int? {
        // A null input becomes "0" and returns 0, not null. Parsing goes through Float, so "2.5"
        // rounds to 3 and "abc" gives null. Text that parses to NaN makes roundToInt throw.
        return (this ?: "0").toFloatOrNull()?.roundToInt()
    }

    // "true" and "false" are mapped to 1 and 0, anything else to null
    fun String.toIntNullableFromBoolString() : Int? {
        // The match is exact and case-sensitive, so "True" or " true" gives null.
        return when (this) {
            "true" -> 1
            "false" -> 0
            else -> null
        }
    }

    fun String.sha256(): String {
        val HEX_CHARS = "0123456789abcdef"

        // toByteArray encodes the string as UTF-8 before hashing, so the result is 64 lowercase
        // hex characters.
        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(this.toByteArray())

        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            // toInt sign-extends negative bytes. For example, 0xAB becomes -85; shifting and
            // masking with 0x0f still gives 10 for 'a', and the low nibble 11 gives 'b'.
            val i = it.toInt()
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }

    fun String.countChar(): Int {
        // This counts code points, not UTF-16 units, so an emoji stored as a surrogate pair counts
        // as 1 even though length is 2.
        return codePointCount(0, this.length)
    }

    /***  Deprecated  ***/

    @Deprecated(message = "This could be replaced by cleanString")
    fun String?.cleanStringOld() : String? {
        // Trimming happens before the break tags are replaced, so a newline produced by a trailing
        // tag remains.
        return this?.trim().cleanNewLines()
    }

    @Deprecated(message = "This could be replaced by cleanString")
    fun String?.cleanNewLines() : String? {
        // "<br />" is replaced before "<br>". Other spellings, such as "<br/>", are left
        // untouched.
        return this?.replace("<br />", "\n")?.replace("<br>", "\n")
    }

    // Same functions taking the text as argument (the JVM names differ from the extensions')

    @JvmName("capitalizeOf")
    fun capitalize(text: String?): String? = text.capitalize()

    @JvmName("cleanStringOldOf")
    fun cleanStringOld(text: String?): String? = text.cleanStringOld()

    @JvmName("stringWithoutAccentOf")
    fun getStringWithoutAccent(text: String): String = text.getStringWithoutAccent()

    @JvmName("withBoldAppNameOf")
    fun getWithBoldAppName(text: String): Spannable = text.getWithBoldAppName()

    @JvmName("underlineStringOf")
    fun underlineString(text: String, start: Int = 0, end: Int = 0): SpannableString = text.underlineString(start, end)
}

package com.zenneto.helper

import com.adopteunmec.androidmx.R

/**
 *
 * Verify Helper
 *
 */
object VerifyHelper {

    /**
     *
     *  Check email format (at least 3 char before @, and 2.2 after)
     *
     */
    fun checkEmail(email: String): Int? {
        // The whole string must match. The domain allows letters, dots and hyphens, with no
        // digits, and needs a final dot plus a TLD of at least 2 letters.
        return if (!matchPattern(email, "[\\p{L}\\p{N}._+-]{3,}@[\\p{L}.-]{2,}\\.[\\p{L}]{2,}"))
            R.string.email_pattern_not_valid
        else
            null
    }

    /**
     *
     *  Check password format (at least 8 char, 1 number, 1 uppercase)
     *
     */
    fun checkPassword(password: String): Int? {
        return when {
            // Checks run in this order, so only the first failing rule is reported.
            password.length < 8 -> R.string.error_length_password
            !matchPattern(password, ".*[0-9]+.*") -> R.string.password_pattern_num
            !matchPattern(password, ".*[\\p{Lu}]+.*") -> R.string.password_pattern_cap
            else -> null
        }
    }

    /**
     *
     *  Get discount code chars
     *
     */
    fun getVoucherCode(url: String?): String? {
        // The lookbehind keeps "/discount/" out of the value. Only the first occurrence is used,
        // and the result may be an empty string.
        val result: MatchResult? = url?.let { Regex("(?<=/discount/)\\w*").find(it) }
        return result?.value
    }

    /**
     *
     *  Match a pattern
     *
     */
    fun matchPattern(string: String, pattern: String): Boolean {
        // matches requires the entire input to match, not a substring.
        return Regex(pattern).matches(string)
    }
}

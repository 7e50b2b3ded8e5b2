/*
 * Exercises VerifyHelper with literal inputs: checkPassword and checkEmail return the string
 * resource of the rule that failed, or null when the input passes, and getVoucherCode returns the
 * code after "discount" in a deep link, or null.
 */
package com.zenneto.helper

import com.adopteunmec.androidmx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The e-mail and password rules that sign-up and the account screen check before they call the API. */
class VerifyHelperTest {

    @Test
    fun passwordRulesReportTheFirstFailingRule() {
        // Each password breaks one rule that the earlier cases pass: "Ab1" is too short,
        // "Abcdefgh" has eight characters but no digit, and "abcdefg1" has a digit but no capital.
        assertEquals(R.string.error_length_password, VerifyHelper.checkPassword("Ab1"))
        assertEquals(R.string.password_pattern_num, VerifyHelper.checkPassword("Abcdefgh"))
        assertEquals(R.string.password_pattern_cap, VerifyHelper.checkPassword("abcdefg1"))
        assertNull(VerifyHelper.checkPassword("Abcdefg1"))
    }

    @Test
    fun emailNeedsThreeCharactersBeforeTheAtAndALetterDomain() {
        assertNull(VerifyHelper.checkEmail("lucia@stub.test"))
        // Each case changes one part of the valid address: two characters before the @, a domain
        // with no dotted ending, or nothing at all.
        assertEquals(R.string.email_pattern_not_valid, VerifyHelper.checkEmail("lu@stub.test"))
        assertEquals(R.string.email_pattern_not_valid, VerifyHelper.checkEmail("lucia@stub"))
        assertEquals(R.string.email_pattern_not_valid, VerifyHelper.checkEmail(""))
    }

    @Test
    fun voucherCodeIsReadAfterDiscount() {
        assertEquals("ABC12", VerifyHelper.getVoucherCode("zenneto://open/discount/ABC12"))
        assertNull(VerifyHelper.getVoucherCode("zenneto://open/payment"))
    }
}

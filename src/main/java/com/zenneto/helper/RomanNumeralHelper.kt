/*
 * Builds a Roman numeral by folding over the table's nonzero values from largest to smallest, each
 * step appending its numeral as often as it fits into the remainder.
 */
package com.zenneto.helper

object RomanNumeralHelper {

    // Appends the numeral of [divisor] as many times as it fits into what is left of [input].
    fun convert(input: Int, previous: Pair<Int, String>, divisor: Int): Pair<Int, String> {
        require(divisor != 0)
        var result = previous.second
        val count = (input - previous.first) / divisor
        if (divisor == 1) result += numberNumeral[count].toString()
        else for (x in 1..count) result += numberNumeral[divisor].toString()
        return previous.first + count * divisor to result
    }

    val numberNumeral: Map<Int, String> = mapOf(
        0 to "", 1 to "I", 2 to "II", 3 to "III", 4 to "IV", 5 to "V", 6 to "VI", 7 to "VII", 8 to "VIII", 9 to "IX", 10 to "X",
        40 to "XL", 50 to "L", 90 to "XC", 100 to "C", 400 to "CD", 500 to "D", 900 to "CM", 1000 to "M"
    )

    fun value(input: Int): String {
        // Example 1994: M leaves 994, CM leaves 94, XC leaves 4, IV leaves 0, giving MCMXCIV;
        // input 0 yields an empty string.
        return numberNumeral.keys.filter { it != 0 }.sortedDescending().fold(0 to "") { acc, number ->
            convert(input, acc, number)
        }.second
    }
}

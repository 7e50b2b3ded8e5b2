/*
 * Both timing hooks have empty bodies; calling them does nothing.
 */
package com.zenneto.helper.parser

object ParserHelper {

    fun endListMeasure(startTime: Long, count: Int) {}

    fun endMeasure(startTime: Long, type: String?) {}
}

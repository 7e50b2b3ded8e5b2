/*
 * Compares lists by size and distinct elements, so duplicate counts are ignored: [a, a, b] equals
 * [a, b, b].
 */
package com.zenneto.extension

object ListExtension {

    fun <T> List<T>.equalsIgnoreOrder(otherList: List<T>): Boolean {
        return this.size == otherList.size && this.toSet() == otherList.toSet()
    }
}

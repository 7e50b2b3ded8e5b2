package com.zenneto.helper.kotlin

object Let {
    //<editor-fold desc="Let">
    /**
     * Runs [result] with both params only when neither of them is null, otherwise returns null
     */
    fun <T1, T2, R> bothLet(param1: T1?, param2: T2?, result: (T1, T2) -> R): R? {
        return if (param1 != null && param2 != null) {
            result(param1, param2)
        } else {
            null
        }
    }

    /**
     * These let a list destructure into up to eight values. Each one throws when the list is too
     * short for its position.
     */
    operator fun <T> List<T>.component6(): T = get(5)
    operator fun <T> List<T>.component7(): T = get(6)
    operator fun <T> List<T>.component8(): T = get(7)
    //</editor-fold>
}

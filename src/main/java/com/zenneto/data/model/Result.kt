/*
 * Wraps the state of a load as a status, optional data and optional error message. The companion
 * factories build each state, and equals and hashCode compare by contents, so two results holding
 * the same values are equal.
 */
package com.zenneto.data.model

class Result<out T : Any?>(val status: Status, val data: T?, val errorMessage: String?) {

    enum class Status {
        SUCCESS,
        LOADING,
        LOADING_MORE,
        NEED_SUB,
        ERROR,
        EMPTY
    }

    companion object {
        fun <T : Any?> success(data: T): Result<T> = Result(Status.SUCCESS, data, null)
        fun <T : Any?> needSub(errorMessage: String?): Result<T> = Result(Status.NEED_SUB, null, errorMessage)
        fun <T : Any?> error(errorMessage: String?): Result<T> = Result(Status.ERROR, null, errorMessage)
        /**
         * The isLoadMore flag picks LOADING_MORE over LOADING, letting observers tell a page
         * append from a first load.
         */
        fun <T : Any?> loading(isLoadMore: Boolean = false): Result<T> = Result(if (!isLoadMore) Status.LOADING else Status.LOADING_MORE, null, null)
        fun <T : Any?> empty(): Result<T> = Result(Status.EMPTY, null, null)
    }

    override fun toString(): String {
        return "Result : status=$status, data=$data, errorMessage=$errorMessage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Result<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal results hash alike; a null data or message
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }
}

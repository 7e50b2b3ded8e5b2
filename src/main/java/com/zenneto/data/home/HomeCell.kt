package com.zenneto.data.home

import com.zenneto.data.user.User

/**
 * One cell of the home grid. [type] is also the adapter view type: [TYPE_USER] cells take one
 * column, any other type spans the whole row.
 */
class HomeCell(val type: Int, val user: User? = null) {

    companion object {
        const val TYPE_USER = 0
    }

    override fun toString() = "type:$type user:${user?.id}"
}

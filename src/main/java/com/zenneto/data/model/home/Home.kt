/*
 * Keeps the home screen as an ordered list of cells keyed by a type string, placing new types
 * according to HomeHelper.order. update replaces the first cell of a type or inserts it in order.
 * updateUsers replaces the whole run of cells of one type, so several cells can share a type.
 */
package com.zenneto.data.model.home

import com.zenneto.data.model.Reminder
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.HomeHelper

class Home {
    val cells = ArrayList<HomeCell>()

    class HomeCell(val type: String,
                   val homeAutopromo: Autopromo? = null,
                   val homeVisitsRecent: List<User>? = null,
                   val title: String? = null,
                   val labArticles: List<LabArticle>? = null,
                   val user: User? = null,
                   val reminder: Reminder? = null) {
        override fun toString() = "type:${type}"
    }

    fun update(homeCell: HomeCell) {
        val position = findPositionOfType(homeCell.type)
        // Insert at the position given by the home order
        if(position == -1) {
            val addPosition = findAddPositionOrder(homeCell.type)
            if(addPosition != -1) cells.add(addPosition, homeCell) else cells.add(homeCell)
        } else if(cells.size > position && cells[position].type == homeCell.type)
            cells[position] = homeCell
    }

    fun updateUsers(type: String, cells: List<HomeCell>) {
        removeUsers(type)
        if(findPositionOfType(type) == -1) {
            val addPosition = findAddPositionOrder(type)
            if(addPosition != -1) this.cells.addAll(addPosition, cells) else this.cells.addAll(cells)
        }
    }

    fun remove(type: String) {
        val position = findPositionOfType(type)
        if(position != -1) cells.removeAt(position)
    }

    fun findPositionOfType(type: String?): Int {
        if(cells.isEmpty()) return -1
        cells.forEachIndexed { index, cell -> if(cell.type == type) return index }
        return -1
    }

    fun findLastPositionOfType(type: String?): Int {
        var i = -1
        cells.forEachIndexed { index, cell -> if(cell.type == type) i = index }
        return i
    }

    fun removeUsers(type: String?) {
        val first = findPositionOfType(type)
        val last = findLastPositionOfType((type))
        // Clears everything from the first to the last cell of the type, including any other-type
        // cells in between; e.g. types [a, u, b, u] with u leaves [a].
        if(first != -1 && last != -1) cells.subList(first, last + 1).clear()
    }

    fun findAddPositionOrder(type: String?): Int {
        // Scans the order from this type onward and returns the index of the first cell of that or
        // a later type, or -1; e.g. order [x, y, z] and cells [x, z], adding y gives 1.
        var searchIndex = HomeHelper.order.indexOf(type)
        var position = -1
        while(searchIndex < HomeHelper.order.size && position == -1) {
            position = findPositionOfType(HomeHelper.order[searchIndex])
            searchIndex++
        }
        return position
    }

}

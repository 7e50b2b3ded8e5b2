/*
 * Models one selectable survey answer stored through Realm; its selection flag sets both the
 * background drawable shown for it and its equality and hash.
 */
package com.zenneto.data.survey

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.extension.ResourceExtension
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

open class Choice : RealmObject {

    var id: Long? = null
    var text: String? = null

    var selectedChoice = false

    /**
     * Recomputed on every read, with no caching: the dark solid shape when selected, otherwise the
     * ripple shape.
     */
    val backgroundDrawable: Drawable?
        get() = if (selectedChoice)
            ResourceExtension.getDrawable(R.drawable.round_rect_solid_shape_dark)
        else
            ResourceExtension.getDrawable(R.drawable.ripple_round_rect_shape)

    @Ignore
    val attributes: Attributes? = null

    override fun toString(): String {
        return "id: $id - selectedAnswer: $selectedChoice"
    }

    override fun equals(other: Any?): Boolean {

        // Needs the exact same runtime class, then matching id, text and selection flag.
        return if (this.javaClass != other?.javaClass) {
            false

        } else {
            val otherChoice = other as Choice

            id == otherChoice.id &&
                    text == otherChoice.text &&
                    selectedChoice == otherChoice.selectedChoice
        }
    }

    /**
     * Hashes the same three fields as equals, so toggling selectedChoice changes the hash and can
     * strand a choice already stored in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + selectedChoice.hashCode()
        return result
    }

    @Keep
    inner class Attributes {
        var text: String? = null
    }
}

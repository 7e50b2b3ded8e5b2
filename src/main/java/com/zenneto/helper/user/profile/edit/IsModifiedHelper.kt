package com.zenneto.helper.user.profile.edit

import java.util.ArrayList
import java.util.HashMap

/**
 *	IsModifiedHelper contient les méthodes permettant de savoir si la valeur d'un champ à été modifiée ou non.
 */
object IsModifiedHelper {

    /**
     *  Retourne true si la valeur récupérée est différente de l'ancienne sinon retourne false.
     *
     *  @param oldValue = value de récupérée
     *  @param newValue = new value
     *
     *  @return Boolean
     */
    fun isTextModified(oldValue: String?, newValue: String?): Boolean {
        // A null old value counts as an empty string, so a null old value and a new "" are
        // reported as unmodified.
        return (oldValue?:"") != newValue
    }

    /**
     *  Retourne true si la valeur récupérée contenu dans un ArrayList est différente de l'ancienne sinon retourne false.
     *
     *  @param getRecuperedValue = oldValue
     *  @param selectedValuesList = newValue
     *
     *  @return Boolean
     */
    fun isListValueModified(getRecuperedValue: StringBuilder?, selectedValuesList: ArrayList<String>): Boolean {
        val stringBuilder: StringBuilder?
        if (selectedValuesList.isEmpty()) {
            if (getRecuperedValue != null) {
                getRecuperedValue.append("")
            }
            stringBuilder = null
        } else {
                stringBuilder = StringBuilder()
            for (value in selectedValuesList) {
                stringBuilder.append(value).append("|")
            }
        }

        // Both sides are compared as text, with each value followed by "|", e.g. ["a","b"] gives
        // "a|b|". A null on either side counts as empty text, so an empty selection equals a null
        // or empty old value and counts as unmodified.
        return (getRecuperedValue?.toString() ?: "") != (stringBuilder?.toString() ?: "")
    }

    /**
     *  Retourne true si la valeur récupérée contenu dans une HashMap est différente de l'ancienne sinon retourne false.
     *
     *  @param list = oldValue
     *  @param selectedValuesList = newValues
     *
     *  @return Boolean
     */
    fun isListValueModified(list: MutableList<String>?, selectedValuesList: HashMap<String, String>): Boolean {
        // The list and the map are reduced to the same "v|v|" form, so they count as equal only
        // when they hold the same values in the same order.
        val stringForComp = listToString(list)
        val stringForComp2 = hashMapToString(selectedValuesList)
        return stringForComp != stringForComp2
    }

    fun isDateModified(oldValue: String?, newValue: HashMap<String, String>): Boolean {
        val stringForComp = oldValue
        // A missing "birthdate" key becomes the text "null", which differs from any real old date.
        val stringForComp2 = newValue["birthdate"].toString()
        return stringForComp != stringForComp2
    }
    /**
     * List to String
     **/
    fun listToString(list: MutableList<String>?): String {
        // A null list gives "", the same as an empty list.
        val builder = StringBuilder()
        if (list != null) {
            for (value in list) {
                builder.append(value).append("|")
            }
        } else {
            builder.append("")
        }
        return builder.toString()
    }
    /**
     * HashMap to String
     **/
    fun hashMapToString(map : HashMap<String,String>): String {
        var value: String
        val builder = StringBuilder()
        var mutableList = ArrayList<String>()
        val hashMapSize = map.size

        // A map with zero or one entry always gives "".
        if(hashMapSize > 1){
            for (mInfosToAppend in map) {
                val key = mInfosToAppend.key
                value = mInfosToAppend.value

                // Keys containing "[]" are left out, so only the plain keys' values are compared.
                if (!key.contains("[]")) {
                    mutableList.add(value)
                }
            }
            if (mutableList.isNotEmpty()) {
                // Values are joined in the reverse of the map's iteration order.
                mutableList.reverse()
                for (valeur in mutableList) {
                    builder.append(valeur).append("|")
                }
            }
        }else{
            builder.append("")
        }

        return builder.toString()
    }
    /**
     *  Retourne true si la position d'un widget à été modifiée ou non.
     *
     *  @param oldPosition = oldValue chiffre
     *  @param newPosition = newValue chiffre
     *
     *  @return Boolean
     */
    fun isPositionModified(oldPosition: Int, newPosition: Int): Boolean {
        return oldPosition != newPosition
    }
}

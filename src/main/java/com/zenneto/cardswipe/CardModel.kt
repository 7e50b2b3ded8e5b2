package com.zenneto.cardswipe

class CardModel(
    val id: Long,
    val type: Type,
    var data: Any,
    var leftButtonAction: Any? = null,
    var rightButtonAction: Any? = null,
){
    // Set by whoever shows the card: the object handling its events and its view model
    var cardController: Any? = null
    var dataViewModel: Any? = null

    /**
     * Logs id, type and data only; the two button actions are left out.
     */
    override fun toString(): String {
        return "id: $id, type: $type --- data: $data"
    }

    enum class Type{
        USER;
    }
}

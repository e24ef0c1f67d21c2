package com.bralevo.middle.model

import com.google.gson.annotations.SerializedName

/**
 * A games category of the configs (Game_Content "categories"): its id, title and the ids of its
 * games in order.
 */
class Category {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("games")
    var games: MutableList<String> = ArrayList()

    override fun equals(other: Any?): Boolean = other is Category && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Category(id=$id, games=${games.size})"
}

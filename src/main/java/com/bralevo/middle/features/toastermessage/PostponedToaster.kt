/*
 * Pairs an index and an action with a flag for removal on action.
 */
package com.bralevo.middle.features.toastermessage

data class PostponedToaster(
    val index: Int,
    val action: ToasterAction,
    val removeOnAction: Boolean
)

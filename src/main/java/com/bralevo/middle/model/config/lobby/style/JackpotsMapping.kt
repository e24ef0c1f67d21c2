/*
 * Wraps a mutable array of string arrays named jackpotsMapping.
 */
package com.bralevo.middle.model.config.lobby.style

class JackpotsMapping(
    var jackpotsMapping: Array<Array<String>>
)

/*
 * Sealed base for event parameters, such as string ParamValue and nested ParamMap.
 */
package com.bralevo.middle.model.sdk

sealed class EventParam

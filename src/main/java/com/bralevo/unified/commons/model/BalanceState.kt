/*
 * Wraps a single immutable Long balance value.
 */
package com.bralevo.unified.commons.model

class BalanceState(val balance: Long)

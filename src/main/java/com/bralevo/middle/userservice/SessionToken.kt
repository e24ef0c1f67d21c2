/*
 * Holder of a token with its user name and currency id; plain class, no value equality.
 */
package com.bralevo.middle.userservice

class SessionToken(val token: String, val userName: String, val currencyId: String)

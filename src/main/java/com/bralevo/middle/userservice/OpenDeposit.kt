/*
 * Singleton AfterLoginAction that carries no parameters at all.
 */
package com.bralevo.middle.userservice

object OpenDeposit : AfterLoginAction()

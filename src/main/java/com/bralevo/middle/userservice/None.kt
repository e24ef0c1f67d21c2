/*
 * Data-less singleton AfterLoginAction, a value distinct from a null lastAfterLoginAction.
 */
package com.bralevo.middle.userservice

object None : AfterLoginAction()

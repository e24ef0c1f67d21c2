/*
 * Suspending MiddleLayer extension that returns whatever errorManager.handleErrors() returns.
 */
package com.bralevo.middle

suspend fun MiddleLayer.handleErrors() = errorManager.handleErrors()

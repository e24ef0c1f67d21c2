/*
 * Holds a private, file-level lambda that does nothing and returns Unit.
 */
package com.bralevo.unified.utils.extentions

private val setButtonIconLambda = {}

package com.bralevo.middle.urltemplate

/**
 * Marks a [UrlTagHandler] method as the source of the value of the url placeholder [value]: a
 * query parameter's value, or a path segment when [isPathVariable].
 */
@Repeatable
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class UrlTagAnnotation(val value: String, val isPathVariable: Boolean = false)

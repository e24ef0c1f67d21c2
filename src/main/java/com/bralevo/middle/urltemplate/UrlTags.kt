package com.bralevo.middle.urltemplate

/**
 * Several placeholders handled by one [UrlTagHandler] method.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UrlTags(vararg val value: UrlTagAnnotation)

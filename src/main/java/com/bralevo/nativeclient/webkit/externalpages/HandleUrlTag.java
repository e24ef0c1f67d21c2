package com.bralevo.nativeclient.webkit.externalpages;

import com.bralevo.nativeclient.model.UrlTag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Added to necessary methods of {@link com.bralevo.nativeclient.webkit.externalpages.ITagsHandler ITagsHandler}.<br>
 * Also signals {@link com.bralevo.nativeclient.webkit.externalpages.impl.ExternalPageTagsController
 * ExternalPageTagsController} that this method is intended to handle specified URL tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HandleUrlTag
{
	UrlTag[] value();
}

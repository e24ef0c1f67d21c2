/*
 * Maps each URL tag to the ITagsHandler method that answers it, and calls that method to get the
 * tag's value. The single instance scans the annotated methods once, in its constructor.
 * ExternalPageUrl uses getUrlTagFromString to recognise a tag and getTagValue to resolve it
 * against the shared ExternalPageTagsHandler.
 */
package com.bralevo.nativeclient.webkit.externalpages.impl;

import com.bralevo.nativeclient.model.UrlTag;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.webkit.externalpages.HandleUrlTag;
import com.bralevo.nativeclient.webkit.externalpages.ITagsHandler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ExternalPageTagsController
{
	private static final String					TAG						= ExternalPageTagsController.class.getSimpleName();
	/**
	 * Is used as default value for tag without handler.
	 */
	private final static String					PARAM_DEFAULT_VALUE		= "";

	private 		  ITagsHandler				mTagsHandler			= new ExternalPageTagsHandler();

	private 		  Map<UrlTag, Method>		mHandlers				= new HashMap<UrlTag, Method>();
	

	private ExternalPageTagsController()
	{
		initTagsHandler();
	}
	
	public static ExternalPageTagsController getInstance()
	{
	    return Holder.INSTANCE;
	}
	
	/**
	 * The JVM initialises Holder only on the first getInstance call, and class initialisation runs
	 * once even when several threads call at the same time.
	 */
	private static class Holder
	{
        static final ExternalPageTagsController INSTANCE = new ExternalPageTagsController();
    }

	private void initTagsHandler()
	{
		Class<ITagsHandler> handlerClass 	= ITagsHandler.class;

		Method[] methods 				= handlerClass.getDeclaredMethods();
			
		for(Method method : methods)
		{
			HandleUrlTag annotation = method.getAnnotation(HandleUrlTag.class);
				
			if (annotation != null)
			{
				addHandlerMethod(annotation, method);
			}
			else
			{
				NCLog.e(TAG, "registering failed: " + method.getName());
			}
		}

	}
		
	private void addHandlerMethod(HandleUrlTag annotation, Method method)
	{
		UrlTag[] tags = annotation.value();
			
		for(final UrlTag type : tags)
		{
			mHandlers.put(type, method);
		}
	}
		
	/**
	 * Returns the first mapped tag, in HashMap iteration order, whose containsTag accepts the
	 * string. Tags without a handler method are never found, and null means no known tag was
	 * recognised.
	 */
	public UrlTag getUrlTagFromString(final String url)
	{
		for(Map.Entry<UrlTag, ?> e : mHandlers.entrySet())
		{
			if (e.getKey().containsTag(url))
			{
				return e.getKey();
			}
		}
			
		return null;
	}
		
	/**
	 * An unmapped tag (m is null) or an exception thrown by the handler is logged and yields the
	 * empty default. A handler that returns null yields null.
	 */
	public String getTagValue(final UrlTag urlTag)
	{
		String param = PARAM_DEFAULT_VALUE;

		try
		{				
			Method m = mHandlers.get(urlTag);
				
			param = (String) m.invoke(mTagsHandler, urlTag);				
		}
		catch (Exception e)
		{
			NCLog.e(TAG, "getParam() for " + urlTag + " failed: " + e);
		}

		return param;
	}
		
}

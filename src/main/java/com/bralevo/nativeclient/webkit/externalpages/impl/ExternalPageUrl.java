/*
 * Holds a URL pattern and builds a concrete URL from it by replacing tags in path segments and
 * query values with values from ExternalPageTagsController. setPattern checks and stores the
 * pattern, and compileAndGetUrl resolves the tags into compiledUrl. getCompiledUrl and toString
 * return the last stored result.
 */
package com.bralevo.nativeclient.webkit.externalpages.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bralevo.nativeclient.model.UrlTag;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.List;
import java.util.Set;

public class ExternalPageUrl implements Cloneable
{			
	private static final String 		   TAG 			   = ExternalPageUrl.class.getSimpleName();
	private static final String			   POST_SEPARATOR  = "|";
	
	private ExternalPageTagsController     tagsController;

	private Uri							   urlPattern;

	private String                         compiledUrl;

	/**
	 * setPattern runs before tagsController is assigned, which works because setPattern does not
	 * use the controller.
	 */
	public ExternalPageUrl(String url)
	{
		setPattern(url);

		tagsController = ExternalPageTagsController.getInstance();
	}
	
	private void applyParameters()
	{
		String paramValue;

		UrlTag			   urlTag;
		
		Uri.Builder builder;
		
		if (urlPattern != null)
		{
			builder = urlPattern.buildUpon();
			
			// Query and path are cleared so that both can be rebuilt piece by piece below. Scheme,
			// authority and fragment are kept from the pattern.
			builder.clearQuery();
			builder.path("");
			 
			
			List<String> pathList = urlPattern.getPathSegments();
			
			for(String path : pathList)
			{
				paramValue = path;
				urlTag = tagsController.getUrlTagFromString(paramValue);
				
				if(urlTag!= null)
				{
					paramValue = tagsController.getTagValue(urlTag);
				}
				
				// A segment whose tag resolves to empty or null is skipped, so "/a/<tag>/b"
				// becomes "/a/b".
				if(TextUtils.isEmpty(paramValue) == false)
					builder.appendPath(paramValue);
			}
			
			Set<String> paramList = urlPattern.getQueryParameterNames();
			
			// Each name appears once and getQueryParameter returns its first value, so a repeated
			// parameter keeps only its first occurrence.
			for(String paramName : paramList)
			{
				paramValue = urlPattern.getQueryParameter(paramName);
				urlTag = tagsController.getUrlTagFromString(paramValue);
				
				if(urlTag != null)
				{
					paramValue = tagsController.getTagValue(urlTag);
				}
				
				if(TextUtils.isEmpty(paramValue) == false)
					builder.appendQueryParameter(paramName, paramValue);
			}
			
			compiledUrl = builder.build().toString();
			
		}
		else
		{
			NCLog.e(TAG, "External url pattern was not set [" + urlPattern + "]");
		}			
	}
	

	public ExternalPageUrl setPattern(String pattern)
	{
		int cutPos;

		if (URLUtil.isValidUrl(pattern ) == true)
		{
			if(pattern.contains(POST_SEPARATOR))
			{
				cutPos = pattern.indexOf(POST_SEPARATOR);
				pattern = pattern.substring(0, cutPos);
			}

			compiledUrl = pattern;
			urlPattern  = Uri.parse(compiledUrl);
		}
		else
		{
			// compiledUrl is left as it was, so getCompiledUrl still returns the previous
			// pattern's URL, or null if no valid pattern was ever set.
			urlPattern  = null;
			NCLog.d(TAG, "URL Pattern is not valid URL: " + pattern);
		}
		
		return this;
	}

	/**
	 * Parse url instance and replace tags with appropriate params.
	 * @return Parsed url.
	 */
	public String compileAndGetUrl()
	{
		applyParameters();

		return getCompiledUrl();
	}

	public String getCompiledUrl()
	{
		return compiledUrl;
	}

	@Override
	public String toString()
	{

		return compiledUrl;
	}
	
}

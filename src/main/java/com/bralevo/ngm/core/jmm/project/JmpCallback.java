package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.JsonBidirectionLoader;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Holds one jmp and one callback at a time; load() and get() overwrite them, so one instance
 * serves one load at a time.
 */
class JmpCallback implements Callback<Map<String, JsonObject>>
{
	/**
	 * Logger
	 */
	private static final Log logger = Logger.getLogger(JmpCallback.class);

	private Jmp jmp;
	private Callback<Jmp> callback;
	
	private final JsonBidirectionLoader loaderProvider;
	
	/**
	 * CONSTRUCTOR
	 * @param provider
	 */
	public JmpCallback(JsonBidirectionLoader provider) {
		this.loaderProvider = provider;
	}

	
	/**
	 * Loads JSON project file provided by URL.
	 * Loading is initialized with JMP callback.
	 * 
	 * @param callback
	 * @param url
	 * @throws IOException 
	 * @throws ParserConfigurationException
	 */
	public void load(final Callback<Jmp> callback, String url) throws IOException, ParserConfigurationException 
	{
		// Stored before starting the loader, because the loader reports back through onSuccess()
		// or onFailure(), which read this field.
		this.callback = callback;
		loaderProvider.load(this, url);
	}
	
	/**
	 * Loads JSON project file provided by URL.
	 * Loading is processed synchronously.
	 * 
	 * @return Jmp
	 * @param url
	 */
	public Jmp get(String url){
		// A null callback marks synchronous mode, in which onSuccess() only sets jmp and notifies
		// nobody.
		this.callback = null;
		try {
			// Failures from the loader and from parsing are both caught here, so get() returns
			// null and never throws.
			onSuccess(loaderProvider.get(url));
		} catch (Exception ex) {
			logger.error("An exception occured during trying to parse json file as Jmp", ex);
			this.jmp=null;
		}
		return this.jmp;
	}

	/**
	 * This function supplies as success callback for Json loader in case, it
	 * successfully load and sent the Json Object containing whole or mandatory
	 * data for JmpImpl creation.
	 */
	@Override
	public void onSuccess(Map<String, JsonObject> result)  
	{
		logger.debug("Successfully reecived Json object : " + result);
		// Reset so that a result from an earlier load cannot be returned; an empty map leaves jmp
		// null and reaches the failure branch.
		jmp=null;
		// With several entries each one is parsed in turn and the last one iterated wins.
		for(String url : result.keySet()) {
			try {
				 this.jmp = JmpImpl.create(url, result.get(url));
			} catch (ParserConfigurationException ex) {
				logger.error("Error occured while parsing json file", ex);
				if(callback!=null)
					callback.onFailure(ex);
				// Stops at the first parse error; jmp keeps any value built from an earlier entry,
				// and get() returns it.
				return;
			}
		}
		// callback is null when loading synchronously through get()
		if(this.jmp!=null){
			logger.debug("Successfully created Jmp object : " + jmp);
			if(callback!=null)
				callback.onSuccess(jmp);
		}
		else{
			logger.warn("This is unreached source code - something going wrong!");
			if(callback!=null)
				callback.onFailure(new IllegalStateException("This is unreached source code - something going wrong!"));
		}
	}

	/**
	 * This function supplies as failure callback for Json loader in case, it
	 * cannot load Json object by given URL.
	 */
	@Override
	public void onFailure(Throwable cause) 
	{
		logger.error( "Can't load json object!" );
		logger.error( "Cause : ", cause);
		// Assumes a callback was set by load().
		callback.onFailure(cause);
	}
	

}

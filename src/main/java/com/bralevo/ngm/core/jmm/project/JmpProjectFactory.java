package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.JsonBidirectionLoader;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Only static factory methods; the constructor is private.
 */
public class JmpProjectFactory 
{
	
	//----------------------------- Constants -----------------------------//
	/**
	 * Logger
	 */
	private static final Log logger = Logger.getLogger(JmpProjectFactory.class);

	//---------------------------- Variables ------------------------------//
	/** synchronyzed variable for work with jsnon files. Doesn't influence during laoding json file asynchronyously. */
	private static JsonBidirectionLoader SYNCHJSONLOADER;
	
	//---------------------------- Constructors ---------------------------//
	
	/** Constructor */
	private JmpProjectFactory() {
	}

	//-------------------------- Public methods ---------------------------//
	
	/**
	 * This factory method using for initialize JMP project asynchronously using
	 * received callback. 
	 * Before root project file uri validates and json loader provider
	 * doesn't equal to NULL.
	 * 
	 * @param callback for receive loaded JMP or failure notification about error during loading
	 * @param jsonLoader Loader for loading Json object, asynchronous or synchronous
	 * @param jmpUrl Url to Jmp source file
	 */
	public static final void createJmp(Callback<Jmp> callback, JsonBidirectionLoader jsonLoader, String jmpUrl)
	{
		// Check incoming params
		if(jsonLoader == null){
			// Rejected before the static loader field is touched.
			logger.error("The loader provider can't be NULL!");
			throw new IllegalArgumentException("The loader provider can't be NULL!");
		}else
			SYNCHJSONLOADER = jsonLoader;
		
		// Checked after the loader is already stored in the shared static field, so a bad URL
		// still replaces the loader used by earlier calls.
		if(jmpUrl==null || jmpUrl.isEmpty()){
			logger.error("Project root file can't be empty or NULL. URI="+jmpUrl);
			throw new IllegalArgumentException("Project root file can't be empty or NULL. URI="+jmpUrl);
		}
		// Call task for parsing Json
		JmpCallback executor = new JmpCallback(jsonLoader);
		// Errors from starting the load are reported through callback.onFailure() and are not
		// thrown to the caller.
		try {
			executor.load(callback, jmpUrl);
			logger.debug("Start executing handling task.");
		} catch (Exception ex) {
			logger.error("An error occurred while loading JMP file!", ex);
			// Clearing the shared field does not affect the executor, which keeps its own
			// reference to the loader.
			SYNCHJSONLOADER = null;
			callback.onFailure(ex);
		}
	}
	
	/**
	 * This factory method using for initialize JMP project synchronously using
	 * current thread. 
	 * Before root project file uri validates and json loader provider
	 * doesn't equal to NULL.
	 * 
	 * @param jsonLoader Loader for loading Json object, asynchronous or synchronous
	 * @param jmpUrl Url to Jmp source file
	 * @return the loaded JMP, or null on failure
	 */
	public static final Jmp createJmp(JsonBidirectionLoader jsonLoader, String jmpUrl)
	{
		// Check incoming params
		if(jsonLoader == null){
			logger.error("The loader provider can't be NULL!");
			throw new IllegalArgumentException("The loader provider can't be NULL!");
		}else
			SYNCHJSONLOADER = jsonLoader;
		
		if(jmpUrl==null || jmpUrl.isEmpty()){
			logger.error("Project root file can't be empty or NULL. URI="+jmpUrl);
			throw new IllegalArgumentException("Project root file can't be empty or NULL. URI="+jmpUrl);
		}
		// Call task for parsing Json
		JmpCallback executor = new JmpCallback(jsonLoader);
		Jmp result;
		try {
			logger.debug("Start executing handling task.");
			// JmpCallback.get() already catches parse and load errors and returns null for them.
			result = executor.get(jmpUrl);
		} catch (Exception ex) {
			logger.error("An error occurred while loading JMP file!", ex);
			result = null;
			SYNCHJSONLOADER = null;
		}
		return result;
	}
}

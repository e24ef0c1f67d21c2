/*
 * Loads JMM files through a ResourceManager, runs each text through the preprocessors, parses it
 * into JsonObjects and passes them all to the callback once nothing is pending. The resources map
 * keeps output order, and a null value marks a file still awaited. Includes reported by the
 * IncludePreprocessor are inserted before their parent and requested in turn. Download failures
 * are simply dropped, while parse failures are dropped and sorted into two broken lists that raise
 * a JmmParseErrorEvent before the callback.
 */
package com.bralevo.game.view.resources;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.JmmParseErrorEvent;
import com.bralevo.ngm.core.jmm.IncludePreprocessor;
import com.bralevo.ngm.core.jmm.JsonLoader;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.playn.JsonObjectImpl;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import playn.core.PlayN;
import playn.core.json.JsonParserException;

public class JsonLoaderImpl implements JsonLoader {

	private static final Log logger = Logger.getLogger(JsonLoader.class);

	private final List<IPreprocessor> preProcessors = new ArrayList<IPreprocessor>();
	private final List<String> brokenJmm = new ArrayList<String>();
	private final List<String> brokenFileFromServer = new ArrayList<String>();
	/**
	 * Include URLs already requested by this loader, so a file included from several places is
	 * fetched only once.
	 */
	private final Set<String> cacheOfIncludes = new HashSet<String>();
	private ResourceManager resourceManager;
	private Callback<List<JsonObject>> callback;
	/**
	 * Iteration order is the order of the list given to the callback; a null value means the file
	 * is still pending.
	 */
	private Map<String, JsonObject> resources = new LinkedHashMap<String, JsonObject>();

	/**
	 * Leaves the callback null until load supplies one.
	 */
	@Deprecated
	public JsonLoaderImpl(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
		addPreprocessor(new IncludePreprocessor());
	}
	
	public JsonLoaderImpl(ResourceManager resourceManager, Callback<List<JsonObject>> callback) {
		this.resourceManager = resourceManager;
		this.callback = callback;
		addPreprocessor(new IncludePreprocessor());
	}

	@Override
	public void load(Callback<List<JsonObject>> callback, String... urls) {
		this.callback = callback;
		for (String jmm : urls) {
			resources.put(jmm, null);
		}
		// Every URL is registered as pending before any request, so an early response cannot find
		// the map complete; duplicate URLs collapse into one key.
		for (String url : resources.keySet()) {
			loadJmmFile(url);
		}
	}

	@Override
	public void addPreprocessor(IPreprocessor preprocessor) {
		preProcessors.add(preprocessor);
	}

	@Override
	public Map<String, JsonObject> getResources() {
		return resources;
	}

	private void loadJmmFile(String url) {
		resourceManager.getJmm(url, new JsonFileLoadedCallback(url));
	}

	/**
	 * Treats the text as an HTML page when the URL ends in .html or .htm, or the text contains
	 * both "html" and "body", case-insensitively.
	 */
	private boolean isNotJsonFile(String brokenFileUrl, String brokenFileContent) {
		String brokenFilePath = brokenFileUrl.toLowerCase();
		String brokenFileText = brokenFileContent.toLowerCase();
		return brokenFilePath.endsWith(".html") || brokenFilePath.endsWith(".htm")
				|| (brokenFileText.contains("html") && brokenFileText.contains("body"));
	}

	/**
	 * Each response passes through every preprocessor in order, may queue new includes, is parsed,
	 * and then the completion check runs.
	 */
	void resourceLoadedSuccess(String jmmUrl, String jmmString) {
		for (IPreprocessor preprocessor : preProcessors) {
			jmmString = preprocessor.process(jmmString);
			if (preprocessor instanceof IncludePreprocessor) {
				Set<String> includedFiles = ((IncludePreprocessor) preprocessor).getIncludedJmm();

				// Only includes not requested before are requested.
				Set<String> newIncludes = new LinkedHashSet<String>(includedFiles);
				newIncludes.removeAll(cacheOfIncludes);
				// New includes are inserted and requested before being cached, and before the
				// parent's own value is filled in.
				if (!newIncludes.isEmpty()) {
					processIncludeFiles(newIncludes, jmmUrl);
					cacheOfIncludes.addAll(newIncludes);
				}
			}
		}

		try {
			resources.put(jmmUrl, new JsonObjectImpl(PlayN.json().parse(jmmString)));
		} catch (JsonParserException e) {
			// Removing the entry, rather than leaving null, lets the completion check still
			// succeed.
			resources.remove(jmmUrl);
			if (isNotJsonFile(jmmUrl, jmmString)) {
				brokenFileFromServer.add(jmmUrl);
				logger.error("Failed to parse file [" + jmmUrl + "] Broken response from server.");
			} else {
				brokenJmm.add(jmmUrl);
				logger.error(e.getMessage() + ": file [" + jmmUrl + "], line [" + e.getLinePosition() + "], char ["
						+ e.getCharOffset() + "]");
			}
		}

		// Only the response that clears the last null reaches the callback.
		if (isAllResourcesLoaded()) {
			if (hasBrokenJmmFiles() || hasBrokenServerFiles()) {
				fireParseErrorEvent();
			}
			callback.onSuccess(new ArrayList<JsonObject>(resources.values()));
		}
	}

	/**
	 * A failed download is dropped without adding to either broken list, so it raises no parse
	 * error event.
	 */
	void resourceLoadedFailed(String jmmUrl, Throwable exception) {
		logger.warn("JMM file \"" + jmmUrl + "\" was not loaded correctly", exception);
		resources.remove(jmmUrl);
		if (isAllResourcesLoaded()) {
			callback.onSuccess(new ArrayList<JsonObject>(resources.values()));
		}
	}

	private void fireParseErrorEvent() {
		JmmParseErrorEvent parseErrorEvent = new JmmParseErrorEvent();
		parseErrorEvent.setFailedToLoadJmms(brokenJmm);
		parseErrorEvent.setBrokenFileFromServer(brokenFileFromServer);
		GameContext.eventBus().fireEvent(parseErrorEvent);
	}

	private boolean hasBrokenServerFiles() {
		return !brokenFileFromServer.isEmpty();
	}

	private boolean hasBrokenJmmFiles() {
		return !brokenJmm.isEmpty();
	}

	private boolean isAllResourcesLoaded() {
		return !resources.containsValue(null);
	}

	/**
	 * Replaces the map with a rebuilt copy, then requests each include.
	 */
	void processIncludeFiles(Set<String> includeFiles, String parentJmmUrl) {
		resources = createIncludeResources(includeFiles, parentJmmUrl);
		for (String includedJmmUrl : includeFiles) {
			loadJmmFile(includedJmmUrl);
		}
	}

	/**
	 * For a map {a=null} where a includes b, this yields {b=null, a=null}; once both parse, the
	 * callback receives [b, a].
	 */
	private Map<String, JsonObject> createIncludeResources(Set<String> includes, String parentJmmUrl) {
		Map<String, JsonObject> newResources = new LinkedHashMap<String, JsonObject>();
		for (String url : resources.keySet()) {
			if (url.equals(parentJmmUrl)) {
				for (String include : includes) {
					newResources.put(include, null);
				}
			}
			newResources.put(url, resources.get(url));
		}

		return newResources;
	}

	/**
	 * Binds each asynchronous response to the URL it was requested for.
	 */
	private class JsonFileLoadedCallback implements playn.core.util.Callback<String> {

		private final String url;

		public JsonFileLoadedCallback(String url) {
			this.url = url;
		}

		@Override
		public void onSuccess(final String result) {
			resourceLoadedSuccess(url, result);
		}

		@Override
		public void onFailure(final Throwable cause) {
			resourceLoadedFailed(url, cause);
		}

	}

}

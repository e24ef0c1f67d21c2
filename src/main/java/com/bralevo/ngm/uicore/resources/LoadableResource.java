/*
 * Base for resources identified by a URL that records whether they should be preloaded, either
 * everywhere or only for given keys such as scene names, each in a normal and a deferred variant.
 * Settings come from a config object's "url", "preload" and "preload.deferred" entries or from the
 * setters. needPreloadOn combines the global flags, the key sets and the PACKLOAD_PRELOAD_ALL
 * flag. A warning is logged when a resource would be preloaded both normally and deferred.
 */
package com.bralevo.ngm.uicore.resources;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.utils.StrUtils;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.HashSet;
import java.util.Set;

public abstract class LoadableResource implements Preloadable {

	public final static String URL = "url";
	public final static String PRELOAD = "preload";
	public final static String DEFERRED_PRELOAD = "preload.deferred";

	
	private String id;

	private String url;

	protected boolean preload;
	
	protected boolean deferredPreload;
	
	protected Set<Object> preloadOn;
	
	protected Set<Object> deferredPreloadOn;
	

	/**
	 * A subclass overriding setup runs it before its own field initializers, so only its fields
	 * without initializers keep what setup wrote.
	 */
	protected LoadableResource(JMObject<JMNode> config) {
		setup(config);
	}
	
	protected LoadableResource(String url) {
		setUrl(url);
	}

	public void prepare(Callback<LoadableResource> onReady) {
	}

	
	protected void setup(JMObject<JMNode> config) {
		// A missing url defaults to "", which setUrl rejects with an IllegalArgumentException.
		setUrl(config.getString(URL, ""));
		setupPreload(config.getValue(PRELOAD), false);
		setupPreload(config.getValue(DEFERRED_PRELOAD), true);
	}


	protected void setupPreload(JMValue preload, boolean deferred) {
		// A boolean sets the global flag, and text is a comma list of keys, e.g. "menu, game,,"
		// adds "menu" and "game"; any other value type changes nothing.
		switch (preload.valueType()) {
			case BOOL:
				setPreload(preload.asBoolean(false), deferred);
				break;
			case TEXT:
				String[] sceneList = preload.asText("").split(",");
				for (String s : sceneList) {
					String scene = s.trim();
					if (!scene.isEmpty()) {
						setPreloadOn(scene, true, deferred);
					}
				}
			default:	/* do nothing */
		}
	}
	
	
	public void setUrl(String url) {
		if (url == null || url.trim().isEmpty()) {
			throw new IllegalArgumentException("Resource url can't be null or empty");
		}
		this.url = url;
	}

	
	public void setPreload(boolean enable, boolean deferred) {
		if(deferred) deferredPreload = enable; 
		else		 preload = enable;
		
		// Checked on every call, so turning either flag on while the other is already on logs the
		// warning.
		if(preload && deferredPreload) warn();
	}
	
	
	/**
	 * Disabling only removes the key from its set and leaves the global flag as it is.
	 */
	public void setPreloadOn(Object key, boolean enable, boolean deferred) {
		if(deferred) {
			if (enable) {
				if(deferredPreloadOn==null) deferredPreloadOn = new HashSet<Object>();
				deferredPreloadOn.add(key);
				if(preload || (preloadOn!=null && preloadOn.contains(key))) warn();
			}
			else if(deferredPreloadOn!=null) deferredPreloadOn.remove(key);
		}
		else {
			if (enable) {
				if(preloadOn==null) preloadOn = new HashSet<Object>();
				preloadOn.add(key);
				if(deferredPreload || (deferredPreloadOn!=null && deferredPreloadOn.contains(key))) warn();
			}
			else if(preloadOn!=null) preloadOn.remove(key);
		}
	}
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
	public String getUrl() {
		return url;
	}
	
	@Override
	public boolean needPreload(boolean deferred) {
		return deferred ? deferredPreload : preload;
	}
	
	@Override
	public boolean needPreloadOn(Object key, boolean deferred) {
		// With this flag on, every resource is preloaded normally for any key and never deferred.
		if (Flag.PACKLOAD_PRELOAD_ALL.isActive())	{
			return !deferred;
		}
		else {
			// Example: with preload false and preloadOn {"menu"}, a non-deferred query for "menu"
			// gives true and one for "game" gives false.
			return needPreload(deferred) || 
				   (deferred ? 
					   deferredPreloadOn !=null && deferredPreloadOn.contains(key)
					  :preloadOn !=null && preloadOn.contains(key));
		}
	}

	
	private void warn() {
		Logger.warn("Ambiguity, both deferred and normal preload enabled for " + url);
	}
	
	@Override
	public String toString() {
		String p = preload ? "all scenes" : "no";
		String s = deferredPreload ? "all scenes" : "no";
		// A key set, even an empty one, replaces "all scenes" or "no" in the output.
		if (preloadOn != null) p = StrUtils.implode(preloadOn, ", ");
		if (deferredPreloadOn != null) s = StrUtils.implode(deferredPreloadOn, ", ");
		return Reflection.simpleName(this) + " {url: '" + url + "', preload: " + p + ", deferred preload: " + s + "}";
	}

	

}

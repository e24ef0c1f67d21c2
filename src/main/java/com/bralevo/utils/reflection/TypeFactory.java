/*
 * Registry that maps string type names to classes of T and builds instances by name, either fresh
 * or cached per class. Primary registrations fill both the name-to-class and class-to-name maps,
 * while aliases only add a name, optionally marked deprecated. create and getInstance resolve the
 * name, apply the fail-fast and deprecation flags, then hand construction to Reflection, so a
 * ClassHelper must be installed beforehand.
 */
package com.bralevo.utils.reflection;

import com.bralevo.utils.log.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TypeFactory<T> {
	/**
	 * When true, unknown or deprecated names throw IllegalArgumentException; when false, unknown
	 * names yield null and deprecated ones only log a warning.
	 */
	private boolean FAIL_FAST = true;
	private boolean DEPRECATIONS = true;
	

	private boolean ALLOW_OVERRIDE = false;
	
	private final Map<String,Class<? extends T>> typeMap = new HashMap<String,Class<? extends T>>();
	/**
	 * Reverse lookup where the first non-alias name registered for a class wins, so classType
	 * returns that primary name and never an alias.
	 */
	private final Map<Class<? extends T>,String> classMap =  new HashMap<Class<? extends T>,String>();
	private final Map<String,String> deprecations = new HashMap<String,String>();
	/**
	 * Keyed by class, so aliases of one type share a cached object: getInstance("btn") and
	 * getInstance("button") return the same instance.
	 */
	private final Map<Class<? extends T>,T> instances = new HashMap<Class<? extends T>,T>();
	private String logKey = "[TypeFactory] ";
	
	public TypeFactory(){ }

	public TypeFactory(String logKey) {
		this.logKey = logKey;
	}

	public void unregisterAll() {
		instances.clear();
		typeMap.clear();
		classMap.clear();
		deprecations.clear();
	}

	public T create(String type) {
		return create(type, false);
	}
	
	public T getInstance(String type) {
		return create(type, true);
	}

	protected T create(String type, boolean cacheInstance) {
		Class<? extends T> wc = typeClass(type);
		T instance;
		if (wc == null) {
			 String ex = logKey + "undefined type: "+type;
			 if (FAIL_FAST)
				 throw new IllegalArgumentException(ex);
			 instance = null;
		} else {
			 if (DEPRECATIONS) {
				 String newname = deprecations.get(type);
				 if (newname != null) {
					 String ex = logKey + "type '"+type+"' is deprecated, use "+newname+" instead";
					 if (FAIL_FAST)
						 throw new IllegalArgumentException(ex);
					 else
						 Logger.warn(ex);
				 }
			}
			if (cacheInstance) {
				instance = instances.get(wc);
				if (instance == null) {
					instance = Reflection.newInstance(wc);
					instances.put(wc, instance);
				}
			} else {
				instance = Reflection.newInstance(wc);
			}
		}
		return instance;
	}
	
	protected void register(String type, Class<? extends T> clazz, boolean alias) {
		// Re-registering a name to the same class only warns and returns; mapping it to a
		// different class throws.
		if (!ALLOW_OVERRIDE) {
			Class<? extends T> exists = typeClass(type);
			if (exists != null) {
				if (exists != clazz) {
					throw new IllegalArgumentException(logKey+"try to override already defined type: " + type + " (" + exists.getName() + ") with " + clazz.getName());
				} else {
					Logger.warn(logKey+"duplicate type registration detected: "+type+" ("+exists.getName()+")");
					return;
				}
			}
		}
		typeMap.put(type, clazz);
		if (!alias) {
			String exType = classMap.get(clazz);
			if (exType != null) {
				Logger.warn(logKey + "duplicate class for different types found, class: " + clazz + ", type:" + type + ". Will use " + exType+" for classType");
			} else {
				classMap.put(clazz, type);
			}
		}
	}

	public void register(String type, Class<? extends T> clazz) {
		register(type, clazz, false);
	}


	/**
	 * The alias takes the target's current class, and a deprecated alias is recorded with the
	 * target name as the suggested replacement.
	 */
	public void registerAlias(String alias, String type, boolean deprecated) {
		Class<? extends T> clazz = typeClass(type);
		if (clazz == null) {
			throw new IllegalArgumentException(logKey+"try to register alias '"+alias+"' for unregistered type '"+type+"'");
		}	
		if (deprecated) {
			deprecations.put(alias, type);
		}
		register(alias, clazz, true);
	}

	public void registerAlias(String alias, String type) {
		registerAlias(alias, type, false);
	}
	
	public Class<? extends T> typeClass(String type){
		return typeMap.get(type);
	}
	
	public String classType(Class<? extends T> clazz){
		return classMap.get(clazz);
	}

	/**
	 * Returns a live key view of the map, so later registrations and unregisterAll show through
	 * it.
	 */
	public Collection<Class<? extends T>> getClasses() {
		return classMap.keySet();
	}
	
	public Collection<String> getTypes() {
		return typeMap.keySet();
	}

	public void allowOverride(boolean flag) {
		ALLOW_OVERRIDE = flag;
	}
	
	public void failFast(boolean flag) {
		FAIL_FAST = flag;
	}
	
	public void deprecations(boolean flag) {
		DEPRECATIONS = flag;
	}
	
}

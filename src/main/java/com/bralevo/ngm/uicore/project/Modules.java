/*
 * Collects module classes before startup, then init creates each one by reflection, registers and
 * prepares its required modules depth-first, and calls init on the instances in the order they
 * were prepared. Registration is accepted only before init; during init it throws, and afterwards
 * it is logged and ignored. cleanup, pause and resume are passed to every instance. shutdown calls
 * shutdown on the instances and clears all state, so modules can be registered and initialized
 * again.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.UICoreModule;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manager of modules initialization.
 */
public class Modules {

	private static Log logger = Logger.getLogger(Modules.class);

	private static List<Class<? extends UICoreModule>> modules = new ArrayList<Class<? extends UICoreModule>>();
	private static List<UICoreModule> instances = new ArrayList<UICoreModule>();
	/**
	 * Modules are marked here before they are created, which stops dependency cycles from
	 * recursing forever.
	 */
	private static Set<Class<? extends UICoreModule>> prepared = new HashSet<Class<? extends UICoreModule>>();
	private static Set<Class<? extends UICoreModule>> failed = new HashSet<Class<? extends UICoreModule>>();
	
	private static boolean initialized;
	private static boolean inInit;
	
	public static void register(Class<? extends UICoreModule>...modules) {
		for (Class<? extends UICoreModule> module: modules) {
			register(module);
		}		
	}
	
	public static void register(Class<? extends UICoreModule> module) {
		logger.info("Register module " + module);
		if (initialized) {			
			logger.error("Module registration has no effect when called after initialization now !!!");
			return;
		}
		if (inInit) {
			throw new IllegalStateException("Modules.register() can't be called inside of module init methods. Use UICoreModule.requires() instead.");
		}
		registerModule(module);
	}
	
	private static void registerModule(Class<? extends UICoreModule> module) { 
		if (!modules.contains(module)) {
			modules.add(module);
		}
	}
	
	public static void init() {
		inInit = true;

		logger.info("Initialize registered modules");
		// A copy is iterated because preparing modules can add required modules to the registered
		// list.
		List<Class<? extends UICoreModule>> toInit = new ArrayList<Class<? extends UICoreModule>>();
		toInit.addAll(modules);
		
		while (!toInit.isEmpty()) {
			Class<? extends UICoreModule> module = toInit.remove(0);
			if (!prepared.contains(module)) {
				prepareModule(module);
			} 
		}
		
		for (UICoreModule instance: instances) {
			instance.init();
		}

		inInit = false;
		initialized = true;
		logger.info("Initialized");
	}
	
	public static void prepareModule(Class<? extends UICoreModule> module) {
		if (!prepared.contains(module)) {
			if (logger.hasLevel(Log.Level.DEBUG)) {
				logger.debug("Prepare module: " + Reflection.simpleName(module));
			}
			prepared.add(module);
			// Requirements are prepared before this instance is added, so if A requires B,
			// instances becomes [B, A] and B's init runs first.
			try {
				UICoreModule instance = Reflection.newInstance(module);
				List<Class<? extends UICoreModule>> requires = instance.requires();
				if (!requires.isEmpty()) {
					for (Class<? extends UICoreModule> required : requires) {
						if (!prepared.contains(required)) {							 
							logger.info("Register module " + required + " required by " + Reflection.simpleName(module));
							registerModule(required);
							prepareModule(required);
						}
						// A required module that failed makes this module fail too: the exception
						// is caught below and the instance is not added.
						if (failed.contains(required)) {
							throw new IllegalStateException("Required module " + required + " is not available");
						}
					}
				}
				instances.add(instance);
				
			} catch (Exception e) {
				failed.add(module);
				logger.error("Can't instantiate module " + module + ": " + e);
			}			
		}
	}
	
	
	public static void cleanup() {
		for (UICoreModule instance: instances) {
			instance.cleanup();
		}
	}
	
	public static void shutdown() {
		for (UICoreModule instance: instances) {
			instance.shutdown();
		}
		prepared.clear();
		failed.clear();
		instances.clear();
		modules.clear();
		initialized = false;
	}

	public static void pause() {
		for (UICoreModule instance: instances) {
			instance.pause();
		}		
	}
	
	public static void resume() {
		for (UICoreModule instance: instances) {
			instance.resume();
		}		
	}
	
}

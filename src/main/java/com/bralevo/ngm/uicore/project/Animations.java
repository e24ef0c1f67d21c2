/*
 * Keeps global static registries that turn configuration nodes into tween animations and
 * interpolators. Tween and interpolator classes are registered by type name in two TypeFactory
 * instances. Ready-made interpolator instances sit in a separate map keyed by id, so the class
 * registry and the instance map are looked up by different methods. getInterpolator(JMNode)
 * chooses by node kind: a shared instance for a text value, an Interpolator.Set for an array, or a
 * factory-created and configured instance for an object. All state is static and lasts until
 * reset(); default names resolve only after registerDefaultInterpolators() has run.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Animations {
	
	private static TypeFactory<TweenAnimation> fTweens = new TypeFactory<>("[AnimationFactory] ");
	private static TypeFactory<Interpolator> fInterpolators = new TypeFactory<>("[InterpolatorFactory] ");
	
	/**
	 * This map is separate from fInterpolators. Names put here are found by
	 * getInterpolator(String) but not by createInterpolator, and the reverse also holds.
	 */
	private static Map<String, Interpolator> interpolators = new HashMap<>();												// <ID, Instance>

	/**
	 * Same as {@link #registerTween(String type, Class clazz)}
	 */
	public static void register(String type, Class<? extends TweenAnimation> clazz) {
		registerTween(type, clazz);
	}

	/**
	 * Register TweenAnimation with 'type' property
	 * @param type
	 * @param clazz
	 */
	public static void registerTween(String type, Class<? extends TweenAnimation> clazz) {
		fTweens.register(type, clazz);
	}

	/**
	 * Register Interpolator with 'type' property
	 * @param type
	 * @param clazz
	 */
	public static void registerInterpolator(String type, Class<? extends Interpolator> clazz) {
		fInterpolators.register(type, clazz);
	}

	/**
	 * Registers Interpolator instances with shared id
	 * @param type
	 * @param interp
	 */
	public static void registerInterpolator(String type, Interpolator interp) {
		// HashMap.put overwrites, so a later registration under the same id replaces the earlier
		// instance. The factory's allowOverride flag has no effect on this map.
		interpolators.put(type, interp);
	}

	public static Interpolator getInterpolator(String type) {
		// Returns null for an unknown id. The lookup is case-sensitive, unlike
		// getInterpolator(JMNode), which lower-cases the name first.
		return interpolators.get(type);
	}

	public static Interpolator getInterpolator(JMNode cfg) {
		Interpolator interpolator;
		switch (cfg.nodeType()) {
			case VALUE:
				// The name is lower-cased with the root locale, so "Ease.In" finds "ease.in";
				// "linear" is passed to asText as its default. An unknown name still yields null
				// from the map lookup.
				String interpName = ((JMValue) cfg).asText("linear").toLowerCase(java.util.Locale.ROOT);
				interpolator = getInterpolator(interpName);
				break;
			case ARRAY:
				// The whole array is handed to Interpolator.Set, which builds its own contents
				// from it.
				interpolator = new Interpolator.Set((JMArray) cfg);
				break;
			case OBJECT:
				// Object nodes must carry a "type" field; without one, createAndSetupInterpolator
				// throws IllegalArgumentException.
				interpolator = createAndSetupInterpolator(JMM.toObject(cfg));
				break;
			default:
				// Any other node kind yields null, so callers must cope with a missing
				// interpolator.
				interpolator = null;
		}
		return interpolator;
	}

	public static Collection<String> getRegisteredInterpolators() {
		// Returns the live key set of the instance map, not the factory's class types, so it
		// reflects later registrations and reset().
		return interpolators.keySet();
	}

	// --- TWEEN ---

	public static TweenAnimation createTween(String type) {
		return fTweens.create(type);
	}

	public static TweenAnimation createAndSetupTween(JMObject<JMNode> cfg) {
		// "type" selects the registered tween class; setup then receives the whole config,
		// including that field.
		String type = cfg.getString("type");
		if (type == null) {
			throw new IllegalArgumentException("TweenAnimation type is undefined\n" + cfg);
		}
		TweenAnimation ani = createTween(type);
		// The new tween is configured from cfg before it is returned.
		ani.setup(cfg);
		return ani;
	}

	/**
	 * Same as {@link #createTween(String type)}
	 */
	public static TweenAnimation create(String type) {
		return createTween(type);
	}

	/**
	 * Same as {@link #createAndSetupTween(JMObject config)}
	 */
	public static TweenAnimation createAndSetup(JMObject<JMNode> cfg) {
		return createAndSetupTween(cfg);
	}
	
	// --- INTERPOLATOR ---
	
	@SuppressWarnings("unchecked")
	public static <T extends Interpolator> T createInterpolator(String type) {
		// Unchecked cast: the caller's T is not verified here, so a mismatch surfaces as
		// ClassCastException at the call site.
		return (T) fInterpolators.create(type);
	}
	
	public static <T extends Interpolator> T createAndSetupInterpolator(JMObject<JMNode> config) {
		String type = config.getString("type");
		
		if (type == null) {
			throw new IllegalArgumentException("Interpolator type is undefined\n" + config);
		}
		
		T interpolator = createInterpolator(type);
		interpolator.setup(config);
		
		return interpolator;
	}
	
	// ---
	
	public static void reset() {
		// Clears instances and both class registries. Afterwards no default name resolves until
		// registerDefaultInterpolators() runs again.
		interpolators.clear();
		fTweens.unregisterAll();
		fInterpolators.unregisterAll();
	}
	
	public static void registerDefaultInterpolators() {
		// Fills both registries. For example, "bounce.in" names one shared instance, while
		// "bounce" names a class that createAndSetupInterpolator instantiates for each config.
		registerDefaultInterpolatorInstances();
		registerDefaultInterpolatorClasses();
	}
	
	private static void registerDefaultInterpolatorClasses() {
		registerInterpolator("cycle", Interpolator.Cycle.class);
		
		// eases
		registerInterpolator("accelerate", Interpolator.Accelerate.class);
		// Makes "ease" a second factory name for the accelerate class.
		getInterpolatorsTypeFactory().registerAlias("ease", "accelerate", true);
		
		registerInterpolator("anticipate", Interpolator.Anticipate.class);
		
		registerInterpolator("bounce", Interpolator.Bounce.class);
		registerInterpolator("elastic", Interpolator.Elastic.class);
		
		registerInterpolator("trace", Interpolator.Trace.class);
		
		registerInterpolator("inout", Interpolator.InOut.class);
	}
	
	private static void registerDefaultInterpolatorInstances() {
		registerInterpolator("noop", Interpolator.NOOP);
		registerInterpolator("linear", Interpolator.LINEAR);
		
		registerInterpolator("ease.in", Interpolator.EASE_IN);
		registerInterpolator("ease.out", Interpolator.EASE_OUT);
		registerInterpolator("ease.inout", Interpolator.EASE_INOUT);
		
		registerInterpolator("anticipate.in", Interpolator.ANTICIPATE_IN);
		registerInterpolator("anticipate.out", Interpolator.ANTICIPATE_OUT);
		registerInterpolator("anticipate.inout", Interpolator.ANTICIPATE_INOUT);
		
		registerInterpolator("bounce.in", Interpolator.BOUNCE_IN);
		registerInterpolator("bounce.out", Interpolator.BOUNCE_OUT);
		registerInterpolator("bounce.inout", Interpolator.BOUNCE_INOUT);
		
		// TODO: interpolator for all elastic types and params
		registerInterpolator("elastic.in", Interpolator.ELASTIC_IN);
		registerInterpolator("elastic.out", Interpolator.ELASTIC_OUT);
		registerInterpolator("elastic.inout", Interpolator.ELASTIC_INOUT);
		
		registerInterpolator("cycle.1", Interpolator.CYCLE_1);
		registerInterpolator("cycle.2", Interpolator.CYCLE_2);
		registerInterpolator("cycle.3", Interpolator.CYCLE_3);
		registerInterpolator("cycle.4", Interpolator.CYCLE_4);
		registerInterpolator("cycle.5", Interpolator.CYCLE_5);
		registerInterpolator("cycle.6", Interpolator.CYCLE_6);
		registerInterpolator("cycle.7", Interpolator.CYCLE_7);
		registerInterpolator("cycle.8", Interpolator.CYCLE_8);
		registerInterpolator("cycle.9", Interpolator.CYCLE_9);
		registerInterpolator("cycle.10", Interpolator.CYCLE_10);
	}
	
	public static TypeFactory<TweenAnimation> getTweensTypeFactory() {
		return fTweens;
	}
	
	public static TypeFactory<Interpolator> getInterpolatorsTypeFactory() {
		return fInterpolators;
	}

	/**
	 * The same flag goes to both factories; the instance map is unaffected.
	 */
	public static void allowOverride(boolean flag) {
		fTweens.allowOverride(flag);
		fInterpolators.allowOverride(flag);
	}

	public static void failFast(boolean flag) {
		fTweens.failFast(flag);
		fInterpolators.failFast(flag);
	}

	public static void deprecations(boolean flag) {
		fTweens.deprecations(flag);
		fInterpolators.deprecations(flag);
	}

}

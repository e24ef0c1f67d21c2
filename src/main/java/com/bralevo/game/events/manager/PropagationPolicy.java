package com.bralevo.game.events.manager;

/**
 * Define the policy - as elements will be propagate thru 
 * central events listeners collection{@link MouseEventManager}.
 * 
 */
public enum PropagationPolicy {
	/**
	 * Selected by GameCore.policy. GENERAL checks isPropagative, and SEPARATE checks isPassOver.
	 */
	SEPARATE, GENERAL;
}

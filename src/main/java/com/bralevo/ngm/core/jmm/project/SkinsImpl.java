/*
 * Builds Skins objects through the static createSkins. It rejects an empty path with
 * IllegalArgumentException and a path that fails validate with IllegalAccessException. Only then
 * does it call the private constructor, which stores the path.
 */
package com.bralevo.ngm.core.jmm.project;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Set;

public class SkinsImpl implements Skins 
{
	/**
	 * Logger
	 */
	private static final Log logger = Logger.getLogger(SkinsImpl.class);
	
	
	/**
	 * Set once in the constructor and returned unchanged by skinsPath().
	 */
	private final String skinsPath;
	
	/**
	 * A null path throws NullPointerException at isEmpty. JmpImpl.skins calls this only with a
	 * non-null path, catches any exception and clears its own skinsPath.
	 */
	static Skins createSkins(String skinsPath) throws IllegalAccessException {
		if(skinsPath.isEmpty()){
			logger.error("Improper value of Skins path="+skinsPath);
			throw new IllegalArgumentException("Improper value of Skins path="+skinsPath);
		}
		else if(!validate(skinsPath))
			throw new IllegalAccessException("Improper filepath or content in skins.jmm file\nURL="+skinsPath);
		
		return new SkinsImpl(skinsPath);
	}
	
	private static boolean validate(String path) {
		return false;
	}

	private SkinsImpl(String skinsPath) {
		
		this.skinsPath = skinsPath;
	}
	
	@Override
	public String skinsPath() {
		return skinsPath;
	}

	@Override
	public String absoluteSkinsPath() {
		return null;
	}

	@Override
	public Set<Skin> skins() {
		return null;
	}
	
	@Override
	public Skin skin(int id){
		return null;
	}
	
	@Override
	public Skin skin(String name){
		return null;
	}
	
	@Override
	public String toString() {
		return "Skins=[Skin= ]";
	}

	
}

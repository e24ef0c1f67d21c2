package com.bralevo.ngm.core.jmm.project;

import java.util.Set;

/**
 * Describe set of project skins by default of JMP. 
 */
public interface Skins 
{
	/** Basic Strings, that describe Json header keywords for faster skin parsing parsing */
	String SKINS = "skins";
	/**
	 * Deprecated key kept so that existing files still parse; SKINS has the same value as
	 * Jmp.SKINS.
	 */
	@Deprecated
	String BRANDS = "brands";
	
	/**
	 * Get the file path to project's skins from rootPath. 
	 * 
	 * @return {@link String} the skined path as relative path
	 */
	String skinsPath();
	
	/**
	 * Get the file path to project's skins from rootPath. 
	 * 
	 * @return {@link String} the skined path as absolute path
	 */
	String absoluteSkinsPath();
	
	/**
	 * Get the list of all Skins presented in current project. 
	 * List contains relative to containing project paths of skin JMM files.
	 *  
	 * @return {@link Set}&lt;{@link Skin}&gt; the skins
	 */
	Set<Skin> skins();
	
	/**
	 * Get the skin object by its ID.
	 * 
	 * @param id int ID
	 * @return {@link Skin} the skin
	 */
	Skin skin(int id);
	
	/**
	 * Get the skin object by its Name.
	 * 
	 * @param name {@link String} Name
	 * @return {@link Skin} the skin
	 */
	Skin skin(String name);
}

package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.model.Jmm;

import java.util.Set;

/**
 * Describe project skin object.
 * skin object represents as relative JMP path tp skin directory (i.e. 
 * <code>"skins/skin1.jmm"</code>), jmm element under <code>"jmms"</code> element.
 */
public interface Skin 
{
	/** Basic Strings, that describe Json header keywords for faster skin parsing parsing */
	String ID = "id";
	/**
	 * These values are the JSON keys of one skin entry.
	 */
	String NAME = "name";
	String DIR = "dir";
	/**
	 * The value "jmms" differs from Jmc.JMMS, which is "jmmDir", so skins and JMCs list their JMMs
	 * under different keys.
	 */
	String JMMS = "jmms";
	
	/**
	 * Get the directory of current skin within containing project. 
	 *  
	 * @return {@link String} the skin directory path as relative to projects file path
	 */
	String directory();
	
	/**
	 * Get the directory path of current skin within containing project. 
	 *  
	 * @return {@link String} the skin directory path as absolute path string
	 */
	String absolutePath();
	
	/**
	 * Get the ID of current skin within containing project. 
	 *  
	 * @return int the skin ID
	 */
	int id();
	
	/**
	 * Get the name of current skin within containing project. 
	 *  
	 * @return {@link String} the skin name
	 */
	String name();
	
	/**
	 * Get the list of all Skins presented in current JMP. 
	 * List contains relative to containing project paths of skin JMM files.
	 *  
	 * @return {@link Set}&lt;{@link String}&gt; all possible skins
	 */
	Set<String> jmms();
	
	/**
	 * Get the created JMM for current skin.
	 *  
	 * @return {@link Jmm} the skin jmm
	 */
	Jmm jmm();
}

package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.model.Variables;

import java.util.Set;

/**
 * Java Module Project (JMP). 
 * 
 * JMP contains ID of project, name of project, version information, screen resolution used 
 * by default for current project, path to data and resources used by JMM's in the project, 
 * JMC list.
 * 
 *  Paths are presented in 2 forms: 
 *  <ol>
 *    <li> absolute paths. Produced by adding <code>base</code> snippet to relative path ones.
 *    <li> relative paths. Just specified ones. 
 *  </ol>
 *  
 *  Relative and absolute paths are omitting to root Project file directory.
 */
public interface Jmp 
{
	/** Basic Strings, that describe Json header keywords for parsing required Jmp data */
	String ID  				 	= "id"; 
	/**
	 * These values are the JSON keys that JmpImpl passes to params.get(); renaming a value changes
	 * which key is read.
	 */
	String TITLE 			 	= "title"; 
	String DESCR 			 	= "descr";
	String VERSION 			 	= "version";
	/**
	 * The value under this key is cast to Map&lt;String, Object&gt; to build Variables, so it must
	 * be an object and not a list or scalar.
	 */
	String VARIABLES 		 	= "variables";
	String MODULES 		 	 	= "modules";
	/**
	 * The value under this key is returned by buildTime().
	 */
	String BUILD 			 	= "build";
	/**
	 * These three hyphenated keys hold the paths handed to CommonResourcesImpl.createCommonRes().
	 */
	String COMMON_TEXTS  	 	= "common-texts"; 
	String COMMON_TEXT_FORMATS  = "common-text-formats"; 
	String COMMON_IMAGES  		= "common-images";
	/**
	 * Same value as Skins.SKINS; JmpImpl reads the skins path from this key.
	 */
	String SKINS 			 	= "skins";
	@Deprecated
	String BRANDING 		 	= "branding";
	
	/**
	 * Get the relative to containing root directory path of all Project's files.
	 * These concerns json paths, screen's skins paths e.t.c.
	 * 
	 * @return {@link String} the rootPath PROJECT directory root path
	 */
	String rootPath();
	
	/**
	 * Get the Project ID.
	 * When multiple use of JMP is processed, ID is used as root for instance resources creation.
	 * TODO make possible to use JMP several times on the screen, JMM resources paths require runtime (Skin)
	 * path string adding.
	 * 
	 * @return {@link String} the project's ID
	 */
	String id();
	
	/**
	 * Get the project Title.
	 * Title string is used for recognition project among others during PROJECTs select/add/edit operations. 
	 *
	 * @return {@link String} the project's title
	 */
	String title();
	
	/**
	 * Get the project description string.
	 * 
	 * @return {@link String} the project's descr
	 */
	String description();
	
	/**  
	 * Get the project Version.
	 * 
	 * @return {@link String} the project's version
	 */
	String version();
	
	/**
	 * Returns the CommonResources object, that includes list of common commonTexts, commonTextFormats 
	 * and commonImages.
	 * Doesn't matter, if these files are in the form of Jmm or JMC. Doesn't void, all objects should be .equal()
	 * for the given object.
	 * 
	 * @return {@link CommonResources} the common resources
	 */
	CommonResources commonResources();
	
	/**
	 * Get the Skins object.
	 * 
	 * @return {@link Skins} the skins includes all skins for the current project
	 */
	Skins skins();
	
	/**
	 * Get the list of all presented JMC's for the project.
	 * List contains absolute paths to JMC's.
	 * All JMC's contain various resources of Project. Some fields are duplications of Project's fields.
	 * JMC serves for separation of resources of one game module from another ones. 
	 * 
	 * @return {@link Set}&lt;{@link Jmc}&gt; the modules
	 */
	Set<Jmc> modules();
	
	/**
	 * Get the map of all Variables for the project.
	 * Represent Key-Variable map.
	 * 
	 * @return {@link Variables} the projectVariales
	 */
	Variables projectVariales();
	
	/**
	 * Get the JMC object by its ID.
	 * 
	 * @param id {@link String}
	 * @return {@link Jmc} the jmc
	 */
	Jmc module(String id);
	
	/**
	 * Get the buildTime for the project.
	 * 
	 * @return {@link String} the buildTime 
	 */
	String buildTime();
}

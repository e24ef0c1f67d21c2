package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.model.Jmm;

import java.util.Set;

/**
 * Java Module Component (JMC) file. 
 * 
 * JMC contains JMM files list used in the JMC, 
 * id attribute must be unique in application scope, 
 * baseDir, IMAGE_DIR and SOUND_DIR is used for recognize overall paths used for access to 
 * resources included in JMMs. 
 * 
 *  Paths are presented in 2 forms: 
 *  <ol>
 *   <li> absolute paths. Produced by adding <code>baseDir</code> snippet to relative path ones.
 *   <li> relative paths. Just specified ones. 
 *  </ol>
 *  
 * Relative and absolute paths are omitting to root Project file directory.
 */
public interface Jmc 
{
	/** Basic Strings, that describe Json header keywords for parsing required Jmc data */
	String JMM_DIR  		= "jmmDir";
	/**
	 * These values are the JSON keys read for a JMC; changing a value changes which key is looked
	 * up.
	 */
	String BASE_DIR 		= "baseDir";
	String IMAGE_DIR 		= "imageDir";
	String SOUNDS_DIR 		= "soundsDir";
	/**
	 * Still a valid key for existing files, although deprecated.
	 */
	@Deprecated
	String BIAS 	 		= "bias";
	String ORIENTATION  	= "orientation";
	/**
	 * Has the same value as JMM_DIR, so both constants name the same "jmmDir" key; jmms() reads
	 * its list from that section.
	 */
	String JMMS  			= "jmmDir";
	/**
	 * Same value as ScreenResolution.RESOLUTION, so both refer to one "resolution" key.
	 */
	String RESOLUTION   	= "resolution";
	/**
	 * Its value is inserted into the javadoc of absoluteJmcPath(), jmcPath() and jmms() through
	 * the value tag.
	 */
	String JMC_FILENAME 	= "jmc";
	
	/**
	 * Get the ID of JMC. Id unique in JMP scope.
	 * 
	 * @return {@link String} id of JMC
	 */
	String id();
	
	/**
	 * Gets the base directory path for JMC.
	 * 
	 * @return {@link String} the base directory path as absolute path
	 */
	String absoluteBaseDir();
	
	/**
	 * Gets the base directory path for JMC.
	 * 
	 * @return {@link String} the base directory path as relative path to containing directory
	 */
	String baseDirectory();
	
	/**
	 * Get the images absolute path value for JMC.
	 * Value is path relative to containing file for JMC.
	 * 
	 * @return {@link String} the images absolute path as absolute path
	 */
	String absoluteImagesPath();
	
	/**
	 * Gets the images absolute path value for JMC.
	 * Value is path relative to containing file for JMC.
	 * 
	 * @return {@link String} the images absolute path as relative path to containing directory
	 */
	String imagesPath();
	
	/**
	 * Get the sounds absolute path value for JMC. 
	 * Value is path relative to containing file for JMC.
	 * 
	 *  @return {@link String} the sounds absolute path as absolute path
	 */
	String absoluteSoundsPath();
	
	/**
	 * Get the sounds absolute path value for JMC. 
	 * Value is path relative to containing file for JMC.
	 * 
	 *  @return {@link String} the sounds absolute path as relative path tu current directory
	 */
	String soundsPath();
	
	/**
	 * Get the %{@value #JMM_DIR} path from <code>rootPath</code>. JMM files are located in 
	 * this subfolder.
	 * 
	 * @return {@link String} the absolute %{@value #JMC_FILENAME} directory path
	 */
	String absoluteJmcPath();
	
	/**
	 * Gets the %{@value #JMC_FILENAME} path from containing project directory path. JMM files are located in 
	 * this subfolder.
	 * 
	 * @return {@link String} the relative %{@value #JMC_FILENAME} directory path
	 */
	String jmcPath();

	/**
	 * Get the list of all included JMMs in current JMC from %{@value #JMMS} section. 
	 * List contains relative to containing %{@value #JMC_FILENAME} directory paths.
	 * 
	 * @return {@link Set}&lt;{@link String}&gt; the jmms
	 */
	Set<String> jmms();

	/**
	 * Get the JMM created from all of JMCs files.
	 * 
	 * @return {@link Jmm} the module JMM
	 */
	Jmm moduleJmm();
	
	/**
	 * Get the resolution of JMC 
	 * @return %{@link ScreenResolution} resolution 
	 */
	ScreenResolution resolution();
}

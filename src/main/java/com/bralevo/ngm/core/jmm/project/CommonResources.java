package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;

import java.util.Set;

/**
 * This file represents all common resources for multiple JMMs.
 * It includes names of common resources files and their map 
 * (ex. texts.jmm, text-formats.jmm , images.jmc) - relative paths.
 */
public interface CommonResources 
{
	/**
	 * Get common Texts's filepath in Project's scope. 
	 * 
	 * @return {@link String} the common filepath as relative path to project file
	 */
	String commonTextsPath();
	
	/**
	 * Get common Text's filepath in Project's scope. 
	 * 
	 * @return {@link String} the common filepath as relative path to project file
	 */
	String commonTextFormatsPath();
	
	/**
	 * Get common Images's filepath in Project's scope. 
	 * 
	 * @return {@link String} the common filepath as relative path to project file
	 */
	String commonImagesPath();
	
	/**
	 * Get common Texts's filepath in Project's scope. 
	 * 
	 * @return {@link String} the common filepath as absolute path
	 */
	String absoluteTextsPath();
	
	/**
	 * Get common Text's filepath in Project's scope. 
	 * 
	 * @return {@link String} the common filepath as absolute path
	 */
	String absoluteTextFormatsPath();
	
	/**
	 * Get common Images's filepath in Project's scope. 
	 * 
	 * @return {@link String} the common filepath as absolute path
	 */
	String absoluteImagesPath();
	
	/**
	 * Get common Texts. 
	 *
	 * @return {@link Set}&lt;{@link Text}&gt; the set of common texts
	 */
	Set<Text> texts();
	
	/**
	 * Get common TextFormats. 
	 *
	 * @return {@link Set}&lt;{@link TextFormat}&gt; the set of common text formats
	 */
	Set<TextFormat> textFormats();
	
	/**
	 * Get common ImageResources. 
	 *
	 * @return {@link Set}&lt;{@link ImageResource}&gt; the set of common images
	 */
	Set<ImageResource> images();
	
	/**
	 * Get Jmm, which contains common Texts,Text-Formats and Images.
	 * 
	 * @return {@link Jmm} common Jmm
	 */
	Jmm jmm();
}

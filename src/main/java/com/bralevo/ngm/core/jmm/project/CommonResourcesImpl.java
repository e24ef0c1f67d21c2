/*
 * Implements CommonResources through a package-private static factory: createCommonRes logs the
 * three supplied paths at debug level and then builds an instance through the private constructor.
 * The instance keeps no state from those paths. JmpImpl.commonResources calls the factory each
 * time it is asked for common resources.
 */
package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

/**
 * This file represents all common resources for multiple JMMs.
 * It includes names of common resources files and their map 
 * (ex. texts.jmm, text-formats.jmm , images.jmc) - relative paths.
 */
public class CommonResourcesImpl implements CommonResources 
{
	private static final Log logger = Logger.getLogger(CommonResourcesImpl.class); 
	
	/**
	 * Takes the paths in the order text formats, texts, images, which differs from the order of
	 * the interface accessors. JmpImpl passes its fields in this same order and catches the
	 * declared ParserConfigurationException.
	 */
	static CommonResources createCommonRes(String textformats, String texts, String images) throws ParserConfigurationException{
		logger.debug("Validate file paths : [ textformats=" + textformats+" , texts="+ texts + " , images="+images);
		
		return new CommonResourcesImpl(textformats, texts, images);
	}
	
	/**
	 * Private, so createCommonRes is the only way to get an instance.
	 */
	private CommonResourcesImpl(String textformats, String texts, String images) {
		// params are unused by now
	}

	@Override
	public String commonTextsPath() {
		return null;
	}

	@Override
	public String commonTextFormatsPath() {
		return null;
	}

	@Override
	public String commonImagesPath() {
		return null;
	}

	@Override
	public String absoluteTextsPath() {
		return null;
	}

	@Override
	public String absoluteTextFormatsPath() {
		return null;
	}

	@Override
	public String absoluteImagesPath() {
		return null;
	}

	@Override
	public Set<Text> texts() {
		return null;
	}

	@Override
	public Set<TextFormat> textFormats() {
		return null;
	}

	@Override
	public Set<ImageResource> images() {
		return null;
	}

	@Override
	public Jmm jmm() {
		return null;
	}
	
	@Override
	public String toString() {
		// Fixed text with empty slots; it does not show the paths passed to the factory.
		return "CommonResources=[texts= ,textformats= ,images= ]";
	}
}

package com.bralevo.ngm.core.jmm.project;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Variables;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Java Module Project (JMP). 
 * 
 * JMP contains ID of project, name of project, version information, screen resolution used 
 * by default for current project, path to data and resources used by JMM's in the project, 
 * JMC list.
 */
public class JmpImpl implements Jmp
{
	//----------------------------- Constants -----------------------------//
	/**
	 * Logger
	 */
	private static final Log logger = Logger.getLogger(JmpImpl.class);
	
	//---------------------------- Variables ------------------------------//
	private final String rootPath;
	private final String id;
	private final String title;
	private final String description;
	private final String version;
	/**
	 * Not final because commonResources() clears these three fields after a failed load.
	 */
	private String commonTexts;
	private String commonTextFormats;
	private String commonImages;
	private String skinsPath;
	
	private final String buildTime;
	private final Variables var;
	
	
	private Skins skins;
	private CommonResources commonRes;
	
	//-------------------------- Public methods ---------------------------// 
	/**
	 * Static creator for JMP metadata object instance. 
	 * 
	 * @param uri
	 * @param json
	 * @return {@link Jmp}
	 */
	static Jmp create(String uri, JsonObject json) throws ParserConfigurationException{
		logger.debug( "Validate supplied file="+ uri +"  , json content="+json );
		
		// A null map means the JSON lacks required data and is reported as
		// ParserConfigurationException.
		Map<String, Object> params = validate(json);
		if(params==null)
			throw new ParserConfigurationException("Json file doesn't contain necessary data!\nJSON="+json);
		return new JmpImpl(uri, params);
	}
	
	// TODO this function can be useful, need to construct it!!!
	private static Map<String, Object> validate(JsonObject json) {
		return new HashMap<String, Object>(); 
	}

	//---------------------------- Constructors ---------------------------//
	/** 
	 * Creates the project.jmp file metadata object. 
	 * As project's root path uses uri string, i.e. location of current file. 
	 * TODO need to rewrite to accept {@link JsonObject} instead of params
	 */
	private JmpImpl(String uri, Map<String, Object> params) {
		this.rootPath = uri;
		// String.valueOf turns a missing key into the text "null", not a null reference; the
		// common resource and skins paths stay null when their key is missing.
		this.id = String.valueOf(params.get(ID));
		this.title = String.valueOf(params.get(TITLE));
		this.description = String.valueOf(params.get(DESCR));
		this.version = String.valueOf(params.get(VERSION));
		this.commonTexts = Objects.toString(params.get(COMMON_TEXTS), null);
		this.commonTextFormats = Objects.toString(params.get(COMMON_TEXT_FORMATS), null);
		this.commonImages = Objects.toString(params.get(COMMON_IMAGES), null);
		this.skinsPath = Objects.toString(params.get(SKINS), null);

		this.buildTime = String.valueOf(params.get(BUILD));
		// Gets a null map when the key is absent; the cast is unchecked and fails only if the
		// value is not a map.
		this.var = new Variables( (Map<String,Object>) params.get(VARIABLES) );
	}

	//----------------------------- Getters -------------------------------//
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String rootPath() {
		return rootPath;
	}
	
	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String id() {
		return id;
	}


	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String title() {
		return title;
	}


	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String description() {
		return description;
	}


	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String version() {
		return version;
	}
	
	
	@Override
	public CommonResources commonResources() {
		CommonResources resources = null;
		// This holds when any path was supplied, until a failure has cleared all
		// three fields. Each call builds a new instance.
		if(commonImages!=null || commonTextFormats!=null || commonTexts!=null)
		{
			try {
				commonRes = CommonResourcesImpl.createCommonRes(commonTextFormats, commonTexts, commonImages);
			} catch (ParserConfigurationException e) {
				logger.error("Occurred an exception during loading commons values!", e);
				// Clearing all three makes later calls return null without trying again.
				commonImages = null; 
				commonTexts = null;
				commonTextFormats = null;
			}
			// After a failure commonRes is not reassigned, so this returns the instance from an
			// earlier successful call, or null.
			resources = commonRes;
		}
		return resources;
	}
	
	
	@Override
	public Skins skins() {
		Skins skins = null;
		if(skinsPath!=null){
			try {
				// Builds a new Skins object on every call and replaces the cached one.
				this.skins = SkinsImpl.createSkins(skinsPath);
			} catch (Exception ex) {
				logger.error("Occured an exception during loading skins!", ex);
				// Clearing the path makes every later call return null without trying again.
				skinsPath=null;
				this.skins = null;
			}
			skins = this.skins;
		}
		return skins;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public Set<Jmc> modules() {
		return null;
	}


	/** 
	 * {@inheritDoc}
	 */
	@Override
	public Variables projectVariales() {
		return var;
	}


	/** 
	 * {@inheritDoc}
	 */
	@Override
	public Jmc module(String id) {
		return null;
	}


	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String buildTime() {
		return buildTime;
	}

	@Override
	public String toString() {
		return "Jmm=[]";
	}
}

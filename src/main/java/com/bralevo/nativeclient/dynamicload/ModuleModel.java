/*
 * Describes one downloadable module: its id, the files it consists of with their expected byte
 * sizes, and the ids of modules it needs. A model comes either from a JSON manifest or, for a
 * module delivered as one archive, from an id and a zip size. Each file is marked optional unless
 * its location ends in the dex or zip extension defined by ModuleResource.
 */
package com.bralevo.nativeclient.dynamicload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON Models:
 * 
 * 
 * ModuleModel:
 *  	module - moduleID
 *  	files - file list
 *  	required - optional list of required modules
 *  
 *	FileModel:
 *  	location - file location relative to module
 *  	size - file size
 *
 */
public class ModuleModel {

	public static final String MODULE_FOLDERS = "folders";

	public static final String MODULE_RESOLUTIONS = "resolutions";

	public static final String MODULE_FIELD = "module";
	
	public static final String FILES_FIELD = "files";

	public static final String FILES_LOCATION_FIELD = "location";

	public static final String FILES_SIZE_FIELD = "size";
	
	public static final String REQUIRED_FIELD = "required";
	
	/**
	 * One manifest entry: a path relative to the module's directory plus the size the file must
	 * have on disk.
	 */
	public static class FileModel {
		
		private String location;
		
		private int size;
		
		private boolean optional;
		
		public FileModel(String location, int size) {
			this.location = location;
			this.size = size;
			// Only code and archive files are mandatory. For example "media/logo.png" is optional,
			// while "chess.jar" and "chess.zip" are not.
			this.optional = !location.endsWith(ModuleResource.DEX_FILE_EXT) && !location.endsWith(ModuleResource.ZIP_FILE_EXT); 
		}

		public String getLocation() {
			return location;
		}

		public int getSize() {
			return size;
		}
		
		public boolean isOptional() {
			return optional;
		}
	}
	
	private String moduleId;

	private List<FileModel> files = new ArrayList<FileModel>();
	
	private List<String> requiredModules = new ArrayList<String>();
	
	/**
	 * Creates a model holding a single zip file of the given size.
	 */
	public ModuleModel(String moduleId, int zipSize) {
		this.moduleId = moduleId;
		// The file is named after the module, so id "chess" yields a single mandatory entry
		// "chess.zip".
		files.add(new FileModel(moduleId + ".zip", zipSize));
	}

	public ModuleModel(JSONObject json) throws JSONException {
		init(json);
	}

	/**
	 * "module" and "files" must be present or getString/getJSONArray throw JSONException;
	 * "required" may be absent and then leaves the dependency list empty.
	 */
	private void init(JSONObject json) throws JSONException {
		moduleId = json.getString(MODULE_FIELD);
		JSONArray jsonFiles = json.getJSONArray(FILES_FIELD);
		for (int i=0; i<jsonFiles.length();i++){
			// Each files element must be a JSON object, otherwise the cast fails with
			// ClassCastException rather than JSONException.
			JSONObject jsonFile = (JSONObject) jsonFiles.get(i);
			String fileLocation = jsonFile.getString(FILES_LOCATION_FIELD);
			int fileSize = jsonFile.getInt(FILES_SIZE_FIELD);
			FileModel fileModel = new FileModel(fileLocation, fileSize);
			files.add(fileModel);
		}
		if(json.has(REQUIRED_FIELD)){
			JSONArray requiredModules = json.getJSONArray(REQUIRED_FIELD);
			for (int i=0;i<requiredModules.length();i++){
				this.requiredModules.add(requiredModules.getString(i));
			}
		}
	}

	public String getId() {
		return moduleId;
	}
	
	/**
	 * Returns the internal list itself, so changes made by a caller alter this model.
	 */
	public List<FileModel> getFiles() {
		return files;
	}

	public List<String> getRequiredModules() {
		return requiredModules;
	}

}

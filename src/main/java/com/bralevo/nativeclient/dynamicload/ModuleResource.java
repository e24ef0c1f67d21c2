/*
 * Tracks one module's state on disk: its files live in modulesdir/<id> inside app-private storage,
 * with <id>.json as manifest and <id>.jar as code. The downloaded flag and version are kept in
 * shared preferences under a prefix plus the id. The loaded, updated and downloading flags live
 * only in memory. isBroken re-reads the manifest and checks every listed file's size on disk. load
 * parses the manifest, loads required modules through ModulesProvider, then loads the dex and
 * marks the module loaded.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.DexLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resource is a module file system representation.
 * 
 * A module without a dex file has no logic assets and is never reported as loaded.
 */
public class ModuleResource {
	
	private static final String DOWNLOADED_PREFIX = "downloaded";
	
	private static final String VERSION_PREFIX = "version";
	
	public static final String ZIP_FILE_EXT = ".zip";
	
	public static final String DEX_FILE_EXT = ".jar";
	
	public static final String JSON_FILE_EXT = ".json";
	
	public static final String ASSETS_DIR = "media";
	
	public static final String TRANSLATIONS = "translations";
	
	private static final String MODULE_PREFS = "module_preferences";
	
	public static final String UPDATE_ID = "update_id";
	
	public static final String TEMP_DIR = "tempdir";
	
	public static final String MODULES_DIR = "modulesdir";
	
	/**
	 * Set by the first constructor call and then shared by every instance.
	 */
	private static SharedPreferences prefs = null;
	
	private String id;
	
	private boolean broken = false;
	
	ModuleModel model;
	
	private boolean loaded;

	private boolean updated;
	
	private boolean downloading;
	
	private List<String> brokenFiles = new ArrayList<String>();
	
	protected Context context;
	
	public ModuleResource(String id, Context context){
		this.id = id;
		this.context = context;
		if (prefs == null){
			prefs = context.getSharedPreferences(MODULE_PREFS, 0);
		}
		// A missing stored version defaults to the current app version code, so only a stored
		// lower version resets the flag. For example, stored 5 with app code 7 marks the module as
		// not downloaded.
		int version = getVersion();
		if (version < AndroidUtils.getApplicationVersionCode(context)){
			setDownloaded(false);
		}
	}
	
	/**
	 * State is reset first so each call reports only the current result; the model is also
	 * replaced with the freshly parsed manifest.
	 */
	private void verify() {
		broken = false;
		brokenFiles.clear();
		File jsonFile = getModuleJSON();
		JSONObject json;
		try {
			json = JsonLoader.getExternalJson(jsonFile, context);
			model = new ModuleModel(json);
			for(int i=0;i<model.getFiles().size();i++){
				ModuleModel.FileModel file = model.getFiles().get(i);
				File fileFile = new File(getResourcesDir(),file.getLocation());
				// The on-disk length must equal the manifest size exactly. A file listed as 1024
				// bytes but holding 1000 is recorded in brokenFiles.
				if (!fileFile.exists() ||fileFile.length() != file.getSize()){
					brokenFiles.add(file.getLocation());
					broken = true;
				}
			}
		} catch (IOException e) {
			broken = true;
			e.printStackTrace();
		} catch (JSONException e) {
			broken = true;
			e.printStackTrace();
		}
	}

	public boolean isBroken(){
		// A module never marked downloaded counts as broken without any disk check.
		if (!isDownloaded()){
			return true;
		}
		verify();
		return broken;
	}
	
	public void setDownloaded(boolean downloaded){
		// commit writes synchronously, so the flag is persisted when this returns.
		prefs.edit().putBoolean(DOWNLOADED_PREFIX + id, downloaded).commit();
	}
	
	public boolean isDownloaded(){
		return prefs.getBoolean(DOWNLOADED_PREFIX + id, false);
	}
	
	public String getId() {
		return id;
	}

	public boolean isLoaded() {
		// Without a dex file this reports false regardless of the in-memory flag.
		if (!hasLogicAssets()) {
			return false;
		}
		return loaded;
	}
	
	public void setLoaded(boolean loaded){
		this.loaded = loaded;
	}
	
	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	public static File getModulesDir(Context ctx){
		return ctx.getDir(MODULES_DIR, Context.MODE_PRIVATE);
	}
	
	public static File getTempDir(Context ctx){
		return ctx.getDir(TEMP_DIR, Context.MODE_PRIVATE);
	}

	public File getTempResourcesDir() {
		return new File(getTempDir(context), id);
	}

	public File getResourcesDir() {
		return new File(getModulesDir(context), id);
	}
	
	public File getModuleDexFile(){
		return new File(getResourcesDir(), id + DEX_FILE_EXT);
	}

	
	public File getModuleAssetsDir(){
		return new File(getResourcesDir(), ASSETS_DIR);
	}
	
	public File getModuleJSON(){
		return new File(getResourcesDir(), id + JSON_FILE_EXT);
	}
	
	/**
	 * Parses the manifest once and caches it. On a read or parse failure it returns null, and the
	 * next call tries again.
	 */
	ModuleModel getModel(){
		if (model == null){
			try {
				File jsonFile = getModuleJSON();
				JSONObject json = JsonLoader.getExternalJson(jsonFile, context);
				model = new ModuleModel(json);
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		return model;
	}
	
	public void load(Context context) {
		if (!hasLogicAssets()) {
			return;
		}
		// The manifest is re-read on every load, not taken from the cached model.
		if (!isLoaded()) {
			try {
				File jsonFile = getModuleJSON();
				JSONObject json = JsonLoader.getExternalJson(jsonFile, context);
				model = new ModuleModel(json);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Throws if no model is available after parsing, so a module with a dex but an
			// unreadable manifest cannot load.
			if (model == null) {
				throw new RuntimeException("Module is broken: " + id);
			}
			// Required modules are loaded in manifest order before this module's dex.
			for (int i = 0; i < model.getRequiredModules().size(); i++) {
				ModulesProvider.loadModule(model.getRequiredModules().get(i), context);
			}
			DexLoader.loadDex(getModuleDexFile(), context);
			setLoaded(true);
			// A successful load clears the pending-update flag.
			setUpdated(false);
		}
	}
	
	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean loading) {
		this.downloading = loading;
	}

	public boolean hasLogicAssets() {
		if (getModuleDexFile().exists()) {
			return true;
		}
		return false;
	}
	
	public void setVersion(int version){
		prefs.edit().putInt(VERSION_PREFIX + id, version).commit();
	}
	
	public int getVersion(){
		// Defaults to the current app version code, matching the constructor's check so
		// unversioned modules are not reset.
		return prefs.getInt(VERSION_PREFIX + id, AndroidUtils.getApplicationVersionCode(context));
	}
}

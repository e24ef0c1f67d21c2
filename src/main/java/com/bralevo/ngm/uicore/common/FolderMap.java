package com.bralevo.ngm.uicore.common;

import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility that maps keys to folder paths. A folder key is used
 * for resource resolving. Also it pre-pends resolved paths with the
 * base dir. So it maps virtual path to the real path
 */
public class FolderMap<T> {
	Map<T, String> pathes = new HashMap<T, String>();
	String baseDir = "";

	public FolderMap() {}
	public FolderMap(String baseDir) {
		this.baseDir = baseDir;
	}

	public String getBaseDir() {
		return baseDir;
	}
	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
	}

	public void setPath(T key, String path) {
		pathes.put(key, path);
	}
	public String getPath(T key) {
		return pathes.get(key);
	}

	/**
	 * An unknown key logs a warning and falls back to baseDir alone. Otherwise the path goes under
	 * the key's dir, then under baseDir, e.g. "res" + "img" + "a.png" gives "res/img/a.png".
	 */
	public String resolve(T key, String path) {
		String np;
		String dir = getPath(key);
		if(dir == null) {
			Logger.warn("FolderMap: Can't find dir key " + key);
			np = resolve(path);
		} else {
			np = resolve(resolve(path, dir));
		}
		return np;
	}

	public String resolve(String path) {
		return resolve(path, getBaseDir());
	}

	/**
	 * An empty base returns the path unchanged. A null or empty path yields the base. A slash is
	 * added only when the path lacks one.
	 */
	private String resolve(String path, String base) {
		String np;
		if(path == null) np = ""; else np = path;
		if(!np.isEmpty()) {
			if(!base.isEmpty()) {
				np = base + (np.startsWith("/")? np : "/" + np);
			}
		} else np = base;
		return np;
	}
}

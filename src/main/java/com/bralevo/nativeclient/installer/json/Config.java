/*
 * Gson target for the top level of the installer JSON, mapping keys to fields by name and carrying
 * the nested data object. InstallerConfig reads only getData from it.
 */
package com.bralevo.nativeclient.installer.json;

import com.google.gson.annotations.SerializedName;

public class Config {
	private String configVersion;
	
	private String updateConfigFile;
	
	private String updateURL;
	
	private String brand;
	
	/**
	 * The JSON key is package, which is a Java keyword, so the annotation maps it to packageName;
	 * only toString reads that field.
	 */
	@SerializedName("package")
	private String packageName;
	
	/**
	 * This is null when the key is absent, and InstallerConfig then substitutes an empty Data.
	 */
	private Data data;
	
	public Data getData() {
		return data;
	}
	
	public void setData(Data data) {
		this.data = data;
	}
	
	public String getBrand() {
		return brand;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public String getConfigVersion() {
		return configVersion;
	}
	
	public void setConfigVersion(String configVersion) {
		this.configVersion = configVersion;
	}
	
	public String getUpdateURL() {
		return updateURL;
	}
	
	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}
	
	public String getUpdateConfigFile() {
		return updateConfigFile;
	}
	
	public void setUpdateConfigFile(String updateConfigFile) {
		this.updateConfigFile = updateConfigFile;
	}
	
	@Override
	public String toString() {
		return "ClassPojo [" + //$NON-NLS-1$
				", data = " + data + //$NON-NLS-1$
				", package = " + packageName + //$NON-NLS-1$
				", brand = " + brand + //$NON-NLS-1$
				", configVersion = " + configVersion + //$NON-NLS-1$
				", updateURL = " + updateURL + //$NON-NLS-1$
				", updateConfigFile = " + updateConfigFile + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
}

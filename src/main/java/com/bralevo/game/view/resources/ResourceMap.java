package com.bralevo.game.view.resources;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * GameResources hierarchy node.
 * 
 */
public final class ResourceMap {

	/**
	 * ResourceManager joins these by plain concatenation, so each value must carry its own
	 * trailing "/" where one is needed.
	 */
	private String baseDirectory;
	private String imagesPath;
	private String jmmPath;
	private String resolutionKey;
	private String soundsPath;
	private String textsPath;
	
	private Log log = Logger.getLogger(ResourceMap.class);
		
	/**
	 * Constructs a new node.
	 * 
	 * @param baseDirectory
	 *            The base directory of all resources
	 * @param resolutionKey
	 *            The resolution key
	 * @param imagesPath
	 *            The images path relative to the base directory
	 * @param jmmPath
	 *            The jmm path relative to the base directory
	 * @param soundsPath
	 *            The sounds path relative to the base directory
	 * @param textsPath
	 *            The texts path relative to the base directory
	 */
	public ResourceMap(final String baseDirectory, final String resolutionKey,
			final String imagesPath, final String jmmPath, final String soundsPath,
			final String textsPath) {

		init(baseDirectory, resolutionKey, imagesPath, jmmPath, soundsPath, textsPath);
	}
	
	/**
	 * Public so an existing map can be re-pointed. equals and hashCode read these fields, so
	 * re-initialising a map that is held as a hash key changes its hash. Each call logs the new
	 * state.
	 */
	public void init(final String baseDirectory, final String resolutionKey,
			final String imagesPath, final String jmmPath, final String soundsPath,
			final String textsPath){
		
		this.baseDirectory = baseDirectory;		
		this.imagesPath = imagesPath;
		this.jmmPath = jmmPath;
		this.soundsPath = soundsPath;
		this.textsPath = textsPath;
		this.resolutionKey = resolutionKey;
		
		log.info(toString());	
	}

	/**
	 * @sonar ignore Generated method
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {

		// resolutionKey is not compared, so maps that differ only in resolution key are equal. A
		// null field matches only a null field.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ResourceMap other = (ResourceMap) obj;
		if (this.baseDirectory == null) {
			if (other.baseDirectory != null) {
				return false;
			}
		} else if (!this.baseDirectory.equals(other.baseDirectory)) {
			return false;
		}
		if (this.imagesPath == null) {
			if (other.imagesPath != null) {
				return false;
			}
		} else if (!this.imagesPath.equals(other.imagesPath)) {
			return false;
		}
		if (this.jmmPath == null) {
			if (other.jmmPath != null) {
				return false;
			}
		} else if (!this.jmmPath.equals(other.jmmPath)) {
			return false;
		}
		if (this.soundsPath == null) {
			if (other.soundsPath != null) {
				return false;
			}
		} else if (!this.soundsPath.equals(other.soundsPath)) {
			return false;
		}
		if (this.textsPath == null) {
			if (other.textsPath != null) {
				return false;
			}
		} else if (!this.textsPath.equals(other.textsPath)) {
			return false;
		}
		return true;
	}

	/**
	 * @return the base directory
	 */
	public String getBaseDirectory() {

		return this.baseDirectory;
	}
	
	public String getResolutionKey() {

		return this.resolutionKey;
	}

	/**
	 * @return the images path
	 */
	public String getImagesPath() {

		return this.imagesPath;
	}

	/**
	 * @return the jmm path
	 */
	public String getJmmPath() {

		return this.jmmPath;
	}

	/**
	 * @return the sounds path
	 */
	public String getSoundsPath() {

		return this.soundsPath;
	}

	/**
	 * @return the texts path
	 */
	public String getTextsPath() {

		return this.textsPath;
	}

	/**
	 * @sonar ignore Generated method
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// Uses the same five fields as equals and skips resolutionKey, which keeps the two
		// consistent. A null field adds 0, so a map with every field null hashes to 31^5 =
		// 28629151.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ (this.baseDirectory == null ? 0 : this.baseDirectory
						.hashCode());
		result = prime * result
				+ (this.imagesPath == null ? 0 : this.imagesPath.hashCode());
		result = prime * result
				+ (this.jmmPath == null ? 0 : this.jmmPath.hashCode());
		result = prime * result
				+ (this.soundsPath == null ? 0 : this.soundsPath.hashCode());
		result = prime * result
				+ (this.textsPath == null ? 0 : this.textsPath.hashCode());
		return result;
	}

	@Override
	public String toString() {

		// Includes resolutionKey even though equals ignores it.
		return "ResourceMap [baseDirectory=" + this.baseDirectory
				+ ", resolutionKey=" + this.resolutionKey + ", imagesPath="
				+ this.imagesPath + ", jmmPath=" + this.jmmPath
				+ ", soundsPath=" + this.soundsPath + ", textsPath="
				+ this.textsPath + "]";
	}
}

/*
 * Holds constant screen-size tables and maps them to resource folder paths. Each Resolution array
 * lists the sizes for one device group, often in both orderings of the two values, and each folder
 * map gathers one or more arrays under a single path ending in "/". Static fields initialize in
 * declaration order, so every array is set before the maps below read it through
 * withSpecificFolder; a map moved above an array it uses would iterate a null array and fail class
 * initialization. Lookups match a Resolution key through its equals and hashCode.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.ui.device.Resolution;

import java.util.HashMap;
import java.util.Map;

public class ResolutionTable {
	/* 
	 * browser device resolutions mapped to resource folders
	 * 
	 */
	
	
	public static final Resolution[] IPAD = new Resolution[]{
		new Resolution(1024,672),
		new Resolution(1024,768),
		new Resolution(1024,644),
		new Resolution(768,1024),
		new Resolution(768,928),
		new Resolution(768,900)
	};
	
	/**
	 * Keys match whole pairs, so the two orderings of one size are separate entries and both must
	 * be listed for the size to be found either way.
	 */
	public static final Resolution[] IPHONE4_STANDALONE = new Resolution[]{
		new Resolution(960,640),
		new Resolution(640,960)
	};
	
	public static final Resolution[] IPHONE4_BROWSER = new Resolution[]{
		new Resolution(960,536),
		new Resolution(640,832),
		new Resolution(960,610),
		new Resolution(640,852)
	};
	
	public static final Resolution[] IPHONE5_STANDALONE = new Resolution[]{
		new Resolution(1136,640),
		new Resolution(640,1136)
	};
	
	public static final Resolution[] IPHONE5_BROWSER = new Resolution[]{
		new Resolution(1136,536),
		new Resolution(640,1008),
		new Resolution(1136,610),
		new Resolution(640,1028)
	};

	/**
	 * Seven sizes sharing one folder; pairs with the same first value but a different second value
	 * are distinct keys, so each variant needs its own entry.
	 */
	public static final Resolution[] IPHONE6 = new Resolution[]{
		new Resolution(1334,750),
		new Resolution(1334,646),
		new Resolution(750,1195),
		new Resolution(750,1294),
		new Resolution(750,1184),
		new Resolution(1334,710),
		new Resolution(1334,598)
	};

	/**
	 * A single entry, merged into r1280x800 rather than given a folder of its own.
	 */
	public static final Resolution[] IPHONE6_PLUS = new Resolution[]{

			new Resolution(720,1181)
	};

	/**
	 * The pair (1280,696) here is also listed in another array merged into r1280x800, both times
	 * with the same path.
	 */
	public static final Resolution[] ASUS = new Resolution[]{
		new Resolution(1280,696),
		new Resolution(800,1128),
		new Resolution(1280,328),
		new Resolution(800,574)
	};
	
	public static final Resolution[] ASUS_CHROME = new Resolution[]{
		new Resolution(1280,665),
		new Resolution(800,1145)
	};

	public static final Resolution[] ASUS_CHROME_V28 = new Resolution[]{
			new Resolution(1280,752),
			new Resolution(800,1232)
	};

	/**
	 * Its sizes go to r1024x480, while the arrays named with a _V28 suffix further down go to
	 * r1024x522.
	 */
	public static final Resolution[] GALAXY_TAB2_70 = new Resolution[]{
			new Resolution(1024, 413),
			new Resolution(600, 837)
	};

	public static final Resolution[] GALAXY_TAB3_7 = new Resolution[]{
			new Resolution(1024, 461),
			new Resolution(600, 885),
			new Resolution(1024, 488),
			new Resolution(600, 912)
	};

	public static final Resolution[] GALAXY_TAB3_7_CHROME_V28 = new Resolution[]{
			new Resolution(1024,575),
			new Resolution(600,999)
	};
	
	public static final Resolution[] GALAXY_TAB2_70_CHROME = new Resolution[]{
		new Resolution(1024,440),
		new Resolution(600,864)
	};

	public static final Resolution[] GALAXY_TAB2_70_CHROME_V28 = new Resolution[]{
			new Resolution(1024,527),
			new Resolution(600,951)
	};
	
	public static final Resolution[] GALAXY_NOTE_2 = new Resolution[]{
		new Resolution(1280,670),
		new Resolution(720,1230)
	};
	
	public static final Resolution[] GALAXY_TAB10_1 = new Resolution[]{
		new Resolution(1280,696),
		new Resolution(800,1176),
		new Resolution(800,806),
		new Resolution(1280,326)
	};
	
	public static final Resolution[] GALAXY_TAB10_3 = new Resolution[]{
		new Resolution(1280,775),
		new Resolution(800,1255),
		new Resolution(1280,688),
		new Resolution(800,1168)
	};
	
	public static final Resolution[] HTC_ONE_X = new Resolution[]{
		new Resolution(1280,720),
		new Resolution(720,1174)
	};
	
	public static final Resolution[] LG_NEXUS_4 = new Resolution[]{
		new Resolution(1196,622),
		new Resolution(768,1038)
	};

	public static final Resolution[] LG_NEXUS_4_CHROME_V28 = new Resolution[]{
			new Resolution(1196,718),
			new Resolution(768,1134)
	};
	
	public static final Resolution[] LG_G2 = new Resolution[]{
			new Resolution(1196,574),
			new Resolution(720,1038)
	};

	public static final Resolution[] NEXUS7 = new Resolution[]{
		new Resolution(1280,588),
		new Resolution(800,1056)
	};

	public static final Resolution[] NEXUS7_CHROME_V28 = new Resolution[]{
			new Resolution(1280,704),
			new Resolution(800,1174)
	};
	
	/**
	 * Both orderings of one pair; this is the only array placed in r800x442.
	 */
	public static final Resolution[] S2 = new Resolution[]{
		new Resolution(800,442),
		new Resolution(442,800)
	};
	
	public static final  Resolution[] S3 = new Resolution[]{
		new Resolution(1280,670),
		new Resolution(800,1145),
		new Resolution(720,1134)
	};

	public static final  Resolution[] S3_S4_CHROME = new Resolution[]{
			new Resolution(1280,624),
			new Resolution(720,1184),
			new Resolution(1280,574)
	};

	public static final  Resolution[] NEXUS_5 = new Resolution[]{
			new Resolution(1196,670)

	};

	public static final  Resolution[] NEXUS_5X_6P = new Resolution[]{
			new Resolution(1197,581),
			new Resolution(1197,679),
			new Resolution(720,1056),
			new Resolution(720,1154)
	};

	//lenovo A850
	public static final Resolution[] LENOVO_A850 = new Resolution[]{
			new Resolution(960, 419),
			new Resolution(960, 503),
			new Resolution(540, 839),
			new Resolution(540, 923),
			new Resolution(960, 540),
			new Resolution(960, 462),
			new Resolution(960, 427),
			new Resolution(540, 960),
			new Resolution(540, 951),
			new Resolution(540, 847),
			new Resolution(540, 788)
	};


	/**
	 * Two pairs that differ by 2 in the first value; each needs its own key because matching is on
	 * the whole pair.
	 */
	public static final Resolution[] LENOVO_A889 = new Resolution[]{
			new Resolution(897, 502),
			new Resolution(899, 502)

	};
	/**
	 * Holds (1024,527), which another array merged into r1024x522 also lists.
	 */
	public static final Resolution[] LENOVO_2A7 = new Resolution[]{
			new Resolution(1024, 431),
			new Resolution(1024, 527),
			new Resolution(1024, 600),
			new Resolution(600, 1024),
			new Resolution(600, 951),
			new Resolution(600, 855)
	};

	public static final Resolution[] NOKIA_LUMIA = new Resolution[]{
			new Resolution(1024, 522),
			new Resolution(1024, 1554)
	};
	public static final Resolution[] MICROSOFT_SURFACE_RT = new Resolution[]{
			new Resolution(1366, 768),
			new Resolution(1024, 1821)
	};
	
	// maps every given resolution to the same folder path
	public static Map<Resolution, String> withSpecificFolder(Resolution[] res, String path){
		// A fresh map per call, so a caller may merge or change it without touching the result of
		// another call.
		Map<Resolution,String> map = new HashMap<Resolution, String>();
		// A pair repeated in the input is put again with the same path; a null array throws
		// NullPointerException here.
		for(Resolution r : res){
			map.put(r, path);
		}
		return map;
	}
	/**
	 * Each folder map is an anonymous HashMap subclass filled by an instance initializer; the
	 * annotation silences the missing serialVersionUID warning that such a Serializable subclass
	 * draws.
	 */
	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1024x768 = new HashMap<Resolution, String>(){
		{
			// The folder name is only a label and need not equal any key: this map also holds
			// 768x900 and 1024x644.
			String path = "r1024x768/";
			putAll(withSpecificFolder(IPAD, path));
		}
	};
	
	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r960x640 = new HashMap<Resolution, String>(){
		{
			String path = "r960x640/";
			putAll(withSpecificFolder(IPHONE4_STANDALONE, path));
		}
	};
	
	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r960x538 = new HashMap<Resolution, String>(){
		{
			String path = "r960x538/";
			putAll(withSpecificFolder(IPHONE4_BROWSER, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1136x640 = new HashMap<Resolution, String>(){
		{
			String path = "r1136x640/";
			putAll(withSpecificFolder(IPHONE5_STANDALONE, path));
		}
	};
	
	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1136x538 = new HashMap<Resolution, String>(){
		{
			String path = "r1136x538/";
			putAll(withSpecificFolder(IPHONE5_BROWSER, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r800x442 = new HashMap<Resolution, String>(){
		{
			String path = "r800x442/";
			putAll(withSpecificFolder(S2, path));
		}
	};
	
	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1024x480 = new HashMap<Resolution, String>(){
		{
			// Four arrays share this path, including entries whose larger value is 960; since
			// every put in one map uses the same path, the putAll order does not change which path
			// a key gets.
			String path = "r1024x480/";
			putAll(withSpecificFolder(GALAXY_TAB2_70, path));
			putAll(withSpecificFolder(GALAXY_TAB2_70_CHROME, path));
			putAll(withSpecificFolder(LENOVO_A850, path));
			putAll(withSpecificFolder(GALAXY_TAB3_7, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1024x522 = new HashMap<Resolution, String>(){
		{
			// Second values in this map run from 431 to 1554, so the folder name does not bound
			// the keys it holds.
			String path = "r1024x522/";
			putAll(withSpecificFolder(NOKIA_LUMIA, path));
			putAll(withSpecificFolder(GALAXY_TAB2_70_CHROME_V28, path));
			putAll(withSpecificFolder(GALAXY_TAB3_7_CHROME_V28, path));
			putAll(withSpecificFolder(LENOVO_2A7, path));
		}
	};
	
	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1280x800 = new HashMap<Resolution, String>(){
		{
			// Nine arrays merge here; (1280,670), (1280,696) and (800,1145) each appear in two of
			// them, both times with this path.
			String path = "r1280x800/";
			putAll(withSpecificFolder(IPHONE6_PLUS, path));
			putAll(withSpecificFolder(HTC_ONE_X, path));
			putAll(withSpecificFolder(ASUS_CHROME, path));
			putAll(withSpecificFolder(GALAXY_TAB10_1, path));
			putAll(withSpecificFolder(GALAXY_TAB10_3, path));
			putAll(withSpecificFolder(ASUS, path));
			putAll(withSpecificFolder(S3, path));
			putAll(withSpecificFolder(GALAXY_NOTE_2, path));
			putAll(withSpecificFolder(NEXUS7_CHROME_V28, path));

		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1280x588 = new HashMap<Resolution, String>(){
		{
			// (1280,574) here is a different key from (1196,574) in r1196x622, because both values
			// of a pair must match.
			String path = "r1280x588/";
			putAll(withSpecificFolder(NEXUS7, path));
			putAll(withSpecificFolder(S3_S4_CHROME, path));

		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1366x768 = new HashMap<Resolution, String>(){
		{
			String path = "r1366x768/";
			putAll(withSpecificFolder(MICROSOFT_SURFACE_RT, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1334x750 = new HashMap<Resolution, String>(){
		{
			String path = "r1334x750/";
			putAll(withSpecificFolder(IPHONE6, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1196x720 = new HashMap<Resolution, String>(){
		{
			// Three arrays share this path; the single-entry one adds only (1196,670).
			String path = "r1196x720/";
			putAll(withSpecificFolder(LG_NEXUS_4_CHROME_V28, path));
			putAll(withSpecificFolder(NEXUS_5, path));
			putAll(withSpecificFolder(NEXUS_5X_6P, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r1196x622 = new HashMap<Resolution, String>(){
		{
			String path = "r1196x622/";
			putAll(withSpecificFolder(LG_NEXUS_4, path));
			putAll(withSpecificFolder(LG_G2, path));
		}
	};

	@SuppressWarnings("serial")
	public static final Map<Resolution,String> r897x502 = new HashMap<Resolution, String>(){
		{
			// The last folder map; its two keys differ only in the first value, 897 versus 899.
			String path = "r897x502/";
			putAll(withSpecificFolder(LENOVO_A889, path));

		}
	};

}

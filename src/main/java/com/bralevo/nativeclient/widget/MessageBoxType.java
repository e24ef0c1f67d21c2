/*
 * Three message box kinds, each pairing a token returned by toString with an icon drawable;
 * getType maps a token back.
 */
package com.bralevo.nativeclient.widget;

import com.bralevo.nativeclient.R;

public enum MessageBoxType {

	INFO("{info}", R.drawable.info),
	ERROR("{err}", R.drawable.error),
	WARNING("{warn}", R.drawable.warning);
	
	private final String displayType;
	private final int iconResId;
	
	private MessageBoxType(String type, int iconResId) {
		this.displayType = type;
		this.iconResId = iconResId;
	}

	public int getIconResId(){
		return iconResId;
	}

	@Override
	public String toString() {
		return displayType;
	}
	
	public static MessageBoxType getType(String strType){
		// strType must not be null; only an exact token matches, so "warning" or anything unknown
		// gives INFO.
		return strType.equals(WARNING.toString()) ? WARNING : 
			strType.equals(ERROR.toString()) ? ERROR : INFO;
	}
}

/*
 * Event collecting two lists of failed names, files reported broken by the server and items that
 * failed to load, and passing itself to JmmParseErrorHandler.jmmParseError. Both lists start null
 * and are set through copying setters; the boolean checks and toString treat a null list as empty.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;

import java.util.ArrayList;
import java.util.List;

public class JmmParseErrorEvent extends Event<JmmParseErrorHandler> {

	@Override
	public Class<JmmParseErrorHandler> associatedHandler() {
		return JmmParseErrorHandler.class;
	}

	@Override
	protected void dispatch(JmmParseErrorHandler handler) {
		handler.jmmParseError(this);
	}

	private List<String> brokenFileFromServer;
	private List<String> failedToLoadJmms;

	public List<String> getBrokenFileFromServer() {
		return brokenFileFromServer;
	}

	/**
	 * Stores a copy, so later changes to the caller's list are not seen; a null argument throws
	 * from the ArrayList constructor.
	 */
	public void setBrokenFileFromServer(List<String> files) {
		this.brokenFileFromServer = new ArrayList<String>(files);
	}

	/**
	 * False both when the list was never set and when it is empty.
	 */
	public boolean isBrokenJmm() {
		return failedToLoadJmms != null && !failedToLoadJmms.isEmpty();
	}

	public boolean isBrokenFile() {
		return brokenFileFromServer != null && !brokenFileFromServer.isEmpty();
	}

	public List<String> getFailedToLoadJmms() {
		return failedToLoadJmms;
	}

	public void setFailedToLoadJmms(List<String> failedToLoadJmms) {
		this.failedToLoadJmms = new ArrayList<String>(failedToLoadJmms);
	}
	
	/**
	 * Requires setFailedToLoadJmms to have run first, since the list is null until then.
	 */
	public void addFailedToLoadJmm(String failedJmm) {
		failedToLoadJmms.add(failedJmm);
	}

	@Override
	public String toString() {
		// Prints only the part after the last '/', load failures first: failed ["a/b/x.jmm",
		// "y.jmm"] and broken ["srv/z"] give "[x.jmm,y.jmm,z]"; with no names it gives "[]".
		StringBuilder builder = new StringBuilder();
		int subStringIndex;
		builder.append("[");
		if (failedToLoadJmms != null) {
			for (String jmmName : failedToLoadJmms) {
				// lastIndexOf gives -1 for a name with no '/', so substring starts at 0 and keeps
				// the whole name.
				subStringIndex = jmmName.lastIndexOf('/');
				builder.append(jmmName.substring(subStringIndex + 1, jmmName.length())).append(",");
			}
		}
		if (brokenFileFromServer != null) {
			for (String jmmName : brokenFileFromServer) {
				subStringIndex = jmmName.lastIndexOf('/');
				builder.append(jmmName.substring(subStringIndex + 1, jmmName.length())).append(",");
			}
		}
		// The trailing comma left after the last name becomes the closing bracket; no comma means
		// nothing was appended, so the bracket is added instead.
		int lastComma = builder.lastIndexOf(",");
		if (lastComma >= 0) {
			builder.setCharAt(lastComma, ']');
		} else {
			builder.append("]");
		}
		
		return builder.toString();
	}
}

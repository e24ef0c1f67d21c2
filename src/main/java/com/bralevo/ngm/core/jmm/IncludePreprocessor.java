package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.utils.Scanner;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Preprocessor that collects #INCLUDE directives from the jmm scheme.
 *
 */
public class IncludePreprocessor implements JsonLoader.IPreprocessor {

	private static final Log log = Logger.getLogger(IncludePreprocessor.class);
	private static final String INCLUDE = "#INCLUDE ";
	private static final String DELIMITER = "\r\n";
	private static final int INCLUDE_LENGTH = INCLUDE.length();
	
	private final Set<String> includedJmm = new HashSet<String>();

	/**
	 * Removes include lines from the source and records the included jmm paths.
	 *
	 * @param source Source json string
	 * @return Modified json string without include lines
	 */

	@Override
	public String process(String source) {

		// The set is cleared on every call, so getIncludedJmm reflects only the last processed
		// source.
		includedJmm.clear();
		StringBuilder jsonString = new StringBuilder();
		Scanner scaner = new Scanner(source, DELIMITER);

		String line = null;
		while ((line = scaner.nextToken()) != null) {
			if (line.isEmpty())
				continue;
			// The directive is matched anywhere in the line, and the path is cut from the end of
			// the directive and trimmed. "#INCLUDE a.jmm" gives "a.jmm".
			if (line.contains(INCLUDE)) {
				int start = line.indexOf(INCLUDE) + INCLUDE_LENGTH;
				if (line.length() > start) {
					String jmmFile = line.substring(start, line.length());
					jmmFile = jmmFile.trim();
					includedJmm.add(jmmFile);
					log.info("The name of included jmm's file is : " + jmmFile);
				} else {
					log.error("The error occurred while handling include section.\n The possible mistake : you haven't defined a path of jmm : " + line);
				}
			} else {
				// Kept lines are joined with no separator.
				jsonString = jsonString.append(line);
			}

		}
		return jsonString.toString();
	}

	public Set<String> getIncludedJmm() {
		// Returns the live set, which the next process call clears.
		return includedJmm;
	}
}

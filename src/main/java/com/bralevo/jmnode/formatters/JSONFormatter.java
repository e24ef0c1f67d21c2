/*
 * Renders a node tree as JSON text, with per-path folding rules deciding whether object fields and
 * array elements share a line. format creates a Formatter, which subclasses can replace through
 * createProcessor. The Formatter walks the tree recursively, tracking nesting depth and a
 * slash-separated path. setFolding records a rule and re-sorts the rule list so that fold meets
 * longer paths first. Rules persist on the instance and apply to every later format call.
 */
package com.bralevo.jmnode.formatters;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Formatter for JSON data
 */
public class JSONFormatter implements JMFormatter {
	/**
	 * Maps a path to its folding flag: true keeps content on one line, false breaks it onto
	 * separate lines.
	 */
	Map<String,Boolean> foldings = new HashMap<>();
	/**
	 * Keys of foldings sorted by descending length, rebuilt from scratch on each setFolding.
	 */
	List<String> folds = new ArrayList<>();
	String indentChar = "\t";
	
	@Override
	public String format(JMNode root) {
		StringBuilder sb = new StringBuilder();
		createProcessor(sb).format(root);
		return sb.toString();
	}

	/**
	 * Set folding for path
	 * @param path path
	 * @param val folding state
	 */
	public void setFolding(String path, boolean val) {
		foldings.put(path, val);
		folds.clear();
		folds.addAll(foldings.keySet());
		// longest paths first, so the most specific folding wins
		Collections.sort(folds, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				// Orders longer strings before shorter ones; strings of equal length compare as 0
				// and keep no defined order among themselves.
				return o1.length() < o2.length() ? 1 : o1.length() == o2.length() ? 0 : -1;
			}
		});
	}

	/**
	 * Create instance of formatter processor
	 * @param sb output buffer
	 * @return formatter instance
	 */
	protected Formatter createProcessor(StringBuilder sb) {
		return new Formatter(sb);
	}

	private static void pad(StringBuilder sb, String text, int times) {
		for (int i=0; i < times; i++) sb.append(text);
	}

	protected class Formatter {
		int level = 0;
		/**
		 * Starts as "/", and each field appends "/" plus its name, so field b inside root field a
		 * gives "//a/b". Array elements add nothing and share their array's path.
		 */
		StringBuilder path = new StringBuilder("/");
		StringBuilder sb;

		protected Formatter(StringBuilder sb) {
			this.sb = sb;
		}

		public void format(JMNode node) {
			switch (node.nodeType()) {
				case OBJECT: formatObject((JMObject) node); break;
				case ARRAY: formatArray((JMArray) node); break;
				case VALUE:
				case NULL: formatValue((JMValue) node); break;
			}
		}

		/**
		 * Returns the flag of the first rule in folds whose path is a string prefix of
		 * currentPath, else def. Example: rules "/"→false and "//a"→true give true for "//a/x" and
		 * false for "//b". Matching is a plain string prefix test, so "//a" also matches "//ab".
		 */
		protected boolean fold(String currentPath, boolean def) {
			for (String path: folds) {
				if (currentPath.startsWith(path)) {
					def = foldings.get(path);
					break;
				}
			}
			return def;
		}

		/**
		 * Format object like: { "key": "value" }
		 * @param item object to format
		 * @see JMNode.Type#OBJECT
		 */
		protected void formatObject(JMObject<JMNode> item) {
			if (item.isEmpty())
				sb.append("{}");
			else {
				sb.append("{");
				level++;
				int count = 0;
				// An object whose fields are all values defaults to one line; any nested array or
				// object makes it default to one field per line.
				boolean onlyvals = true;
				for (String field: item.fields())
					if (!item.isValue(field)) {
						onlyvals = false;
						break;
					}
				// Marks where this object's body starts, so only newlines written inside it decide
				// whether the closing brace goes on its own line.
				int sbStart = sb.length();
				for(String field: item.fields()) {
					// The rule is looked up with the object's own path, before the field's name is
					// appended.
					if (!fold(path.toString(), onlyvals)) sb.append("\n");
					count++;
					indent();
					JMText.appendQuoted(sb, field);
					sb.append(": ");
					String fp = "/" + field;
					path.append(fp);
					format(item.get(field));
					if (count != item.size()) sb.append(", ");
					// Trims the field segment back off so the next sibling sees the object's path
					// again.
					path.setLength(path.length()-fp.length());
				}
				level--;
				if (sb.indexOf("\n", sbStart) != -1) {
					sb.append("\n");
					indent();
				}
				sb.append("}");
			}
		}

		/**
		 * Format array like: [ "text" ]
		 * @param item array to format
		 * @see JMNode.Type#ARRAY
		 */
		protected void formatArray(JMArray<JMNode> item) {
			if (item.isEmpty())
				sb.append("[]");
			else {
				sb.append('[');
				level++;
				boolean wrapped = false;
				int len = item.size();
				for (int i = 0; i < len; i++) {
					if (i > 0) sb.append(", ");
					// Object elements always start on a new line. Other elements do so only when
					// the array's path is unfolded; the default here is folded.
					if (item.isObject(i) || !fold(path.toString(), true)) {
						wrapped = true;
						sb.append("\n");
						indent();
					}
					format(item.get(i));
				}
				level--;
				if (wrapped) {
					sb.append("\n");
					indent();
				}
				sb.append(']');
			}
		}

		/**
		 * Format value
		 * @param item item to format
		 * @see JMNode.Type#VALUE
		 */
		protected void formatValue(JMValue item) {
			// For JMNull, toString returns null, and StringBuilder.append then writes the text
			// null.
			sb.append(String.valueOf(item));
		}


		protected void indent() {
			// Pads only right after a newline, so inline content gets no indent. The buffer is
			// never empty here because an opening bracket was already written.
			if (sb.charAt(sb.length() - 1) == '\n')
				pad(sb, indentChar, level);
		}
	}
}

/*
 * Turns a line-based source into one line of text. Lines are split on CRLF, and blank lines and
 * lines starting with // are dropped. A #DEFINE line records a name-value pair. Every other line
 * gets the recorded variables substituted and its #{...} expressions evaluated, then is appended
 * followed by one space. Definitions last only for one call to process and apply only to lines
 * that come after them.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.utils.ExpressionUtils;
import com.bralevo.ngm.core.jmm.utils.Scanner;

import java.util.HashMap;
import java.util.Map;

public class DefaultPreprocessor implements JsonLoader.IPreprocessor {

    private static final String COMMENT = "//";
    private static final String LINE_SEPARATOR = "\r\n";
    private static final String DEFINE = "#DEFINE";
    private static final String VARIABLE_CLASSIFIER = "#";
    private static final String EXPRESSION_START = "#{";
    private static final String EXPRESSION_END = "}";
    /**
     * Offset where the variable name starts, just past "#DEFINE" and one space: 7 + 1 = 8.
     */
    private static final int DEFINE_INDEXOF = DEFINE.length() + 1;
    private static final char ESCAPE_CHAR = '\\';

    private final ExpressionUtils utils = ExpressionUtils.INSTANCE;

    @Override
    public String process(String source) {
        Map<String, String> variables = new HashMap<>();
        StringBuilder jsonString = new StringBuilder();

        Scanner scan = new Scanner(source, LINE_SEPARATOR);
        String line = null;
        while ((line = scan.nextToken()) != null) {
            if (line.isEmpty() || line.startsWith(COMMENT)) {
                continue;
            }

            if (line.startsWith(DEFINE)) {
                // For "#DEFINE W 100" the space after the name is at index 9, so var is "W" and
                // val is "100". If no space follows the name, indexOf returns -1 and substring
                // throws.
                int varval = line.indexOf(' ', DEFINE_INDEXOF);
                String var = line.substring(DEFINE_INDEXOF, varval);

                if (!utils.isValidVariableName(var)) {
                    throw new RuntimeException("Invalid variable name: " + var);
                }

                String val = line.substring(varval + 1);
                // Defining the same name again replaces its earlier value.
                variables.put(var, val);
            } else {
                if (!variables.isEmpty()) {
                    line = utils.replaceLineWithVariables(line, VARIABLE_CLASSIFIER, ESCAPE_CHAR, variables);
                }

                // Substitution runs first, so an expression can use a defined value.
                line = utils.evaluateLineExpressions(line, EXPRESSION_START, EXPRESSION_END);

                jsonString.append(line).append(" ");
            }
        }

        return jsonString.toString();
    }
}

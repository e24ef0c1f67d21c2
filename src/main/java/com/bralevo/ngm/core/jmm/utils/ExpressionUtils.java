/*
 * Stateless helpers that rewrite one line of text. One replaces each span between a start marker
 * and an end marker with the evaluated integer value of that span. The other replaces each name
 * wrapped in a pair of classifier strings with its value from a map. Both scan left to right with
 * a cursor, copy the text between matches into a buffer, and append the rest of the line once no
 * further match is found.
 */
package com.bralevo.ngm.core.jmm.utils;

import com.bralevo.ngm.core.jmm.model.expressions.Parser;
import com.bralevo.ngm.core.jmm.model.expressions.Tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class <code>ExpressionUtils</code> provide util methods to work with
 * reserved expressions.
 */
public class ExpressionUtils {
    
    public static final ExpressionUtils INSTANCE = new ExpressionUtils();
    
    private static final char DEFAULT_ESCAPE_CHAR = '\\';
    private static final String DEFAULT_VARIABLE_CLASSIFIER = "#";
    
    /**
     * A name must match in full: an ASCII letter or underscore, then any ASCII letters, digits or
     * underscores, so "a_1" passes while "1a" and "a-b" fail.
     */
    public static final String VARNAME_PATTERN = "[a-zA-Z_][a-zA-Z0-9_]*";
    
    /**
     * With markers "${" and "}", the line "x=${e}!" copies "x=", evaluates "e" and appends "!"
     * after the loop. A start marker with no end marker after it is kept as plain text, together
     * with everything that follows it.
     */
    public String evaluateLineExpressions(String line,
                                          String expressionStart,
                                          String expressionEnd) {
        int cursor = 0;
        
        StringBuffer expEvalLine = new StringBuffer();
        while (true) {
            int expStart = line.indexOf(expressionStart, cursor);
            if (expStart == -1) {
                break;
            }
            expEvalLine.append(line.substring(cursor, expStart));

            int expEnd = line.indexOf(expressionEnd, expStart);
            if (expEnd == -1) {
                cursor = expStart;
                break;
            }
            String exp = line.substring(expStart + expressionStart.length(), expEnd);

            String value = evaluateExpression(exp);
            expEvalLine.append(value);

            cursor = expEnd + expressionEnd.length();
        }

        // An empty buffer means nothing was evaluated, or only empty text came before an unclosed
        // start marker, so the original line is returned unchanged.
        if (expEvalLine.length() != 0) {
            expEvalLine.append(line.substring(cursor));
            line = expEvalLine.toString();
        }
        
        return line;
    }
    
    public String replaceLineWithVariables(String line,
                                           String classifier, char escapeChar, Map<String, String> variables) {
        if (line == null || classifier == null || variables == null) {
            throw new NullPointerException();
        }
        // An empty classifier or an empty map raises IllegalArgumentException; it is not treated
        // as having nothing to replace.
        if (classifier.isEmpty() || variables.isEmpty()) {
            throw new IllegalArgumentException();
        }
        
        StringBuffer result = new StringBuffer();
        int position = 0;
        
        while (true) {
            int varStart = line.indexOf(classifier, position);
            if (varStart == -1) {
                break;
            } else {
                result.append(line.substring(position, varStart));
            }
            int varEnd = line.indexOf(classifier, varStart + 1);
            if (varEnd == -1) {
                position = varStart;
                break;
            }
            String variableName = line.substring(varStart + classifier.length(), varEnd);
            if (!isValidVariableName(variableName)) {
                // the closing classifier may open the next variable
                result.append(classifier);
                result.append(variableName);
                // Resuming at varEnd rather than after it makes "50# off #name#" keep "# off " and
                // still replace "name", because the second "#" is scanned again as an opening
                // classifier.
                position = varEnd;
                continue;
            }
            String variableValue = variables.get(variableName);
            if (variableValue != null) {
                result.append(variableValue);
            } else {
                // Names missing from the map are written back with both classifiers, so "#b#"
                // stays "#b#".
                result.append(classifier);
                result.append(variableName);
                result.append(classifier);
            }
            position = varEnd + classifier.length();
        }
        // The tail includes any unpaired classifier, because position was left at its index.
        if (position < line.length()) {
            result.append(line.substring(position));
        }
        
        return result.toString();
        
    }

    public boolean isValidVariableName(String varname) {
        if (varname == null) {
            throw new NullPointerException();
        }
        
        return varname.matches(VARNAME_PATTERN);
    }

    public String replaceLineWithVariables(String line, Map<String, String> variables) {
        return replaceLineWithVariables(line, DEFAULT_VARIABLE_CLASSIFIER, 
                DEFAULT_ESCAPE_CHAR, variables);
    }
    
    /**
     * Evaluates the text through a Tokenizer and Parser pair and returns the result's intValue()
     * as decimal text.
     */
    private static String evaluateExpression(String expression) {
        Tokenizer tok = new Tokenizer(expression);
        Parser pars = new Parser(tok);
        return String.valueOf(pars.evaluate().intValue());
        
    }
    
    private static List<String> split(String source, char c) {

        List<String> res = new ArrayList<String>();
        
        int cursor = 0;

        while (true) {

            int idxC = source.indexOf(c, cursor);

            if (idxC == -1) {
                break;
            }

            String token = source.substring(cursor, idxC);
            res.add(token);
            cursor = idxC + 1;

        }

        return res;

    }
    
    /**
     * Classifier and key form a regular expression and each value is a replacement string, so
     * regex metacharacters in a key and "$" or "\" in a value are interpreted by String.replaceAll
     * instead of being copied literally.
     */
    static String replaceLineWithVariablesUsingRegExp(String line,
                                                      String classifier, char escapeChar,
                                                      Map<String, String> variables) {
        for (Map.Entry<String, String> entry : variables.entrySet()) {
            line = line.replaceAll(classifier + entry.getKey() + classifier, entry.getValue());
        }
        return line;
    }

}

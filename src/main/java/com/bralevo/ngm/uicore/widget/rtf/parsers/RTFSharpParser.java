/*
 * Parses a lightweight markup in which '#...{' opens a nested block, optionally with '(key=value,
 * ...)' parameters, '}' closes it, and everything else becomes text. parse takes a value node,
 * loads its text through Resources.getText and hands it to createData. createData pulls tokens
 * from Tokenizer one at a time and keeps a cursor on the current block. Command parameters go to a
 * ParamProcessor, which turns format and spacing into Style settings and keeps other keys as node
 * params. A malformed '#' token stops parsing with an IllegalArgumentException.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.styles.Style;
import com.bralevo.ngm.uicore.styles.properties.Spacing;
import com.bralevo.ngm.uicore.utils.parsing.EntityProcessor;
import com.bralevo.ngm.uicore.widget.rtf.RTFData;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFBlockNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFTextNode;
import com.bralevo.utils.StrUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class RTFSharpParser implements RTFParser {

    protected static Log logger = Logger.getLogger(RTFSharpParser.class);
    
    /**
     * Created in the constructor as a ParamProcessor and applied to every command token that
     * carries a parenthesised parameter list.
     */
    private EntityProcessor<RTFNode, String> entityProcessor;

    @Override
    public void setup(JMObject<JMNode> config) {

    }

    public RTFSharpParser() {
        entityProcessor = new ParamProcessor();
    }

    /**
     * A non-value source yields null rather than an empty RTFData.
     */
    @Override
    public RTFData parse(JMNode source) {
        if (JMHelper.isValue(source)) {
            String text = Resources.getText(JMHelper.asValue(source).asText());
            return createData(text);
        }
        return null;
    }

    /**
     * Walks the tokens in order: a command pushes a new block under the current one, a closing
     * brace pops back to the parent, and any remaining text of the token goes to whichever block
     * is current after those two steps. Trace for "ab#b{cd}e": "ab" goes to the root, "#b{" opens
     * a block, "cd" lands in that block, and "}e" closes it, so "e" goes back to the root.
     */
    private RTFData createData(String text) {
        RTFData data = new RTFData();
        RTFNode curBlock = data.getRoot();
        Tokenizer tokenizer = new Tokenizer(text);
        // Only the root is given PRE_WRAP here; a child block is given a spacing only by an
        // explicit spacing parameter.
        curBlock.getStyle().setSpacing(Spacing.PRE_WRAP);
        while (tokenizer.hasNext()) {
            Tokenizer.Token token = tokenizer.next();
            if (token.isCommand()) {
                RTFBlockNode childNode = new RTFBlockNode();
                curBlock.addChildren(childNode);
                curBlock = childNode;
                // getParams is non-null only when the token matches the '#...(...){' form; the
                // processor then reparses the raw text between the first '(' and the first ')'.
                if (token.getParams() != null) {
                    entityProcessor.proceed(curBlock, token.getParamString());
                }
            }
            // The parent check keeps an unmatched '}' at root level from moving the cursor off the
            // tree; the extra brace is simply dropped.
            if (token.isClosing() && curBlock.getParent() != null) {
                curBlock = curBlock.getParent();
            }
            if (token.getText().length() != 0) {
                RTFTextNode textNode = new RTFTextNode();
                textNode.setText(StrUtils.replaceCharsEntities(token.getText()));
                curBlock.addChildren(textNode);
            }
        }
        return data;
    }

    /**
     * Splits text at every '#', '{' and '}'; each token runs from one delimiter up to and
     * including the next, so a delimiter ends one token and also starts the following one.
     */
    public static class Tokenizer {
        private String text;
        private int len;
        /**
         * Start index of the next token; after the first token it always sits on a delimiter or at
         * the end of the text.
         */
        private int carPos = 0;

        public Tokenizer(String text) {
            this.text = text;
            len = text.length();
        }

        public boolean hasNext() {
            return carPos < len;
        }

        public Token next() {
            Token token;
            if (hasNext()) {
                // Searching from one past the cursor skips the delimiter the current token starts
                // with.
                int carPos1 = carPos + 1;
                int index = minPositive(text.indexOf("#", carPos1), text.indexOf("{", carPos1), text.indexOf("}", carPos1));
                if (index < 0) index = len;
                // The delimiter found at index is included in this token; at the end of the text
                // there is none to include.
                token = new Token(text.substring(carPos, index != text.length() ? index + 1 : index));
                token.parseCommand();
                if (token.hasError()) {
                    throw new IllegalArgumentException(token.getErrorMessage() + ": at " + carPos);
                }
                // The cursor moves onto the delimiter, not past it, so that character also becomes
                // the first character of the next token.
                carPos = index;
            } else {
                token = null;
            }
            return token;
        }

        /**
         * Returns the smallest argument above zero, or -1 when there is none, so the -1 that
         * indexOf gives for a missing delimiter is ignored; for example (-1, 4, 7) gives 4.
         */
        private int minPositive(int...numbers) {
            int min = -1;
            for(int i = 0; i < numbers.length; i++) {
                if (numbers[i] > 0 && (numbers[i] < min || min < 0)) {
                    min = numbers[i];
                }
            }
            return min;
        }

        /**
         * Classifies one raw slice by its first and last characters; isCommand runs in the
         * constructor, so hasError is already set by the time next() checks it.
         */
        public class Token {
            private String raw;
            private String errorMessage;
            private boolean hasError;
            private boolean isText;
            private Map<String, Object> params;
            private String text;

            public Token(String text) {
                this.raw = text;
                isCommand();
            }

            // checks that the parentheses "()" of the command are balanced
            public void parseCommand() {
                // An imbalance is only logged; it does not set hasError, so next() goes on with
                // the token.
                int bracesCounter = 0;
                char c;
                for (int i = 0; i < raw.length(); i++) {
                    c = raw.charAt(i);
                    if (c == '(') bracesCounter++;
                    if (c == ')') bracesCounter--;
                    if (bracesCounter < 0) {
                        logger.warn("Braces error: " + raw);
                        return;
                    }
                }
                if (bracesCounter != 0) {
                    logger.warn("Braces error: " + raw);
                    return;
                }
            }

            public boolean isClosing() {
                return raw.startsWith("}");
            }

            /**
             * True only when raw starts with none of '}', '{' or '#'.
             */
            public boolean isText() {
                isText = true;
                return !isClosing() && !isOpening() && !isCommand() && isText;
            }

            public boolean isOpening() {
                return raw.startsWith("{");
            }

            /**
             * A '#' token must end with '{', meaning no other delimiter may come before the brace;
             * otherwise hasError is set and next() throws, for example for '#a}' or for a '#' left
             * at the end of the text.
             */
            public boolean isCommand() {
                if (raw.startsWith("#")) {
                    if (raw.endsWith("{")) {
                        return true;
                    }
                    hasError = true;
                    errorMessage = "Token " + raw + " is not a command";
                    isText = false;
                    return false;
                }
                return false;
            }

            public boolean hasParams() {
                if (isCommand()) {
                    // Requires '(' and ')' between the '#' and the closing '{', as in
                    // '#p(format=big){'.
                    return raw.matches("^#.*\\(.*\\)\\{$");
                } else {
                    return false;
                }
            }

            public boolean hasError() {
                return hasError;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getString() {
                return raw;
            }

            public String getParamString() {
                return raw.substring(raw.indexOf("(") + 1, raw.indexOf(")"));
            }
            /**
             * Builds the map on the first call for a parameter token and caches it; other tokens
             * get null. Every comma-separated piece must contain '=', because a piece without one
             * makes p[1] throw ArrayIndexOutOfBoundsException.
             */
            public Map<String, Object> getParams() {
                if (hasParams() && params == null) {
                    params = new HashMap<String, Object>();
                    for (String param : raw.substring(raw.indexOf("(") + 1, raw.indexOf(")")).split(",")) {
                        String[] p = param.trim().split("=");
                        params.put(p[0], p[1]);
                    }
                    return params;
                }
                return params;
            }
            
            /**
             * Strips one leading '{' or '}' and one trailing delimiter; a command token yields
             * empty text. Math.max keeps a lone '{' or '}' from producing substring(1, 0): with
             * end raised to 1 the result is empty.
             */
            public String getText() {
                text = "";
                int end = raw.length();
                if (raw.endsWith("#") || raw.endsWith("{") || raw.endsWith("}")) end--;
                end = Math.max(end, 1);
                if (raw.startsWith("{") || raw.startsWith("}")) {
                    text = raw.substring(1, end);
                } else if (!raw.startsWith("#")) {
                    text = raw.substring(0, end);
                }
                return text;
            }
        }
    }

    /**
     * Turns 'key=value' pairs into style changes and node params; for example 'format=title,
     * color=red' sets the text format id to title and stores color=red as a param.
     */
    public static class ParamProcessor implements EntityProcessor<RTFNode, String> {

        @Override
        public void proceed(RTFNode node, String entity) {
            JMObject<JMNode> params = new JMBasicObject<>();
            Style style = node.getStyle();
            for (String param : entity.split(",")) {
                String[] p = param.trim().split("=");
                proceedParam(params, style, p[0].trim(), p[1].trim());
            }
            // A node whose pairs were all format or spacing keys keeps its params unchanged.
            if (!params.isEmpty()) node.setParams(params);
        }

        protected void proceedParam(JMObject<JMNode> params, Style style, String key, String value) {
            // An empty key, as from a piece like '=x', is skipped.
            if (key.length() == 0) return;

            if (key.equals("format")) {
                style.setTextFormatId(value);
            } else if (key.equals("spacing")) {
                // Spacing.parse is given PRE_WRAP as its default value.
                style.setSpacing(Spacing.parse(value, Spacing.PRE_WRAP));
            } else {
                params.put(key, value);
            }
        }
    }
}

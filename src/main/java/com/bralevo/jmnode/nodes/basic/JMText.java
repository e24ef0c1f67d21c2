package com.bralevo.jmnode.nodes.basic;

/** A text value. */
public class JMText extends JMBasicValue {

    public JMText(String value) {
        super(value);
    }

    /** A text node of the value's string form (null stays null). */
    public static JMText valueOf(Object value) {
        return new JMText(value == null ? null : String.valueOf(value));
    }

    /** Appends the text as a JSON string literal: quoted, with quotes, backslashes and controls escaped. */
    public static void appendQuoted(StringBuilder sb, String text) {
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    @Override
    public JMText copy() {
        return new JMText(asText());
    }
}

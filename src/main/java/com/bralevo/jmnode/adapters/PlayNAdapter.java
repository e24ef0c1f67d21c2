/*
 * Converts a PlayN JSON tree into the library's node tree; encode is not implemented and returns
 * null. decode classifies its argument with nodeType and builds a JMBasicObject or JMBasicArray
 * for containers. For each child, decodeObject or decodeArray picks PlayN's typed getter and
 * recurses back into decode. Leaf values go through decodeValue, which turns booleans, numbers and
 * other objects into JMBool, a JMNumber subtype or text. Text may first be handed to an expression
 * handler, if one was set beforehand with setExpressionHandler.
 */
package com.bralevo.jmnode.adapters;

import com.bralevo.jmnode.JMAdapter;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMBool;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.jmnode.nodes.basic.num.JMInt;
import com.bralevo.jmnode.nodes.basic.num.JMLong;

import playn.core.Json;
import playn.core.PlayN;

public class PlayNAdapter implements JMAdapter<Object> {
    /**
     * Null is tested first, so PlayN's Json is never asked about null. Anything that is neither a
     * PlayN object nor a PlayN array, such as a boxed number or a string, counts as VALUE.
     */
    static JMNode.Type nodeType(Object node) {
        return node == null ? JMNode.Type.NULL:
                PlayN.json().isObject(node) ? JMNode.Type.OBJECT:
                PlayN.json().isArray(node) ? JMNode.Type.ARRAY:
                        JMNode.Type.VALUE;
    }
    /**
     * Any non-null object that is not a Number or Boolean is treated as TEXT, so decodeValue sends
     * it to the expression handler or to JMText.
     */
    static JMValue.Type valueType(Object node) {
        return node == null ? JMValue.Type.NULL:
                (node instanceof Number) ? JMValue.Type.NUMBER:
                (node instanceof Boolean) ? JMValue.Type.BOOL:
                        JMValue.Type.TEXT;
    }

    /**
     * Optional; while it is null, every text value decodes as plain text.
     */
    JMAdapter.ExpressionHandler<Object> exHandler;

    public void setExpressionHandler(JMAdapter.ExpressionHandler<Object> handler) {
        exHandler = handler;
    }

    // Encoding is not supported by this adapter
    @Override
    public Object encode(JMNode root) {
        return null;
    }

    /**
     * Picks the getter that matches the field's JSON type and feeds the result back into decode,
     * which classifies it again. A field that is none of null, object, array, boolean or number is
     * read with getString.
     */
    protected JMNode decodeObject(Json.Object obj, String field) {
        return obj.isNull(field) ? JMNull.NULL :
                obj.isObject(field) ? decode(obj.getObject(field)) :
                        obj.isArray(field) ? decode(obj.getArray(field)) :
                                obj.isBoolean(field) ? decode(obj.getBoolean(field)) :
                                        obj.isNumber(field) ? decode(obj.getNumber(field)) :
                                                decode(obj.getString(field));
    }

    /**
     * Same dispatch as decodeObject, keyed by array index instead of field name.
     */
    protected JMNode decodeArray(Json.Array obj, int idx) {
        return obj.isNull(idx) ? JMNull.NULL :
                obj.isObject(idx) ? decode(obj.getObject(idx)) :
                        obj.isArray(idx) ? decode(obj.getArray(idx)) :
                                obj.isBoolean(idx) ? decode(obj.getBoolean(idx)) :
                                        obj.isNumber(idx) ? decode(obj.getNumber(idx)) :
                                                decode(obj.getString(idx));
    }

    @Override
    public JMNode decode(Object root) {
        JMNode node;
        // A null root falls to the default branch and decodes to the shared JMNull.NULL.
        switch(nodeType(root)) {
            case OBJECT: {
                JMBasicObject<JMNode> object = new JMBasicObject<JMNode>();
                node = object;
                Json.Object jso = (Json.Object) root;
                // Fields are added in the order jso.keys() yields them, so output field order
                // follows PlayN's key order.
                for (String field: jso.keys())
                    object.put(field, decodeObject(jso, field));
                break; }
            case ARRAY: {
                JMArray<JMNode> arr = new JMBasicArray<JMNode>();
                Json.Array jsa = (Json.Array) root;
                for (int i=0; i < jsa.length(); i++)
                    arr.add(decodeArray(jsa, i));
                node = arr;
                break; }
            case VALUE:
                node = decodeValue(root);
                break;
            default:
                node = JMNull.NULL;
                break;
        }
        return node;
    }

    private JMValue decodeValue(Object node) {
        JMValue value;
        switch(valueType(node)) {
            case BOOL:
                value = new JMBool((Boolean) node);
                break;
            case NUMBER:
                value = decodeNum((Number) node);
                break;
            case TEXT:
                // The handler is consulted only for text. Its parse result is cast to JMValue, so
                // it must return a value node or a ClassCastException escapes decode.
                value = exHandler != null && exHandler.isExpression(node) ?
                        (JMValue) exHandler.parse(node):
                        JMText.valueOf(node);
                break;
            default:
                value = JMNull.NULL;
                break;
        }
        return value;
    }

    private JMNumber decodeNum(Number node) {
        JMNumber number;
        // Float and Double go to JMNumber.valueOf, while Integer and Long get exact wrappers. Any
        // other Number, such as a Short or a BigDecimal, throws IllegalArgumentException, which
        // propagates out of decode.
        if ((node instanceof Float) || (node instanceof Double))
            number = JMNumber.valueOf(node);
        else
            if (node instanceof Integer)
                number = new JMInt((Integer) node);
            else
                if (node instanceof Long)
                    number = new JMLong((Long) node);
                else
                    throw new IllegalArgumentException("Not numeric node " + node);
        return number;
    }
}

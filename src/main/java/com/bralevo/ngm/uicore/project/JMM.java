package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.formatters.JSONFormatter;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMBool;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ui.WebColor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers over the JM nodes of the project's configuration (JMM files): reading typed values out
 * of nodes, merging configs, parsing and formatting JSON, and collecting prototype parts.
 */
public final class JMM {

    private JMM() {
    }

    // --- nodes ---

    /**
     * The node as an object; an empty object when it is none.
     */
    @SuppressWarnings("unchecked")
    public static JMObject<JMNode> toObject(JMNode node) {
        return JMHelper.isObject(node) ? (JMObject<JMNode>) node : new JMBasicObject<JMNode>();
    }

    /**
     * The node as an object (a copy of it when copy is set); an empty object when it is none.
     */
    @SuppressWarnings("unchecked")
    public static JMObject<JMNode> toObject(JMNode node, boolean copy) {
        JMObject<JMNode> obj = toObject(node);
        return copy && JMHelper.isObject(node) ? obj.copy() : obj;
    }

    /**
     * The node as an array: the array itself, an empty array for null, or a one-element array
     * holding any other node.
     */
    @SuppressWarnings("unchecked")
    public static <T extends JMNode> JMArray<T> toArray(JMNode node) {
        if (JMHelper.isArray(node)) {
            return (JMArray<T>) node;
        }
        JMArray<T> array = new JMBasicArray<T>();
        if (JMHelper.isNotNull(node)) {
            array.add((T) node);
        }
        return array;
    }

    /**
     * A point as an array node [x, y].
     */
    public static JMNode jmNode(IPoint2D point) {
        JMArray<JMNode> array = new JMBasicArray<JMNode>();
        array.add(point.x());
        array.add(point.y());
        return array;
    }

    // --- points and arrays ---

    public static IPoint2D point2D(JMNode node) {
        return point2D(node, new Point2D());
    }

    /**
     * Reads a point into p: an array [x, y], an object {x, y} or one number for both. p keeps
     * what the node does not give.
     */
    public static IPoint2D point2D(JMNode node, IPoint2D p) {
        if (JMHelper.isArray(node)) {
            JMArray<?> a = (JMArray<?>) node;
            float x = a.size() > 0 ? a.getFloat(0, p.x()) : p.x();
            float y = a.size() > 1 ? a.getFloat(1, p.y()) : x;
            p.set(x, y);
        } else if (JMHelper.isObject(node)) {
            JMObject<?> o = (JMObject<?>) node;
            p.set(o.getFloat("x", p.x()), o.getFloat("y", p.y()));
        } else if (JMHelper.isValue(node)) {
            Float v = ((JMValue) node).asFloat(null);
            if (v != null) {
                p.set(v, v);
            }
        }
        return p;
    }

    /** Fills c from the array node, as far as both go; other entries keep their values. */
    public static String[] array(JMNode node, String[] c) {
        if (JMHelper.isArray(node)) {
            JMArray<?> a = (JMArray<?>) node;
            for (int i = 0; i < c.length && i < a.size(); i++) {
                c[i] = a.getString(i, c[i]);
            }
        }
        return c;
    }

    /** Fills c from the array node, as far as both go; other entries keep their values. */
    public static float[] array(JMNode node, float[] c) {
        if (JMHelper.isArray(node)) {
            JMArray<?> a = (JMArray<?>) node;
            for (int i = 0; i < c.length && i < a.size(); i++) {
                c[i] = a.getFloat(i, c[i]);
            }
        }
        return c;
    }

    /** Fills c from the array node, as far as both go; other entries keep their values. */
    public static int[] array(JMNode node, int[] c) {
        if (JMHelper.isArray(node)) {
            JMArray<?> a = (JMArray<?>) node;
            for (int i = 0; i < c.length && i < a.size(); i++) {
                c[i] = a.getInt(i, c[i]);
            }
        }
        return c;
    }

    /** Fills c from the array node, as far as both go; other entries keep their values. */
    public static boolean[] array(JMNode node, boolean[] c) {
        if (JMHelper.isArray(node)) {
            JMArray<?> a = (JMArray<?>) node;
            for (int i = 0; i < c.length && i < a.size(); i++) {
                c[i] = a.getBoolean(i, c[i]);
            }
        }
        return c;
    }

    /** The array node's values as ints (a single value gives one); empty for null. */
    public static int[] intArray(JMNode node) {
        JMArray<JMNode> a = toArray(node);
        int[] result = new int[a.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = a.getInt(i, 0);
        }
        return result;
    }

    /** The array node's values as texts (a single value gives one); empty for null. */
    public static String[] stringArray(JMNode node) {
        JMArray<JMNode> a = toArray(node);
        String[] result = new String[a.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = a.getString(i);
        }
        return result;
    }

    /** Adds the array node's values as ints to into and returns it. */
    public static <C extends Collection<Integer>> C intCollection(JMNode node, C into) {
        for (int v : intArray(node)) {
            into.add(v);
        }
        return into;
    }

    /** Adds the array node's values as texts to into and returns it. */
    public static <C extends Collection<String>> C stringCollection(JMNode node, C into) {
        for (String v : stringArray(node)) {
            into.add(v);
        }
        return into;
    }

    // --- values ---

    /**
     * A colour (ARGB) from a number or a web colour text (#rgb, #rrggbb, a colour name...); dflt
     * when there is none or it can't be read.
     */
    public static int webColor(JMValue value, int dflt) {
        if (!JMHelper.isValue(value)) {
            return dflt;
        }
        if (value.valueType() == JMValue.Type.NUMBER) {
            Long v = value.asLong(null);
            return v != null ? v.intValue() : dflt;
        }
        String text = value.asText(null);
        return text != null ? WebColor.parse(text.trim(), true, dflt) : dflt;
    }

    /**
     * The constant of type named by the value (case ignored); dflt when there is none.
     */
    public static <E extends Enum<E>> E enumVal(JMValue value, Class<E> type, E dflt) {
        if (JMHelper.isValue(value)) {
            String text = value.asText(null);
            if (text != null) {
                for (E e : type.getEnumConstants()) {
                    if (e.name().equalsIgnoreCase(text.trim())) {
                        return e;
                    }
                }
            }
        }
        return dflt;
    }

    /**
     * A text format: the registered format a text value names, or one set up from an object.
     */
    public static TextFormat textFormat(JMNode node) {
        if (JMHelper.isValue(node)) {
            return Resources.textFormat(((JMValue) node).asText());
        }
        return new TextFormat().setup(toObject(node));
    }

    // --- merging ---

    /**
     * Merges source into target, objects field by field in depth, other nodes replaced; returns
     * target.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static JMObject<JMNode> merge(JMObject target, JMObject source) {
        if (source == null || JMHelper.isNull(source)) {
            return target;
        }
        for (Object f : source.fields()) {
            String field = (String) f;
            JMNode value = source.get(field);
            JMNode current = target.get(field);
            if (JMHelper.isObject(value) && JMHelper.isObject(current)) {
                merge((JMObject) current, (JMObject) value);
            } else {
                target.put(field, value);
            }
        }
        return target;
    }

    // --- text ---

    /** The node as JSON text. */
    public static String format(JMNode node) {
        return new JSONFormatter().format(node);
    }

    /**
     * Parses JSON text into nodes; an object at the top is returned as it is, anything else is
     * an error.
     */
    public static JMObject<JMNode> parse(String json) {
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            throw new IllegalArgumentException("JSON object expected");
        }
        return toObject(fromJson(root));
    }

    private static JMNode fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JMNull.NULL;
        }
        if (e.isJsonObject()) {
            JMObject<JMNode> o = new JMBasicObject<JMNode>();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                o.put(en.getKey(), fromJson(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JMArray<JMNode> a = new JMBasicArray<JMNode>();
            for (JsonElement item : (JsonArray) e) {
                a.add(fromJson(item));
            }
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return new JMBool(p.getAsBoolean());
        }
        if (p.isNumber()) {
            return new JMNumber(p.getAsNumber());
        }
        return new JMText(p.getAsString());
    }

    /**
     * Reads key=value lines (build.properties) into an object of texts; blank lines and lines
     * starting with # or ! are skipped.
     */
    public static JMObject<JMNode> parseProperties(String text) {
        JMObject<JMNode> result = new JMBasicObject<JMNode>();
        if (text == null) {
            return result;
        }
        for (String line : text.split("\r?\n")) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#") || l.startsWith("!")) {
                continue;
            }
            int eq = l.indexOf('=');
            int colon = l.indexOf(':');
            int sep = eq < 0 ? colon : colon < 0 ? eq : Math.min(eq, colon);
            if (sep < 0) {
                result.put(l, "");
            } else {
                result.put(l.substring(0, sep).trim(), l.substring(sep + 1).trim());
            }
        }
        return result;
    }

    // --- prototypes ---

    /**
     * Visits every node of a tree, depth first, with the field name it is stored under (null for
     * the root and for array elements).
     */
    public interface Visitor {
        void visit(String field, JMNode node);
    }

    @SuppressWarnings("unchecked")
    public static void walk(JMNode node, Visitor visitor) {
        walk(null, node, visitor);
    }

    @SuppressWarnings("unchecked")
    private static void walk(String field, JMNode node, Visitor visitor) {
        visitor.visit(field, node);
        if (JMHelper.isObject(node)) {
            JMObject<JMNode> o = (JMObject<JMNode>) node;
            for (String f : o.fields()) {
                walk(f, o.get(f), visitor);
            }
        } else if (JMHelper.isArray(node)) {
            JMArray<JMNode> a = (JMArray<JMNode>) node;
            for (int i = 0; i < a.size(); i++) {
                walk(null, a.get(i), visitor);
            }
        }
    }

    /**
     * The objects of a prototype by key: each object stored under a field of that name, and each
     * object whose "id" is that name.
     */
    public static class ProtoData {
        private final Map<String, List<JMObject<JMNode>>> elements = new LinkedHashMap<>();

        void add(String key, JMObject<JMNode> element) {
            List<JMObject<JMNode>> list = elements.get(key);
            if (list == null) {
                list = new ArrayList<>();
                elements.put(key, list);
            }
            if (!list.contains(element)) {
                list.add(element);
            }
        }

        public List<JMObject<JMNode>> elements(String key) {
            List<JMObject<JMNode>> list = elements.get(key);
            return list != null ? list : new ArrayList<JMObject<JMNode>>();
        }
    }

    /**
     * Collects the objects of a prototype tree into {@link ProtoData}.
     */
    public static class ProtoCollector implements Visitor {
        private final ProtoData result = new ProtoData();

        @Override
        @SuppressWarnings("unchecked")
        public void visit(String field, JMNode node) {
            if (!JMHelper.isObject(node)) {
                return;
            }
            JMObject<JMNode> o = (JMObject<JMNode>) node;
            if (field != null) {
                result.add(field, o);
            }
            String id = o.isValue("id") ? o.getString("id") : null;
            if (id != null) {
                result.add(id, o);
            }
        }

        public ProtoData getResult() {
            return result;
        }
    }
}

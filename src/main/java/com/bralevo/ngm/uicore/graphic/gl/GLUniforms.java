/*
 * Turns the active uniforms of a linked GL program into a tree of setters and pushes values
 * through it. UniformsRoot asks GL for each active uniform and its location. parseUniform then
 * splits each name into path parts: StructuredUniform containers stand for struct members and
 * array elements, and a SingleUniform or PureArrayUniform leaf sits at the end. Setting a value
 * walks this tree down to the glUniform* calls. Sampler uniforms take texture units from one
 * static counter that only grows until resetUsedTextureUnits sets it back to 0. The static caches
 * and scratch arrays are shared by all instances, so each call overwrites what the last one left.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.common.Matrix3f;
import com.bralevo.ngm.uicore.common.Matrix4f;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Point3D;
import com.bralevo.ngm.uicore.common.Point4D;
import com.bralevo.ngm.uicore.graphic.textures.CubeTexture;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.utils.RegExp;
import com.bralevo.ui.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playn.core.Image;
import playn.core.gl.GL20;
import playn.core.gl.GL20Context;
import playn.core.gl.GLActiveInfo;

public class GLUniforms {

    /**
     * Next free texture unit, shared by every program. Each sampler setValue takes one unit, or
     * size units for a sampler array, so after three single samplers it is 3.
     */
    private static int usedTextureUnits = 0;

    /**
     * Call this before a new round of uploads so the first sampler gets unit 0 again; without it
     * the unit numbers keep climbing from draw to draw.
     */
    public static void resetUsedTextureUnits() {
        usedTextureUnits = 0;
    }

    /**
     * Reused output arrays keyed by total length. Two flatten calls with the same count*size
     * return the same array, and the second call overwrites the first.
     */
    private static Map<Integer, float[]> floatsCache = new HashMap<Integer, float[]>();

    /**
     * Packs count elements of size floats each into one array for a glUniform*v call; for example,
     * count 3 and size 16 give 48 floats, with element i at offset 16*i. Only a List with at least
     * count items is accepted. Only size 16 is filled, from a Matrix4f or from the first 16
     * entries of a float[]. Any other element leaves its slot holding whatever the cached array
     * held before.
     */
    private static float[] flatten(Object values, int count, int size) {
        int lenght = count * size;
        float[] result;
        if (floatsCache.containsKey(lenght)) {
            result = floatsCache.get(lenght);
        } else {
            result = new float[lenght];
            floatsCache.put(lenght, result);
        }
        if (values instanceof List) {
            List valuesList = (List) values;
            if (valuesList.size() < count) {
                throw new RuntimeException("Incorrect value for uniform: " + values);
            }
            for (int i = 0; i < count; i++) {
                if (size == 16) {
                    Object value = valuesList.get(i);
                    if (value instanceof Matrix4f) {
                        ((Matrix4f) value).get(result, false, i * 16);
                    } else if (value instanceof float[]) {
                        copy((float[]) value, 0, result, i * 16, 16);
                    }
                }
            }
        } else {
            throw new UnsupportedOperationException("Currently only list is supported for float arrays uniforms");
        }
        return result;
    }

    private static void copy(float[] src, int srcStart, float[] dst, int dstStart, int length) {
        for (int i = 0; i < length; i++) {
            dst[dstStart + i] = src[srcStart + i];
        }
    }

    /**
     * Reused unit arrays keyed by count, shared in the same way as floatsCache.
     */
    private static Map<Integer, int[]> intsCache = new HashMap<Integer, int[]>();

    /**
     * Returns the current counter and then advances it, so units are handed out as 0, 1, 2 and so
     * on.
     */
    private static int allocTextureUnit() {
        return usedTextureUnits++;
    }

    /**
     * Takes count consecutive units; with the counter at 2 and count 3, it returns [2, 3, 4] and
     * leaves the counter at 5. The array is cached per count, so it holds these units only until
     * the next call with the same count.
     */
    private static int[] allocateTexUnits(int count) {
        int[] result;
        if (intsCache.containsKey(count)) {
            result = intsCache.get(count);
        } else {
            result = new int[count];
            intsCache.put(count, result);
        }
        for (int i = 0; i < count; i++) {
            result[i] = allocTextureUnit();
        }
        return result;
    }

    /**
     * Matches one path part: group 1 is the identifier, group 2 an optional closing bracket, and
     * group 3 an optional '[' or '.' that follows. It is built in a static initializer, so
     * Project's toolkit must be available when this class is first loaded.
     */
    private static RegExp rePathPart = Project.getToolkit().getRegExpFactory().create("([\\w\\d_]+)(\\])?(\\[|\\.)?");

    /**
     * Walks a GL uniform name part by part, descending through containers and creating
     * StructuredUniform ones as needed, then adds the leaf to the last container. For
     * 'lights[0].color' it creates or reuses 'lights', then '0' under it, and adds a SingleUniform
     * 'color' to '0'. For 'bones[0]' the first match ends after '[' with two characters left, so
     * the loop stops with subscript '[' and a PureArrayUniform of activeInfo's size is added.
     */
    private static void parseUniform(GLActiveInfo activeInfo, int addr, UniformContainer container, GL20Context ctx, GL20 gl) {
        String path = activeInfo.getName();
        int pathLength = path.length();
        int lastIndex = 0;
        String id, subscript;
        // Each pass consumes one part; lastIndex moves to the end of the match so the next search
        // starts there.
        for (;;) {
            RegExp.MatchResult match = rePathPart.execute(path, lastIndex);
            lastIndex = match.getMatchEnd();
            id = match.getGroup(1);
            "]".equals(match.getGroup(2));
            subscript = match.getGroup(3);
            // Stops at the last part: either nothing follows the identifier, or a '[' is followed
            // by exactly two characters, the '0]' that GL puts at the end of array uniform names.
            if (subscript == null || "[".equals(subscript) && (lastIndex + 2) == pathLength) {
                break;
            }
            Map<String, Uniform> map = container.getMap();
            // An existing container is reused, so 'lights[0].color' and 'lights[0].pos' share the
            // same 'lights' and '0' nodes.
            Uniform next = map.get(id);
            if (next == null) {
                next = new StructuredUniform(id);
                addUniform(container, next);
            }
            container = (UniformContainer) next;
        }
        addUniform(container, subscript == null
                ? new SingleUniform(ctx, gl, id, activeInfo.getType(), addr)
                : new PureArrayUniform(ctx, gl, id, activeInfo.getType(), addr, activeInfo.getSize()));
    }

    /**
     * Keeps seq and map in step. seq keeps GL's order for upload and may hold duplicates, while
     * map holds the last uniform added under each id.
     */
    private static void addUniform(UniformContainer container, Uniform uniformObject) {
        container.getSeq().add(uniformObject);
        container.getMap().put(uniformObject.getId(), uniformObject);
    }

    /**
     * Throws so the class cannot be instantiated, even reflectively; everything here is static or
     * nested.
     */
    private GLUniforms() {
        throw new RuntimeException();
    }

    /**
     * The program should already be linked, since GL reports active uniforms only for a linked
     * program.
     */
    public static UniformsRoot createRoot(GL20Context glCtx, GL20 gl, int program) {
        return new UniformsRoot(glCtx, gl, program);
    }

    /**
     * Pushes each uniform in seq whose UniformValue is flagged for update, and leaves the flag as
     * it is. Every uniform in seq needs an entry in values, because a missing one gives null here;
     * seqWithValue produces such a seq.
     */
    public static void upload(List<Uniform> seq, Map<String, UniformValue> values) {
        for (Uniform uniform : seq) {
            UniformValue uniformValue = values.get(uniform.getId());
            if (uniformValue.isNeedUpdate()) {
                uniform.setValue(uniformValue.getValue());
            }
        }
    }

    /**
     * Returns a new list of the uniforms in seq that have a key in values, in seq's order, for use
     * with upload.
     */
    public static List<Uniform> seqWithValue(List<Uniform> seq, Map<String, UniformValue> values) {
        List<Uniform> r = new ArrayList<Uniform>();
        for (Uniform uniform : seq) {
            if (values.containsKey(uniform.getId())) {
                r.add(uniform);
            }
        }
        return r;
    }

    /**
     * Top of the tree for one program; its constructor builds the whole tree from GL at once.
     */
    public static class UniformsRoot extends UniformContainer {

        private int program;

        private UniformsRoot(GL20Context ctx, GL20 gl, int program) {
            // Indices 0 to n-1 cover every active uniform; each name is resolved to a location and
            // parsed into the tree.
            int n = ctx.getProgramiv(program, GL20.GL_ACTIVE_UNIFORMS);
            for (int i = 0; i < n; ++i) {
                GLActiveInfo info = ctx.getActiveUniform(program, i);
                int addr = gl.glGetUniformLocation(program, info.getName());
                parseUniform(info, addr, this, ctx, gl);
            }
        }

        /**
         * Sets a top-level uniform by name; a name that the program does not report as active is
         * ignored.
         */
        public void setValue(String name, Object value) {
            Uniform uniform = getMap().get(name);
            if (uniform != null) {
                uniform.setValue(value);
            }
        }

        /**
         * Returns null when the name is not a top-level uniform.
         */
        public Uniform getUniform(String name) {
            return getMap().get(name);
        }

    }

    /**
     * An inner node for a struct or an array of structs; its children are keyed by member name or
     * by index string such as '0'.
     */
    static class StructuredUniform extends UniformContainer implements Uniform {

        private String id;

        public StructuredUniform(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * Expects a Map from child id to value and passes each child its entry, or null when the
         * entry is absent; any other value is ignored.
         */
        @SuppressWarnings("unchecked")
        public void setValue(Object value) {
            if (value instanceof Map) {
                Map<String, Object> values = (Map<String, Object>) value;
                for (Uniform uniform : seq) {
                    uniform.setValue(values.get(uniform.getId()));
                }
            }
        }

    }

    /**
     * Common type of leaves and StructuredUniform: an id within its container and a setter that
     * sends a value to GL.
     */
    public static interface Uniform {

        public String getId();

        public void setValue(Object value);

    }

    /**
     * Holds children both in GL's order (seq) and by id (map); addUniform fills both.
     */
    public static abstract class UniformContainer {

        List<Uniform> seq = new ArrayList<GLUniforms.Uniform>();
        Map<String, Uniform> map = new HashMap<String, GLUniforms.Uniform>();

        public List<Uniform> getSeq() {
            return seq;
        }

        protected Map<String, Uniform> getMap() {
            return map;
        }

    }

    /**
     * Base for leaves, holding the context and GL handle that each setter needs.
     */
    public static abstract class UniformObject implements Uniform {

        private GL20Context ctx;
        private GL20 gl;
        private String id;

        public UniformObject(GL20Context ctx, GL20 gl, String id) {
            this.ctx = ctx;
            this.gl = gl;
            this.id = id;
        }

        protected GL20Context ctx() {
            return ctx;
        }

        protected GL20 gl() {
            return gl;
        }

        public String getId() {
            return id;
        }

    }

    /**
     * A leaf uniform whose setValue converts a Java value into the glUniform* call that fits its
     * GL type.
     */
    static class SingleUniform extends UniformObject {

        private int addr;
        private int type;

        public SingleUniform(GL20Context ctx, GL20 gl, String id, int type, int addr) {
            super(ctx, gl, id);
            this.addr = addr;
            this.type = type;
        }

        protected int getAddr() {
            return addr;
        }

        protected int getType() {
            return type;
        }

        /**
         * Scratch buffers shared by all SingleUniforms; each is filled and sent within a single
         * setValue call, and its content is not kept.
         */
        private static float[] v3 = new float[3];
        private static float[] v4 = new float[4];
        private static float[] m3 = new float[9];
        private static float[] m4 = new float[16];

        /**
         * Each case checks the value's Java type and sends it, silently skipping a value of an
         * unexpected type. GL_FLOAT is the exception: it casts to Float directly, so it fails on
         * null or any other type. GL types not listed here throw.
         */
        public void setValue(Object value) {
            GL20 gl = gl();
            switch (type) {
                case GL20.GL_INT:
                case GL20.GL_BOOL:
                    if (value instanceof Integer) {
                        gl.glUniform1i(addr, (Integer) value);
                    } else if (value instanceof Boolean) {
                        gl.glUniform1i(addr, ((boolean) value) ? 1 : 0);
                    }
                    break;
                case GL20.GL_FLOAT:
                    gl.glUniform1f(addr, (Float) value);
                    break;
                case GL20.GL_FLOAT_VEC2:
                    if (value instanceof float[]) {
                        gl.glUniform2fv(addr, 1, (float[]) value, 0);
                    } else if (value instanceof Point2D) {
                        Point2D point = (Point2D) value;
                        gl.glUniform2f(addr, point.x(), point.y());
                    }
                    break;
                case GL20.GL_FLOAT_VEC3:
                    if (value instanceof float[]) {
                        gl.glUniform3fv(addr, 1, (float[]) value, 0);
                    } else if (value instanceof Integer) {
                        // An Integer is taken as a packed color and split into v3 by
                        // Color.toRGBPct.
                        Color.toRGBPct((Integer) value, v3);
                        gl.glUniform3fv(addr, 1, v3, 0);
                    } else if (value instanceof Point3D) {
                        Point3D point = (Point3D) value;
                        gl.glUniform3f(addr, point.x(), point.y(), point.z());
                    }
                    break;
                case GL20.GL_FLOAT_VEC4:
                    if (value instanceof float[]) {
                        gl.glUniform4fv(addr, 1, (float[]) value, 0);
                    } else if (value instanceof Integer) {
                        Color.toRGBAPct((Integer) value, v4);
                        gl.glUniform4fv(addr, 1, v4, 0);
                    } else if (value instanceof Point4D) {
                        Point4D point = (Point4D) value;
                        gl.glUniform4f(addr, point.x(), point.y(), point.z(), point.w());
                    }
                    break;
                case GL20.GL_INT_VEC2:
                case GL20.GL_BOOL_VEC2:
                    if (value instanceof int[]) {
                        gl.glUniform2iv(addr, 1, (int[]) value, 0);
                    }
                    break;
                case GL20.GL_INT_VEC3:
                case GL20.GL_BOOL_VEC3:
                    if (value instanceof int[]) {
                        gl.glUniform3iv(addr, 1, (int[]) value, 0);
                    }
                    break;
                case GL20.GL_INT_VEC4:
                case GL20.GL_BOOL_VEC4:
                    if (value instanceof int[]) {
                        gl.glUniform4iv(addr, 1, (int[]) value, 0);
                    }
                    break;
                case GL20.GL_FLOAT_MAT2:
                    if (value instanceof float[]) {
                        gl.glUniformMatrix2fv(addr, 1, false, (float[]) value, 0);
                    }
                    break;
                case GL20.GL_FLOAT_MAT3:
                    if (value instanceof float[]) {
                        gl.glUniformMatrix3fv(addr, 1, false, (float[]) value, 0);
                    } else if (value instanceof Matrix3f) {
                        Matrix3f mm = (Matrix3f) value;
                        mm.get(m3, false);
                        gl.glUniformMatrix3fv(addr, 1, false, m3, 0);
                    }
                    break;
                case GL20.GL_FLOAT_MAT4:
                    if (value instanceof float[]) {
                        gl.glUniformMatrix4fv(addr, 1, false, (float[]) value, 0);
                    } else if (value instanceof Matrix4f) {
                        Matrix4f mm = (Matrix4f) value;
                        mm.get(m4, false);
                        gl.glUniformMatrix4fv(addr, 1, false, m4, 0);
                    }
                    break;
                case GL20.GL_SAMPLER_2D:
                case 36198: // external OES sampler
                    // A unit is taken on every call, even when the value matches none of the cases
                    // below.
                    int unit = allocTextureUnit();
                    gl.glUniform1i(addr, unit);
                    // 0 means no GL texture id was found, so the UniqueObject path is tried
                    // instead.
                    int texture = 0;
                    if (value instanceof Integer) {
                        texture = (Integer) value;
                    } else if (value instanceof Image) {
                        Image image = (Image) value;
                        texture = image.ensureTexture();
                    }
                    if (texture != 0) {
                        ctx().textures().setTexture2D(texture, unit);
                    } else if (value instanceof UniqueObject) {
                        ctx().textures().setTexture2D((UniqueObject) value, unit);
                    }
                    break;
                case GL20.GL_SAMPLER_CUBE:
                    unit = allocTextureUnit();
                    gl.glUniform1i(addr, unit);
                    texture = 0;
                    if (value instanceof Integer) {
                        texture = (Integer) value;
                    }
                    // The checks run in order, so a CubeTexture goes to setTextureCube even if it
                    // is also a UniqueObject.
                    if (texture != 0) {
                        ctx().textures().setTextureCube(texture, unit);
                    } else if (value instanceof CubeTexture) {
                        ctx().textures().setTextureCube((CubeTexture) value, unit);
                    } else if (value instanceof UniqueObject) {
                        ctx().textures().setTextureCubeDynamic((UniqueObject) value, unit);
                    }
                    break;
                default:
                    throw new RuntimeException("Not implemented yet " + this.getClass().getSimpleName() + " " + type + " " + value);
            }
        }

    }

    /**
     * A leaf for a uniform array with activeInfo's size; setValue sends all size elements in one
     * call.
     */
    @SuppressWarnings("rawtypes")
    static class PureArrayUniform extends SingleUniform {

        int size;

        public PureArrayUniform(GL20Context ctx, GL20 gl, String id, int type, int addr, int size) {
            super(ctx, gl, id, type, addr);
            this.size = size;
        }

        protected int getSize() {
            return size;
        }

        /**
         * A float array must hold size times the component count, for example 2*size for a vec2
         * array. Matrices go through flatten and samplers through a List. Types other than these
         * four throw.
         */
        public void setValue(Object value) {
            GL20 gl = gl();
            int type = getType();
            int addr = getAddr();
            switch (type) {
                case GL20.GL_FLOAT:
                    if (value instanceof float[]) {
                        gl.glUniform1fv(addr, size, (float[]) value, 0);
                    }
                    break;
                case GL20.GL_FLOAT_VEC2:
                    if (value instanceof float[]) {
                        gl.glUniform2fv(addr, size, (float[]) value, 0);
                    }
                    break;
                case GL20.GL_FLOAT_MAT4:
                    gl.glUniformMatrix4fv(addr, size, false, flatten(value, size, 16), 0);
                    break;
                case GL20.GL_SAMPLER_2D:
                    if (value instanceof List) {
                        List valuesList = (List) value;
                        // Consecutive units for the whole array are set on the uniform first and
                        // then bound one by one; the List needs at least size items or get fails.
                        int[] units = allocateTexUnits(size);
                        gl.glUniform1iv(addr, size, units, 0);
                        for (int i = 0; i < size; ++i) {
                            Object o = valuesList.get(i);
                            int texture = 0;
                            if (o instanceof Integer) {
                                texture = (Integer) o;
                            } else if (o instanceof Image) {
                                Image image = (Image) o;
                                texture = image.ensureTexture();
                            }
                            // As in SingleUniform, a texture id of 0 falls back to the
                            // UniqueObject path.
                            if (texture != 0) {
                                ctx().textures().setTexture2D(texture, units[i]);
                            } else if (o instanceof UniqueObject) {
                                ctx().textures().setTexture2D((UniqueObject) o, units[i]);
                            }
                        }
                    } else {
                        throw new UnsupportedOperationException("Only list is supported for array of samplers");
                    }
                    break;
                default:
                    throw new RuntimeException("Not implemented yet " + this.getClass().getSimpleName() + " " + type + " " + value);
            }
        }

    }

}

/*
 * Pairs a CPU-side ByteBuffer with a GL buffer handle that is created lazily. upload makes a new
 * GL buffer and sends the data up to its limit when no handle exists yet or when a different
 * target is asked for; in the second case it first deletes the old handle. Each such upload raises
 * version. Slice is a view that shares another buffer's handle, data and upload, while keeping its
 * own offset, stride, byte size, type and normalized flag.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.utils.log.Logger;

import java.nio.ByteBuffer;

import playn.core.gl.GL20Context;

public class GLBuffer {
    
    private static final int GL_STATIC_DRAW = 35044;
    private static final int GL_DYNAMIC_DRAW = 35048;
    
    /**
     * GL handle; zero or below means it has not been created yet.
     */
    private int buffer;
    /**
     * GL buffer target of the last upload; 0 until a constructor or upload sets it.
     */
    private int type;
    
    private ByteBuffer data;

    private int version = 0;
    private boolean dynamic = false;
    private boolean normalized = false;
    
    private int offset;
    private int stride;
    
    protected GLBuffer() {
        
    }
    
    /**
     * Wraps an existing handle with no data, so upload has nothing to send and returns false.
     */
    public GLBuffer(int glBuffer) {
        this.buffer = glBuffer;
    }
    
    public GLBuffer(ByteBuffer buffer) {
        this.data = buffer;
    }
    
    public GLBuffer(ByteBuffer buffer, int byteOffset, int byteStride) {
        this(buffer);
        offset = byteOffset;
        stride = byteStride;
    }
    
    public GLBuffer(ByteBuffer buffer, int byteOffset, int byteStride, int type, boolean normalized) {
        this(buffer, byteOffset, byteStride);
        this.type = type;
        this.normalized = normalized;
    }

    public int getBuffer() {
        return buffer;
    }
    
    public int getType() {
        return type;
    }
    
    protected void setType(int type) {
        this.type = type;
    }
    
    public ByteBuffer getData() {
        return data;
    }
    
    /**
     * Byte count up to the limit, the same amount upload sends; throws NullPointerException when
     * data is null.
     */
    public int getBufferSize() {
        return data.limit();
    }
    
    public int getVersion() {
        return version;
    }
    
    public void setVersion(int version) {
        this.version = version;
    }
    
    public boolean isDynamic() {
        return dynamic;
    }
    
    protected void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
    
    public boolean isNormalized() {
        return normalized;
    }
   
    protected void setNormalized(boolean normalized) {
        this.normalized = normalized;
    }
    
    public int getOffset() {
        return offset;
    }
    
    protected void setOffset(int offset) {
        this.offset = offset;
    }
    
    public int getStride() {
        return stride;
    }
    
    protected void setStride(int stride) {
        this.stride = stride;
    }

    public boolean upload(int bufferType) {
        // A type that is already set and differs only causes a warning; the retarget below still
        // runs.
        if (type > 0 && type != bufferType) {
            Logger.warn("You try to upload GLBuffer with incorrect buffer type. Buffer type: " + type + " upload type: " + bufferType);
        }
        
        boolean shouldUpdate = false;
        // Example: the first upload with type 0 and buffer 0 creates the buffer. A repeat with the
        // same target returns false. A call with another target deletes the buffer and recreates
        // it.
        if (data != null && (buffer <= 0 || type != bufferType)) {
            
            GL20Context ctx = G2D.getGLContext();
            
            if (buffer > 0 && type != bufferType) {
                ctx.deleteBuffer(buffer);
            }
            
            // Dynamic buffers get the dynamic-draw usage hint and all others get static-draw.
            var usage = isDynamic() ? GL_DYNAMIC_DRAW : GL_STATIC_DRAW;
            buffer = ctx.genBuffer();
            type = bufferType;
            ctx.bindBuffer(type, buffer);
            ctx.bufferData(type, data.limit(), data, usage);
            
            this.version ++;
            shouldUpdate = true;
        }
        
        return shouldUpdate;
    }
    
    public static class Slice extends GLBuffer {
        
        private GLBuffer realBuffer;
        
        private int size;

        public Slice(GLBuffer buffer, int offset, int stride, int size, int type, boolean normalized) {
            this.realBuffer = buffer;
            setType(type);
            setNormalized(normalized);
            setDynamic(realBuffer.isDynamic());
            // The no-argument constructor leaves offset at 0, so the slice offset equals the one
            // passed in; for example, 12 gives 12.
            setOffset(getOffset() + offset);
            setStride(stride);
            this.size = size;
        }

        @Override
        public int getBufferSize() {
            return size;
        }

        @Override
        public int getBuffer() {
            return realBuffer.getBuffer();
        }
        
        @Override
        public ByteBuffer getData() {
            return realBuffer.getData();
        }

        @Override
        public boolean upload(int bufferType) {
            // Uploading a slice uploads the whole shared buffer, and the result reflects that
            // buffer's state.
            return realBuffer.upload(bufferType);
        }
    
    }

}

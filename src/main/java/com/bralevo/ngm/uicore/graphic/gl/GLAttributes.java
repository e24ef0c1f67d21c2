/*
 * Tracks one GL buffer per vertex attribute, keyed by the attribute's UUID. update registers the
 * attribute's GLBuffer and uploads it to the given target only the first time that UUID is seen;
 * later calls do nothing. remove deletes the stored GL handle.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.graphic.common.BufferAttribute;

import java.util.HashMap;
import java.util.Map;

import playn.core.gl.GL20;

public class GLAttributes {
    
    private Map<String, GLBuffer> buffers;
    /**
     * One-element scratch array reused by remove, since glDeleteBuffers takes an array of handles.
     */
    private int[] temp = new int[1];
    
    private GL20 gl;
    
    public GLAttributes(GL20 gl) {
        this.buffers = new HashMap<String, GLBuffer>();
        this.gl = gl;
    }
    
    public GLBuffer get(BufferAttribute attribute) {
        return buffers.get(attribute.getUUID());
    }
    
    public void remove(BufferAttribute attribute) {
        if (buffers.containsKey(attribute.getUUID())) {
            temp[0] = buffers.remove(attribute.getUUID()).getBuffer();
            gl.glDeleteBuffers(1, temp, 0);
        }
    }

    public void update(BufferAttribute attribute, int bufferType) {
        if (!buffers.containsKey(attribute.getUUID())) {
            buffers.put(attribute.getUUID(), attribute.getBuffer());
            attribute.getBuffer().upload(bufferType);
        }
    }
    
    private void updateBuffer(BufferAttribute attribute, int bufferType) {
    }

}

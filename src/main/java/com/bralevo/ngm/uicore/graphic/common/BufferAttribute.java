package com.bralevo.ngm.uicore.graphic.common;

import com.bralevo.ngm.uicore.graphic.gl.GLBuffer;

import java.util.UUID;

/**
 * A vertex attribute: its GL buffer under a unique id, by which GLAttributes keeps it.
 */
public class BufferAttribute {

    private final String uuid = UUID.randomUUID().toString();
    private final GLBuffer buffer;

    public BufferAttribute(GLBuffer buffer) {
        this.buffer = buffer;
    }

    public String getUUID() {
        return uuid;
    }

    public GLBuffer getBuffer() {
        return buffer;
    }
}

/*
 * Gives an object a string identity; sampler uniforms pass such objects to the texture manager.
 */
package com.bralevo.ngm.uicore.graphic.gl;

public interface UniqueObject {

    String getUUID();

}

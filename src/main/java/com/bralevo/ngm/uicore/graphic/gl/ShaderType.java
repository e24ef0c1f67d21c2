/*
 * Bundles a vertex and a fragment shader key with a map of uniform values; the map is kept as
 * passed, so the caller's later changes show through getUniforms.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import java.util.Map;

public class ShaderType {

    private String vertexShaderKey;
    private String fragmentShaderKey;
    private Map<String, UniformValue> uniforms;

    public ShaderType(String vertexShader, String fragmentShader, Map<String, UniformValue> uniformsValues) {
        this.vertexShaderKey = vertexShader;
        this.fragmentShaderKey = fragmentShader;
        this.uniforms = uniformsValues;
    }

    public String getVertexShaderKey() {
        return vertexShaderKey;
    }
    
    public String getFragmentShaderKey() {
        return fragmentShaderKey;
    }

    public Map<String, UniformValue> getUniforms() {
        return uniforms;
    }
}

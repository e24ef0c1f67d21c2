/*
 * Uploads textures, cube textures and render-target storage to GL and binds them to texture units.
 * Each object's GL state lives in its GLProperties map: "glTexture" holds the texture handle and
 * "version" the last uploaded version. For render targets, "glFramebuffer" and "glDepthbuffer"
 * hold one Integer, or an int[6] for cubes. The bind calls re-upload only when the object's
 * version differs from the stored one. setTextureCubeDynamic needs "glTexture" to be stored
 * already, which setupRenderTarget does for a target's texture.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.graphic.textures.CubeTexture;
import com.bralevo.ngm.uicore.graphic.textures.TextureCubeFace;
import com.bralevo.ngm.uicore.graphic.textures.TextureFilter;
import com.bralevo.ngm.uicore.graphic.textures.TextureWrap;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Map;

import playn.core.Image;
import playn.core.gl.GL20;
import playn.core.gl.GL20Context;

public class GLTextures {
    
    private static final Log log = Logger.getLogger(GLTextures.class);

    /**
     * Texture units are consecutive, so GL_TEXTURE0 + slot selects unit slot; slot 2 is the third
     * unit.
     */
    private static final int GL_TEXTURE0 = 33984;
    private static final int GL_TEXTURE_2D = 3553;
    private static final int GL_TEXTURE_CUBE_MAP = 34067;
    private static final int GL_TEXTURE_CUBE_MAP_POSITIVE_X = 34069;
    private static final int GL_TEXTURE_MAG_FILTER = 10240;
    private static final int GL_TEXTURE_MIN_FILTER = 10241;
    private static final int GL_TEXTURE_WRAP_S = 10242;
    private static final int GL_TEXTURE_WRAP_T = 10243;
    private static final int GL_CLAMP_TO_EDGE = 33071;
    private static final int GL_COLOR_ATTACHMENT0 = 36064;
    private static final int GL_DEPTH_ATTACHMENT = 36096;
    private static final int GL_FRAMEBUFFER = 36160;
    private static final int GL_RENDERBUFFER = 36161;
    private static final int GL_DEPTH_COMPONENT16 = 33189;
    private static final int GL_RGBA4 = 32854;
    
    private GLProperties properties;

    private GL20Context ctx;
    private GL20 gl;
    
    public GLTextures(GL20Context ctx, GL20 gl) {
        this.properties = GLProperties.getInstance();
        this.ctx = ctx;
        this.gl = gl;
    }
    
    /**
     * The height check is skipped when height equals a width that already passed. 256x128 and
     * 256x256 pass; 256x100 and 100x100 fail.
     */
    private boolean isPowerOfTwo(int width, int height) {
        return MathUtils.isPowerOfTwo(width) && (width == height || MathUtils.isPowerOfTwo(height));
    }
    
    /**
     * Mipmaps are built only when requested, only for power-of-two sizes, and only when the min
     * filter is a mipmap mode rather than plain NEAREST or LINEAR.
     */
    private boolean textureNeedsGenerateMipmaps(Texture texture, boolean isPowerOfTwo) {
        return texture.isGenerateMipmaps() && isPowerOfTwo && texture.getMinFilter() != TextureFilter.NEAREST && texture.getMinFilter() != TextureFilter.LINEAR;
    }
    
    /**
     * Binds a raw handle with no upload or version check.
     */
    public void setTexture2D(int texture, int slot) {
        ctx.state().activeTexture(GL_TEXTURE0 + slot);
        ctx.state().bindTexture(GL_TEXTURE_2D, texture);
    }

    /**
     * Only Texture instances can be uploaded here; any other UniqueObject just has its stored
     * handle bound.
     */
    public void setTexture2D(UniqueObject texture, int slot) {
        var properties = GLProperties.getInstance().get(texture);
        
        if (texture instanceof Texture) {
            
            var tex = (Texture) texture;
            
            var glVersion = (Integer) properties.get("version");
            
            // Version 0 means the texture was never marked for update. Example: texture version 3
            // against stored version 2 triggers an upload; the stored version then becomes 3, so
            // the next call only binds.
            if (tex.getVersion() > 0 && (glVersion == null || tex.getVersion() != glVersion)) {
                
                var image = tex.getImage();
                if (image == null) {
                    log.warn("Texture marked for update but image is undefined: " + tex);
                } else if (image.isReady()) {
                    // uploadTexture binds the texture itself, so returning skips the bind below.
                    uploadTexture(properties, tex, slot);
                    return;
                } else {
                    // Neither warning path records the version, so the upload is tried again on
                    // the next call while any earlier handle stays bound.
                    log.warn("Texture marked for update but image is not ready: " + tex);
                }
                
            }
            
        }
        
        ctx.state().activeTexture(GL_TEXTURE0 + slot);
        var glTexture = properties.get("glTexture");
        
        ctx.state().bindTexture(GL_TEXTURE_2D, glTexture == null ? null : (Integer) glTexture);
    }
    
    public void setTextureCube(int texture, int slot) {
        ctx.state().activeTexture(GL_TEXTURE0 + slot);
        ctx.state().bindTexture(GL_TEXTURE_CUBE_MAP, texture);
    }
    
    /**
     * Uses the same version rule as setTexture2D, but uploads all six face images into one cube
     * map texture.
     */
    public void setTextureCube(CubeTexture texture, int slot) {
        
        var properties = GLProperties.getInstance().get(texture);
        
        var glVersion = (Integer) properties.get("version");
        if (texture.getVersion() > 0 && (glVersion == null || texture.getVersion() != glVersion)) {
            
            // The handle is reused across re-uploads; only the first upload generates one.
            if (!properties.containsKey("glTexture")) {
                properties.put("glTexture", ctx.genTexture());
            }
            
            int glTexture = (Integer) properties.get("glTexture");
            
            ctx.state().activeTexture(GL_TEXTURE0 + slot);
            ctx.state().bindTexture(GL_TEXTURE_CUBE_MAP, glTexture);
            
            Image[] cubeImage = new Image[6];
            for (int i = 0; i < 6; i++) cubeImage[i] = texture.getImage(TextureCubeFace.values()[i]);
            // The first face's size decides power-of-two handling and mipmaps for all six faces.
            Image image = cubeImage[0];
            boolean isPowerOfTwoImage = isPowerOfTwo((int)image.width(), (int)image.height());
            int glFormat = texture.getFormat().getGlMapping();
            int glType = texture.getType().getGlMapping();

            // Parameters go on the cube texture bound on the chosen unit, before the face images
            // are sent.
            setTextureParameters(GL_TEXTURE_CUBE_MAP, texture, isPowerOfTwoImage);

            for (int i = 0; i < 6; i++ ) {
                TextureCubeFace face = TextureCubeFace.values()[i];
                // Each face goes to its own cube face target from face.glMapping(), in enum order.
                ctx.texImage2D(cubeImage[i], face.glMapping(), 0, glFormat, glFormat, glType);
            }

            if (textureNeedsGenerateMipmaps(texture, isPowerOfTwoImage)) {
                gl.glGenerateMipmap(GL_TEXTURE_CUBE_MAP);
            }

            // Storing the version after the upload stops later calls from uploading again until
            // the texture version changes.
            properties.put("version", texture.getVersion());
            
        } else {
            
            ctx.state().activeTexture(GL_TEXTURE0 + slot);
            
            var glTexture = properties.get("glTexture");
            ctx.state().bindTexture(GL_TEXTURE_CUBE_MAP, glTexture == null ? null : (Integer) glTexture);
        }

    }
    
    public void setTextureCubeDynamic(UniqueObject texture, int slot) {

        var properties = GLProperties.getInstance().get(texture);
        
        // Unboxing throws NullPointerException if no "glTexture" was stored, so the handle must
        // exist before this call.
        int glTexture = (Integer) properties.get("glTexture");
        
        ctx.state().activeTexture(GL_TEXTURE0 + slot);
        ctx.state().bindTexture(GL_TEXTURE_CUBE_MAP, glTexture);

    }
    
    private void uploadTexture(Map<String, Object> properties, Texture texture, int slot) {
        if (!properties.containsKey("glTexture")) {
            properties.put("glTexture", ctx.genTexture());
        }
        
        int glTexture = (Integer) properties.get("glTexture");
        
        ctx.state().activeTexture(GL_TEXTURE0 + slot);
        ctx.state().bindTexture(GL_TEXTURE_2D, glTexture);
        
        var image = texture.getImage();
        boolean isPowerOfTwoImage = isPowerOfTwo((int)image.width(), (int)image.height());
        int glFormat = texture.getFormat().getGlMapping();
        int glType = texture.getType().getGlMapping();
        
        // Wrap and filter parameters go on the texture bound above, and mipmaps are generated only
        // once the level-0 image is in place.
        setTextureParameters(GL_TEXTURE_2D, texture, isPowerOfTwoImage);
        ctx.texImage2D(image, GL_TEXTURE_2D, 0, glFormat, glFormat, glType);
        if (textureNeedsGenerateMipmaps(texture, isPowerOfTwoImage)) {
            gl.glGenerateMipmap(GL_TEXTURE_2D);
        }
        
        properties.put("version", texture.getVersion());
    }
    
    public void setupRenderTarget(GLRenderTarget renderTarget) {
        
        var renderTargetProperties = properties.get(renderTarget);
        // A stored "glFramebuffer" marks the target as set up. GLRenderTarget.dispose removes it
        // on a real resize, so the next setup builds new objects at the new size.
        if (renderTargetProperties.containsKey("glFramebuffer")) {
            log.warn("Render target already initialized");
        } else {
            // The color texture handle is stored under the target's Texture, not under the target,
            // so binding that texture elsewhere finds it.
            var textureProperties = properties.get(renderTarget.getTexture());
            
            // temp is reused for the framebuffer handle in the 2D case, so glTexture is copied out
            // first.
            int[] temp = new int[1];
            gl.glGenTextures(1, temp, 0);
            int glTexture = temp[0];
            textureProperties.put("glTexture", glTexture);
            
            boolean isCube = renderTarget instanceof GLRenderTargetCube;
            boolean isPowerOfTwo = isPowerOfTwo(renderTarget.getWidth(), renderTarget.getHeight());
            
            // A cube gets six framebuffers stored as int[], one per face; a plain target gets one
            // stored as Integer. Every later reader casts to match.
            if (isCube) {
                int[] renderTargetFramebuffers = new int[6];
                gl.glGenFramebuffers(6, renderTargetFramebuffers, 0);
                renderTargetProperties.put("glFramebuffer", renderTargetFramebuffers);
            } else {
                gl.glGenFramebuffers(1, temp, 0);
                renderTargetProperties.put("glFramebuffer", temp[0]);
            }
            
            // The texture must stay bound through setupFrameBufferTexture, because its
            // glTexImage2D allocates storage on the currently bound texture.
            if (isCube) {
                ctx.state().bindTexture(GL_TEXTURE_CUBE_MAP, glTexture);
                setTextureParameters(GL_TEXTURE_CUBE_MAP, renderTarget.getTexture(), isPowerOfTwo);
                
                for (int i = 0; i < 6; i++) {
                    int[] glFramebuffers = (int[])renderTargetProperties.get("glFramebuffer");
                    // Face i is GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, so the faces follow GL's
                    // consecutive cube face order, starting from positive X.
                    setupFrameBufferTexture(glFramebuffers[i], renderTarget, GL_COLOR_ATTACHMENT0, GL_TEXTURE_CUBE_MAP_POSITIVE_X + i);
                }
                
                if (textureNeedsGenerateMipmaps(renderTarget.getTexture(), isPowerOfTwo)) {
                    gl.glGenerateMipmap(GL_TEXTURE_CUBE_MAP);
                }
                
                ctx.state().bindTexture(GL_TEXTURE_CUBE_MAP, -1);
            } else {
                
                ctx.state().bindTexture(GL_TEXTURE_2D, glTexture);
                setTextureParameters(GL_TEXTURE_2D, renderTarget.getTexture(), isPowerOfTwo);
                
                int glFramebuffer = (Integer) renderTargetProperties.get("glFramebuffer");
                setupFrameBufferTexture(glFramebuffer, renderTarget, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D);
                if (textureNeedsGenerateMipmaps(renderTarget.getTexture(), isPowerOfTwo)) {
                    gl.glGenerateMipmap(GL_TEXTURE_2D);
                }
                ctx.state().bindTexture(GL_TEXTURE_2D, -1);
            }

            // Depth renderbuffers are created only when the options asked for a depth buffer.
            if (renderTarget.isDepthBuffer()) {
                setupDepthRenderbuffer(renderTarget);
            }
        }
    }
    
    public void updateRenderTargetMipmap() {
    }
    
    /**
     * OpenGL ES 2.0 allows non-power-of-two textures only with clamp-to-edge wrapping and filters
     * without mipmaps. Such textures therefore get forced clamping and each filter's fallback,
     * with a warning when the configured values differ. Example: a 300x200 texture with repeat
     * wrapping is clamped and logs the wrap warning.
     */
    private void setTextureParameters(int glTextureType, Texture texture, boolean isPowerOfTwo) {

        if (isPowerOfTwo) {
            
            gl.glTexParameteri(glTextureType, GL_TEXTURE_WRAP_S, texture.getWrapS().getGlMapping());
            gl.glTexParameteri(glTextureType, GL_TEXTURE_WRAP_T, texture.getWrapT().getGlMapping());

            gl.glTexParameteri(glTextureType, GL_TEXTURE_MAG_FILTER, texture.getMagFilter().getGlMapping());
            gl.glTexParameteri(glTextureType, GL_TEXTURE_MIN_FILTER, texture.getMinFilter().getGlMapping());

        } else {
            
            gl.glTexParameteri(glTextureType, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            gl.glTexParameteri(glTextureType, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            
            if (texture.getWrapS() != TextureWrap.CLAMP_TO_EDGE || texture.getWrapT() != TextureWrap.CLAMP_TO_EDGE) {
                log.warn( "Texture is not power of two. WrapS and WrapT should be set to CLAMP_TO_EDGE, " + texture);
            }
            
            gl.glTexParameteri(glTextureType, GL_TEXTURE_MAG_FILTER, texture.getMagFilter().getFallback().getGlMapping());
            gl.glTexParameteri(glTextureType, GL_TEXTURE_MIN_FILTER, texture.getMinFilter().getFallback().getGlMapping());

            if ( texture.getMinFilter() != TextureFilter.NEAREST && texture.getMinFilter() != TextureFilter.LINEAR) {
                log.warn("Texture is not power of two. MinFilter should be set to NEAREST or LINEAR, " + texture );
            }

        }

    }
    
    
    /**
     * Allocates empty level-0 storage at the target's size for the given 2D target or cube face.
     * It then attaches the texture as the framebuffer's color attachment and rebinds the default
     * framebuffer 0. The handle is read from GLProperties, so "glTexture" must be stored first.
     */
    private void setupFrameBufferTexture(int glFramebuffer, GLRenderTarget renderTarget, int glAttachment, int glTextureType) {

        int glFormat = renderTarget.getTexture().getFormat().getGlMapping();
        int glType = renderTarget.getTexture().getType().getGlMapping();

        gl.glTexImage2D(glTextureType, 0, glFormat, renderTarget.getWidth(), renderTarget.getHeight(), 0, glFormat, glType, null);
        gl.glBindFramebuffer(GL_FRAMEBUFFER, glFramebuffer);
        gl.glFramebufferTexture2D(GL_FRAMEBUFFER, glAttachment, glTextureType, (Integer) properties.get(renderTarget.getTexture()).get("glTexture"), 0);
        gl.glBindFramebuffer(GL_FRAMEBUFFER, 0);

    }
    
    /**
     * Each framebuffer gets its own renderbuffer. The framebuffer is bound before
     * setupRenderBufferStorage because glFramebufferRenderbuffer attaches to whichever framebuffer
     * is bound.
     */
    private void setupDepthRenderbuffer(GLRenderTarget renderTarget) {

        var renderTargetProperties = properties.get(renderTarget);

        boolean isCube = ( renderTarget instanceof GLRenderTargetCube );

        if ( isCube ) {

            int[] glFramebuffer = (int[]) renderTargetProperties.get("glFramebuffer");
            int[] glDepthbuffers = new int[6];
            // The array is stored before glGenRenderbuffers fills it in place, so the stored entry
            // holds all six handles.
            renderTargetProperties.put( "glDepthbuffer", glDepthbuffers );
            gl.glGenRenderbuffers( 6, glDepthbuffers, 0);

            for ( int i = 0; i < 6; i ++ ) {
                gl.glBindFramebuffer( GL_FRAMEBUFFER, glFramebuffer[i] );
                setupRenderBufferStorage(glDepthbuffers[i], renderTarget);
            }

        } else {
            int glFramebuffer = (Integer) renderTargetProperties.get("glFramebuffer");
            
            int[] temp = new int[1];
            gl.glGenRenderbuffers(1, temp, 0);

            gl.glBindFramebuffer(GL_FRAMEBUFFER, glFramebuffer);

            renderTargetProperties.put("glDepthbuffer", temp[0]);

            setupRenderBufferStorage(temp[0], renderTarget);
        }

        // Rebinding framebuffer 0 leaves the default framebuffer active for later drawing.
        gl.glBindFramebuffer(GL_FRAMEBUFFER, 0);

    }
    
    /**
     * Binds the renderbuffer and allocates 16-bit depth storage at the target's size. It then
     * attaches that storage as the bound framebuffer's depth attachment and unbinds the
     * renderbuffer.
     */
    private void setupRenderBufferStorage(int glRenderbuffer, GLRenderTarget renderTarget) {

        gl.glBindRenderbuffer(GL_RENDERBUFFER, glRenderbuffer);

        if ( renderTarget.isDepthBuffer() ) {
            
            gl.glRenderbufferStorage(GL_RENDERBUFFER, GL_DEPTH_COMPONENT16, renderTarget.getWidth(), renderTarget.getHeight());
            gl.glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, glRenderbuffer);

        } else {

            gl.glRenderbufferStorage(GL_RENDERBUFFER, GL_RGBA4, renderTarget.getWidth(), renderTarget.getHeight());
        }

        gl.glBindRenderbuffer(GL_RENDERBUFFER, 0);

    }

}

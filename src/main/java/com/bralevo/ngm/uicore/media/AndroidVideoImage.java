/*
 * Shows an Android video player's frames as a PlayN GL image. When the player reports ready, the
 * video size is stored on the UI thread, the image is marked ready and queued callbacks fire; a
 * failure is stored and dispatched instead. ensureTexture creates an external texture the first
 * time it is needed, wraps it in a SurfaceTexture that the native player renders into, and latches
 * each frame counted by onFrameAvailable. Canvas draws render that texture into a temporary
 * framebuffer, read the pixels back into a bitmap and draw the bitmap, so each canvas draw does a
 * GPU readback. clearTexture frees both textures, and they are created again on the next use.
 */
package com.bralevo.ngm.uicore.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.platform.device.AndroidDevice;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import playn.android.AndroidCanvas;
import playn.android.AndroidGLContext;
import playn.core.Image;
import playn.core.InternalTransform;
import playn.core.Pattern;
import playn.core.PlayN;
import playn.core.gl.AbstractImageGL;
import playn.core.gl.GL20Context;
import playn.core.gl.GLShader;
import playn.core.gl.QuadShader;
import playn.core.gl.Scale;
import playn.core.util.Callback;
import playn.core.util.Callbacks;

public class AndroidVideoImage extends AbstractImageGL<AndroidCanvas>
        implements VideoImage,
        AndroidGLContext.Refreshable,
        SurfaceTexture.OnFrameAvailableListener {

    /**
     * Built by the first constructor call and then reused by every later instance.
     */
    private static GLShader videoShader;

    private int width;
    private int height;

    private boolean ready;
    /**
     * Incremented on every ensureTexture call once the image is ready, whether or not a new frame
     * arrived.
     */
    private int version;

    private Throwable error;
    private List<Callback<? super Image>> callbacks;

    private int videoTexId = 0;
    /**
     * The frame listener increments it and ensureTexture decrements it. Both changes happen under
     * this object's monitor, so neither is lost.
     */
    private volatile int availableFrames = 0;
    private SurfaceTexture videoTexture;

    // for GL readPixels
    private int cacheTexId;
    private int cacheFBO;
    /**
     * Sized from the dimensions at the first draw and not reallocated afterwards.
     */
    private ByteBuffer cachePixbuffer;
    private Bitmap cacheBitmap;

    private AndroidVideoPlayer player;

    public AndroidVideoImage(AndroidVideoPlayer player) {
        super(PlayN.graphics().ctx());
        this.player = player;
        ctx().addRefreshable(this);
        if (videoShader == null) {
            videoShader = new VideoShader(ctx());
        }
        // Installed at construction so that the width, height and ready flag are set before any
        // draw or ensureTexture can use them.
        addReadyHandler();
    }

    private void addReadyHandler() {
        player.setOnReady(new com.bralevo.utils.concurrent.Callback<MediaPlayer>() {
            @Override
            public void onSuccess(MediaPlayer result) {
                Activity c = AndroidDevice.getActivity();
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sizes are truncated to int; for example, 640.7 becomes 640.
                        IPoint2D size = AndroidVideoImage.this.player.getVideoSize();
                        AndroidVideoImage.this.width = (int) size.x();
                        AndroidVideoImage.this.height = (int) size.y();
                        AndroidVideoImage.this.ready = true;
                        AndroidVideoImage.this.callbacks = Callbacks.dispatchSuccessClear(
                                AndroidVideoImage.this.callbacks, AndroidVideoImage.this);
                    }
                });
            }
            @Override
            public void onFailure(Throwable cause) {
                // Runs on whichever thread reports the failure, not on the UI thread.
                AndroidVideoImage.this.error = cause;
                AndroidVideoImage.this.callbacks = Callbacks.dispatchFailureClear(
                        AndroidVideoImage.this.callbacks, cause);
            }
        });
    }

    @Override
    protected AndroidGLContext ctx() {
        return (AndroidGLContext) super.ctx();
    }

    @Override
    public void onSurfaceLost() {
        System.out.println("Surface lost");
    }

    @Override
    public void onSurfaceCreated() {
        System.out.println("Surface created");
    }

    @Override
    public Scale scale() {
        return Scale.ONE;
    }

    @Override
    public int ensureTexture() {
        // Returns 0 as "no texture" until the size is known.
        if (!isReady()) {
            return 0;
        }
        AndroidGLContext actx = ctx();
        // Creating the texture only after ready ensures that setDefaultBufferSize gets the real
        // video size.
        if (videoTexId == 0) {
            createVideoTexture();
        }
        if (videoTexId != 0) {
            actx.oesTex = videoTexId;
        }
        if (availableFrames > 0) {
            // Each counted frame leads to one updateTexImage call; for example, three pending
            // frames mean three calls.
            while (availableFrames > 0) {
                synchronized (this) {
                    availableFrames--;
                }
                try {
                    // An exception here is swallowed, and the frame still counts as consumed
                    // because the counter was already decremented.
                    videoTexture.updateTexImage();
                } catch (Exception e) {
                    // it's better to use proper lock or try-lock
                }
            }
        }
        version++;
        return videoTexId;
    }

    @Override
    public int getVersion() {
        return version;
    }

    protected void createVideoTexture() {
        videoTexId = ctx().createVideoTexture(false, false, false);
        videoTexture = new SurfaceTexture(videoTexId);
        videoTexture.setDefaultBufferSize(width, height);
        // The local Surface wrapper is released right after it is handed to the native player.
        Surface surf = new Surface(videoTexture);
        player.getNativePlayer().setSurface(surf);
        surf.release();
        videoTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        availableFrames++;
    }

    @Override
    public void clearTexture() {
        // The player is detached from the surface before the SurfaceTexture is released and the GL
        // texture destroyed.
        if (videoTexId > 0) {
            player.getNativePlayer().setSurface(null);
            videoTexture.release();
            ctx().destroyTexture(videoTexId);
            videoTexId = 0;
        }
        // The pixel buffer and bitmap are kept, so a later draw reuses them.
        if (cacheTexId != 0) {
            ctx().destroyTexture(cacheTexId);
            cacheTexId = 0;
        }
    }

    @Override
    public void draw(AndroidCanvas ac, float dx, float dy, float dw, float dh) {
        draw(ac, dx, dy, dw, dh, 0f, 0f, width(), height());
    }

    @Override
    public void draw(AndroidCanvas ac, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
        if (!isReady()) {
            return;
        }
        ensureTexture();
        if (videoTexId != 0) {
            if (cachePixbuffer == null) {
                // Holds four bytes per RGBA pixel; for example, 640x360 needs 921,600 bytes.
                cachePixbuffer = ByteBuffer.allocate(width * height * 4);
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            GL20Context actx = ctx();
            if (cacheTexId == 0) {
                cacheTexId = actx.createTexture(width, height, false, false, false);
            }
            if (cacheTexId != 0) {
                try {
                    // A new framebuffer is made for each draw, and the finally block pops and
                    // deletes it even if reading fails.
                    cacheFBO = actx.createFramebuffer(cacheTexId);
                    actx.pushFramebuffer(cacheFBO, width, height);
                    actx.clear(0, 0, 0, 0);
                    // Source coordinates 0,1,1,0 flip the frame vertically. readPixels returns
                    // rows from the bottom up while the bitmap expects them top-down, so the flip
                    // makes the bitmap upright.
                    drawImpl(videoShader, Transform2D.IDENTITY, videoTexId, -1, 0, 0, width, height, 0, 1, 1, 0);
                    // Flushes the queued quad so that the framebuffer holds the frame before
                    // readPixels runs.
                    actx.finishCurrentBatch();
                    ((Buffer) cachePixbuffer).rewind();
                    actx.readPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, cachePixbuffer);
                    ((Buffer) cachePixbuffer).rewind();
                    cacheBitmap.copyPixelsFromBuffer(cachePixbuffer);
                    ac.draw(cacheBitmap, dx, dy, dw, dh, sx, sy, sw, sh);
                } finally {
                    actx.popFramebuffer();
                    actx.deleteFramebuffer(cacheFBO);
                }
            }
        }
    }

    @Override
    protected void drawImpl(GLShader shader, InternalTransform xform, int tex, int tint,
                            float dx, float dy, float dw, float dh,
                            float sl, float st, float sr, float sb) {
        // The shader argument is ignored and videoShader is always used; a tex of zero or less
        // draws nothing.
        if (tex > 0) {
            ctx().quadShader(videoShader).prepareTexture(tex, tint).addQuad(xform, dx, dy, dx + dw, dy + dh, sl, st, sr, sb);
        }
    }

    @Override
    protected Pattern toSubPattern(AbstractImageGL<?> image, boolean repeatX, boolean repeatY, float x, float y, float width, float height) {
        return null;
    }

    @Override
    public float width() {
        return width;
    }

    @Override
    public float height() {
        return height;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void addCallback(Callback<? super Image> callback) {
        // A stored error wins over readiness, a ready image answers at once, and otherwise the
        // callback waits in the list until the player reports.
        if (error != null) {
            callback.onFailure(error);
        } else if (isReady()) {
            callback.onSuccess(this);
        } else {
            callbacks = Callbacks.createAdd(callbacks, callback);
        }
    }

    @Override
    public void clearCallbacks() {
        callbacks = null;
    }

    /**
     * A quad shader that samples through samplerExternalOES, the sampler type a SurfaceTexture
     * texture needs. The required extension directive comes first in the fragment source.
     */
    static class VideoShader extends QuadShader {
        public VideoShader(GL20Context ctx) {
            super(ctx, 1);
        }

        @Override
        protected String textureUniforms() {
            return "uniform samplerExternalOES u_Texture;\n";
        }

        @Override
        protected String textureFragmentShader() {
            return
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "#ifdef GL_ES\n" +
                    "precision lowp float;\n" +
                    "#else\n" +
                    "#define lowp\n" +
                    "#define mediump\n" +
                    "#define highp\n" +
                    "#endif\n" +
                    textureUniforms() + textureVaryings() +
                    "void main(void) {\n" +
                    textureColor() + textureTint() + textureAlpha() +
                    "  gl_FragColor = textureColor;\n" +
                    "}\n";
        }
    }

}

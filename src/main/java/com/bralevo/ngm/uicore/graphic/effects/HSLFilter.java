/*
 * Shifts the hue, saturation and lightness of an image region, either on the GPU through a
 * ColorShaders.HSL shader or on the CPU through the nested Filter. setup reads the four settings
 * from a JMNode config object and passes them through the setters, which keep h, s and l within
 * [-1, 1]. Both apply paths copy the current four values into their worker (the shader's state or
 * Filter.applyState) right before drawing, so a setter call takes effect on the next apply.
 */
package com.bralevo.ngm.uicore.graphic.effects;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DSurface;
import com.bralevo.ngm.uicore.graphic.shaders.ColorShaders;
import com.bralevo.ui.Color;

import playn.core.PixelBuffer;
import playn.core.PixelFilter;
import playn.core.gl.GL20Context;
import playn.core.gl.GLShader;

public class HSLFilter extends G2DEffect {

    private float h;
    private float s;
    private float l;
    private boolean colorize;

    /**
     * Created on the first CPU apply and then reused; its state is overwritten from the fields
     * before every filter run.
     */
    Filter filter;
    PixelBuffer buf;
    public interface CFG extends G2DEffect.CFG{
        String H = "h";
        String S = "s";
        String L = "l";
        String COLORIZE = "colorize";
    }
    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Only VALUE nodes are read here and for the other keys; any other node type is ignored
        // without a message, keeping the current setting.
        if (cfg.contains(CFG.H)){
            JMNode node = cfg.get(CFG.H);
            switch (node.nodeType()){
                case VALUE:
                    setHue(JMHelper.asValue(node).asFloat());
                    break;
            }
        }
        if (cfg.contains(CFG.S)){
            JMNode node = cfg.get(CFG.S);
            switch (node.nodeType()){
                case VALUE:
                    setSaturation(JMHelper.asValue(node).asFloat());
                    break;
            }
        }
        if (cfg.contains(CFG.L)){
            JMNode node = cfg.get(CFG.L);
            switch (node.nodeType()){
                case VALUE:
                    setLightness(JMHelper.asValue(node).asFloat());
                    break;
            }
        }
        if (cfg.contains(CFG.COLORIZE)){
            JMNode node = cfg.get(CFG.COLORIZE);
            switch (node.nodeType()){
                case VALUE:
                    setColorize(JMHelper.asValue(node).asBoolean());
                    break;
            }
        }
    }

    @Override
    public void applyEffectGPU(G2D src, G2D dst, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
        G2DSurface sur = ((G2DSurface)dst);
        sur.setShader(getShader());
        ((ColorShaders.HSL)getShader()).applyState(h,s,l,colorize);
        sur.drawImage(src.getImage(),dx,dy,dw,dh,sx,sy,sw,sh);
    }

    @Override
    public void applyEffectCPU(G2D src, G2D dst, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
        if (src == dst) {
            return;
        }
        if (filter==null)
            filter = new Filter();
        // The written area takes the size of the source rectangle; dw and dh do not affect the CPU
        // path.
        buf = src.getPixels((int)sx, (int)sy, (int)sw, (int)sh);
        filter.applyState(h,s,l,colorize);
        filter.filterPixels(buf);
        dst.setPixels(buf, (int)dx, (int)dy);
    }

    @Override
    protected GLShader createShader(GL20Context ctx) {
        // getShader() in the GPU path is cast to ColorShaders.HSL, which relies on this factory.
        return new ColorShaders.HSL(ctx);
    }

    public void setHue(float hue) {
        // Out-of-range values are dropped without notice: setHue(1.5) leaves h unchanged. The
        // other two setters work the same way.
        if (hue<-1||hue>1)return;
        this.h = hue;
    }

    public void setSaturation(float saturation) {
        if (saturation<-1||saturation>1)return;
        this.s = saturation;
    }

    public void setLightness(float lightness) {
        if (lightness<-1||lightness>1)return;
        this.l = lightness;
    }

    public void setColorize(boolean colorize) {
        this.colorize = colorize;
    }

    public float getHue() {
        return h;
    }

    public float getSaturation() {
        return s;
    }

    public float getLightness() {
        return l;
    }

    public boolean getColorize() {
        return colorize;
    }

    public static class Filter implements PixelFilter{
        private float h,s,l;
        private boolean colorize;
        public void applyState(float h,float s,float l,boolean colorize){
            this.h = h;
            this.s = s;
            this.l = l;
            this.colorize = colorize;
        }
        private float clamp(float v,float min,float max){
            return v>max?max:v<min?min:v;
        }

        @Override
        public void filterPixels(PixelBuffer buf) {
            int w = buf.width();
            int h = buf.height();
            // One array is reused for every pixel's conversion. The local h holds the buffer
            // height and shadows the field, hence this.h below.
            float[] HSL = new float[3];
            for (int x = 0;x<w;x++){
                for (int y = 0;y<h;y++){
                    int color = buf.getPixel(x,y);
                    int a = Color.alpha(color);
                    Color.rgbToHsl(color,HSL);
                    float H = HSL[0];
                    float S = HSL[1];
                    float L = HSL[2];
                    if (!colorize) {
                        // h in [-1, 1] becomes a shift of up to half the hue circle: with H = 0.9
                        // and h = 0.4, H becomes 1.1 and wraps to 0.1 below.
                        H+=this.h/2;
                        S = clamp(s + S, 0, 1);
                    } else {
                        // Colorize sets hue and saturation outright: h/2 lies in [-0.5, 0.5] and
                        // negative values wrap below, and s maps from [-1, 1] to [0, 1], so s = 0
                        // gives 0.5.
                        H=this.h/2;
                        S = (s+1)/2;
                    }
                    // A single wrap suffices as long as the converted hue lies in [0, 1], since
                    // both branches then leave H within [-0.5, 1.5].
                    if (H>1){
                        H-=1;
                    } else if (H<0) {
                        H+=1;
                    }
                    L = clamp(l + L, 0, 1);
                    // The pixel's original alpha is put back after the HSL round trip.
                    buf.setPixel(Color.withAlpha(Color.hslToRgb(H,S,L),a),x,y);
                }
            }
        }
    }
}

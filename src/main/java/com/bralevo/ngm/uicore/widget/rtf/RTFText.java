/*
 * A control that shows RTFData by building a Box layout from it, drawing that layout into an
 * off-screen G2DCache image and painting the image. Work is done lazily inside paint:
 * requestUpdate drops the Box tree so it is rebuilt from the content, while requestRender only
 * lays out and redraws the existing tree. searchBox hit-tests the last built layout to find the
 * boxes under a point.
 */
package com.bralevo.ngm.uicore.widget.rtf;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DCache;
import com.bralevo.ngm.uicore.widget.controls.Control;
import com.bralevo.ngm.uicore.widget.rtf.layout.Box;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFParser;
import com.bralevo.utils.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RTFText extends Control {
    private G2DCache cache;
    private RTFData content;
    private Box layout;
    /**
     * Starts true so the first paint renders without any request.
     */
    private boolean needRender = true;

    public RTFText() {
    }

    public RTFText(RTFData content) {
        setContent(content);
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // The parser key is read before content so the content is parsed with it; without one, the
        // default parser is used.
        RTFParser parser = null;
        if (cfg.contains("parser")) {
            parser = RTFData.getParser((JMNode) cfg.get("parser"));
        }
        if (cfg.contains("content")) {
            setContent((parser == null ? RTFData.getDefaultParser() : parser).parse(cfg.get("content")));
        }
    }

    public void setHTML(String text) {
        RTFParser p = RTFData.getParser("html");
        // The string is wrapped as a JM text node so the html parser can take it like any
        // configuration value.
        setContent(p.parse(JMText.valueOf(text)));
    }

    public void setContent(RTFData data) {
        content = data;
        requestUpdate();
    }

    public void requestRender() {
        needRender = true;
    }

    public void requestUpdate() {
        layout = null;
        requestRender();
    }

    @Override
    protected void onResize() {
        // A size change keeps the Box tree and only forces a new layout pass and redraw at the new
        // width and height.
        super.onResize();
        requestRender();
    }

    protected void render() {
        if (needRender) {
            if (layout == null) {
                layout = content.createLayout();
            }
            // The tree is laid out at the origin within the control's size, and the cache then
            // takes the layout's own size truncated to int, e.g. 120.7 by 40.2 gives a 120x40
            // image.
            layout.layout(0, 0, width(), height());
            cache = getCache((int) layout.width(), (int) layout.height());
            G2D ctx = cache.ctx();
            ctx.clear();
            layout.repaint(ctx, 0, 0);
            requestLayout();
            // Cleared last, so the next paint skips all of this until another request sets it
            // again.
            needRender = false;
        }
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        // Rendering runs from paint, so content and size changes show at the next paint; before
        // the first render the cache is null and nothing is drawn.
        render();
        if (cache != null) {
            g2d.drawImage(cache.getImage());
        }
    }

    /**
     * One cache is kept for the control's lifetime and resized in place instead of being
     * recreated.
     */
    private G2DCache getCache(int w, int h) {
        if (cache == null) {
            cache = G2D.createCache(w, h);
        } else {
            cache.resize(w, h);
        }
        return cache;
    }

    public Box getRTFLayout() {
        return layout;
    }

    /**
     * Coordinates are in the layout's own space, whose origin is the control's top-left since
     * layout runs at 0,0; before the first render, or with no hit, an empty list is returned.
     */
    public List<Box> searchBox(float x, float y) {
        Box layout = getRTFLayout();
        List<Box> list;
        if (layout == null) {
            list = Collections.emptyList();
        } else {
            Visitor.Collector<Box, List<Box>> vis = new BoxCollector(x, y);
            layout.lookup(vis);
            list = vis.getResult();
            if (list == null || list.isEmpty()) {
                list = Collections.emptyList();
            }
        }
        return list;
    }

    /**
     * Every box whose hitTest passes is collected and the walk always continues, so nested boxes
     * under the point, such as a block and its text, are all returned in lookup order.
     */
    static class BoxCollector implements Visitor.Collector<Box, List<Box>> {
        private List<Box> list;
        private float x;
        private float y;

        public BoxCollector(float x, float y) {
            this.x = x;
            this.y = y;
            init();
        }

        @Override
        public void init() {
            list = new ArrayList<Box>();
        }

        @Override
        public List<Box> getResult() {
            return list;
        }

        @Override
        public Visitor.Result visit(Box item) {
            if (item.hitTest(x, y)) {
                list.add(item);
            }
            return Visitor.Result.CONTINUE;
        }
    }
}

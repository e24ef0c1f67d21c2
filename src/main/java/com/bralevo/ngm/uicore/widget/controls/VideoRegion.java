/*
 * Shows the current frame of a video resource stretched over the region's whole area, and disposes
 * the resource's media player when the region is destroyed. The resource comes from the
 * constructor or from the "video" config entry.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.media.MediaPlayer;
import com.bralevo.ngm.uicore.media.VideoImage;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.VideoResource;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Region;

public class VideoRegion extends Region {

    private VideoResource videoResource;

    public VideoRegion() {
    }

    public VideoRegion(VideoResource videoResource) {
        this.videoResource = videoResource;
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Without a "video" value, the region only warns and keeps any resource passed to the
        // constructor.
        if (cfg.isValue("video")) {
            videoResource = Resources.video(cfg.getString("video"));
        } else {
            warn("Video config param is required");
        }
    }

    @Override
    public Bounds getGraphicBounds(Widget.GBType type) {
        Bounds bounds = super.getGraphicBounds(type);

        // The full region rectangle counts toward the graphic bounds only once a video frame is
        // available.
        if (type.isApplicable(this)) {
            VideoImage image = videoResource != null ? videoResource.getVideoImage() : null;
            if (image != null) {
                Bounds lb = new Bounds(0, 0, width(), height());
                bounds.merge(lb);
            }
        }
        return bounds;
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        VideoImage image = videoResource != null ? videoResource.getVideoImage() : null;
        if (image != null) {
            // The frame is drawn into the region's full width and height.
            g2d.drawImage(videoResource.getVideoImage(), 0, 0, width(), height());
        }
    }

    public MediaPlayer getPlayer() {
        return videoResource != null ? videoResource.player() : null;
    }

    @Override
    public void destroy() {
        // The player is disposed before the parent teardown runs; without a resource there is
        // nothing to dispose.
        MediaPlayer player = getPlayer();
        if (player != null) player.dispose();
        super.destroy();
    }
}

package com.bralevo.ngm.uicore.widget.custom.spriteparticles;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.parents.Panel;

/**
 * <h1>Widget for creating, drawing and animating sprites using a particle system.</h1>  
 */
public class SpriteParticles extends Panel {

    private SpriteParticlesEmitter emitter = new SpriteParticlesEmitter();

    /** Default constructor */
    public SpriteParticles() {
        super();
    }

    /**
     * Loads the configuration for this sprite particles.
     * @param cfg JMObject configuration
     */
    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // A string names an emitter resource under "emitters/", and an object is an inline config.
        // Any other form leaves the emitter unconfigured.
        if (cfg.isValue("emitter")) {
            // emitter is set as link
            emitter.setup(JMM.toObject(Project.jmm("emitters/" + cfg.getString("emitter"))));
        } else if (cfg.isObject("emitter")) {
            // emitter is set as object
            emitter.setup(JMM.toObject(cfg.get("emitter")));
        }
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        // The setter accepts null, so paint and resize then skip the emitter.
        if (emitter != null) {
            emitter.paint(g2d);
        }
    }

    @Override
    public void resize(float w, float h) {
        super.resize(w, h);
        if (emitter != null) {
            emitter.updateContainerSize(w, h);
        }
    }

    public SpriteParticlesEmitter getSpriteParticlesEmitter() {
        return emitter;
    }

    public void setSpriteParticlesEmitter(SpriteParticlesEmitter emitter) {
        this.emitter = emitter;
    }
}

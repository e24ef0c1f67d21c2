/*
 * Registers the sprite particle emitter and view widget types plus the default particle update
 * controllers, influencers, volumetric views and forces, then clears particle state on shutdown.
 */
package com.bralevo.ngm.uicore;

import com.bralevo.ngm.uicore.project.Modules;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.custom.spriteparticles.Particles;
import com.bralevo.ngm.uicore.widget.custom.spriteparticles.SpriteParticles;
import com.bralevo.ngm.uicore.widget.custom.spriteparticles.SpriteParticlesPanel;

public class SpriteParticlesModule extends UICoreModule {

    public static void register() {
        Modules.register(SpriteParticlesModule.class);
    }

    @Override
    public void init() {
        Widgets.register("sprite.particles.emitter", SpriteParticles.class);
        Widgets.register("sprite.particles.view", SpriteParticlesPanel.class);
        Particles.registerDefaultUpdateControllers();
        Particles.registerDefaultInfluencers();
        Particles.registerDefaultVolumetricViews();
        Particles.registerDefaultForces();
        // Makes "sprite.particles" a second name for the emitter type registered above.
        Widgets.addAlias("sprite.particles", "sprite.particles.emitter", false);
    }

    @Override
    public void shutdown() {
        // Particle state is cleared before the base module shutdown runs.
        Particles.reset();
        super.shutdown();
    }
    
}

package com.bralevo.ngm.uicore.widget.custom.spriteparticles;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.widget.controls.Sprite;
import com.bralevo.utils.binding.properties.IntegerProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * State of one particle. The start position is an offset from the container centre. prepare resets
 * per-run state, update advances it by elapsed time, and paint draws the applied sprite.
 * Time-based rates are per 50 units of delta.
 */
public class SpriteParticle {

    private float x;
    private float y;
    private float currentX;
    private float currentY;
    private float angle;
    private float speed;
    private float rotation;
    private float scale;
    private float currentRotate;
    private float currentScale;
    private float currentOpacity;
    private int currentFrame;
    private float frameDeltaRest;
    private float containerHeight;
    private float containerWidth;
    private double vx;
    private double vy;
    private IPoint2D gravityVector = new Point2D();
    private Lifecycle lifecycle;
    private float resistance = 1f;
    private Sprite sprite;

    /**
     * Sets up particle start location etc.
     */
    protected void prepare() {
        currentX = x;
        currentY = y;
        currentScale = scale;
        // Degrees to radians, the unit of the lifecycle's rotation steps and of the transform.
        currentRotate = (float) (rotation * Math.PI / 180);
        currentOpacity = 1;
        // Degrees to radians. vy is negated so positive angles move up on screen: speed 2 at 90
        // degrees gives vx ≈ 0 and vy = -2.
        double radians = angle * Math.PI / 180;
        vx = speed * Math.cos(radians);
        vy = -speed * Math.sin(radians);
        resistance = 1f;
        // Cleared so a reused particle can take a new sprite through apply.
        sprite = null;
    }

    /**
     * Changes particle state.
     *
     * @return 0 once the particle has left the container vertically, 1 otherwise.
     */
    protected int update(float delta) {
        // Taken before the move, so the return value and lifecycle effects use the previous
        // position. Being absolute, it returns 0 once the particle is containerHeight away from y
        // = 0 in either direction; leaving sideways never does.
        float absoluteCurrentY = Math.abs(currentY);
        currentX += vx * delta;
        currentY += vy * delta;
        // Taking into accounts resistance
        float speedLoss = Math.min(1, ((1f - resistance) * delta) / 50);
        vy -= vy * speedLoss;
        vx -= vx * speedLoss;

        // Taking into accounts gravity
        vy += (gravityVector.y() / 50f * delta);
        vx += (gravityVector.x() / 50f * delta);

        // Elapsed time is banked for updateFrames, which consumes whole frames and keeps the
        // remainder.
        frameDeltaRest += delta;

        // Taking into accounts particle lifecycle
        trackLifeCycle(delta, absoluteCurrentY);

        return absoluteCurrentY >= containerHeight ? 0 : 1;
    }

    /**
     * @return true if sprite is already applied to the particle.
     */
    public boolean hasSprite() {
        return sprite != null;
    }
    /**
     * Adds sprite to particle. Should be done only once.
     * 
     * @param sprite Selected sprite.
     */
    protected void apply(Sprite sprite) {
        if (!hasSprite()) {
            this.sprite = sprite;
        }
    }

    /**
     * Renders particle sprite and draw it on graph picture.
     * 
     * @param g2d Where the sprite might be drawn.
     */
    protected void paint(G2D g2d) {
        // Particles without a sprite are still moved by update but are not drawn.
        if (hasSprite()) {
            sprite.relocate(currentX, currentY);
            sprite.setOpacity(currentOpacity);
            updateFrames(sprite);
            // Transformations
            Transform2D transform = sprite.transform();
            // Reset on every paint so scale and rotation come from the current values instead of
            // stacking on the previous transform.
            transform.setIdentity();
            transform.setScale(currentScale, currentScale);
            transform.setRotation(currentRotate, sprite.width() / 2f, sprite.height() / 2f);

            sprite.repaint(g2d);
        }
    }

    private float getLifePct(float part, float whole) {
        // A part of 300 out of 600 gives 50. Before setContainerSize the whole is 0, so a positive
        // part gives Infinity and 0 gives NaN.
        return 100f * part / whole;
    }

    private void updateFrames(Sprite particleSprite) {
        // A full animation cycle takes 1500 ms whatever the frame count. 30 frames gives 0.02
        // frames/ms, so 120 ms banked advances 2 frames and keeps 20 ms. A sprite with no frames
        // makes the modulo below throw.
        float fpms = particleSprite.getFramesCount() / 1500f;
        int deltaFrames = (int) Math.floor(frameDeltaRest * fpms);
        frameDeltaRest -= deltaFrames / fpms;
        currentFrame = (currentFrame + deltaFrames) % particleSprite.getFramesCount();
        particleSprite.setCurrentFrame(currentFrame);
    }

    /**
     * Sets container size.
     * 
     * @param w Container width.
     * @param h Container height.
     */
    public void setContainerSize(float w, float h) {
        containerWidth = w;
        containerHeight = h;
    }
    /**
     * Sets particle start location shift relative to the view center X-axis (left = negative; right = positive).
     * 
     * @param x Particle start location shift.
     */
    public void setPositionX(float x) {
        // Uses the container size at call time, so setContainerSize must come first. An x of -20
        // in a 400-wide container gives 180.
        this.x = (containerWidth / 2f) + x;
    }
    /**
     * Sets particle start location shift relative to the view center Y-axis (up = negative; down = positive).
     * 
     * @param y Particle start location shift.
     */
    public void setPositionY(float y) {
        this.y = (containerHeight / 2f) + y;
    }

    /**
     * Sets the angle at which the particle will move.
     * 
     * @param angle Angle in degrees.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Sets the speed at which the particle will move
     * 
     * @param speed Particle speed.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Sets the gravity vector that accelerates the particle.
     * 
     * @param newGravity Gravity vector.
     */
    public void setGravity(IPoint2D newGravity) {
        gravityVector.set(newGravity);
    }

    /**
     * Sets a particle initial rotation. Angle at which the sprite is directed at the beginning.
     * 
     * @param rotation Angle value in degrees.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Sets up particle initial scale.
     * 
     * @param scale Scale coefficient. Example values:
     *             - decreasing: 0.92 (92% of the original size)
     *             - original size: 1,
     *             - enlarged: 1.5 (150% of the original size)
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Sets the animation first frame.
     * 
     * @param currentFrame a sprite frame index.
     */
    public void setBeginFrame(int currentFrame) {
        this.currentFrame = currentFrame;
    }

    /**
     * Stores the particle lifecycle instance.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * @return particle lifecycle instance.
     */
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * @return true if a lifecycle is set.
     */
    public boolean hasLifeCycle() {
        return lifecycle != null;
    }

    /**
     * Tracks particle lifecycle effects.
     */
    private void trackLifeCycle(float delta, float absoluteCurrentY) {
        // Effects start once |y| reaches the effect's from percent of container height, so they
        // are driven by vertical distance, not age.
        if (lifecycle != null) {
            // Processing scale effect
            Lifecycle.Effect cycleScale = lifecycle.getEffect(Lifecycle.Type.SCALE);
            if (cycleScale.isActive() && getLifePct(absoluteCurrentY, containerHeight) >= cycleScale.getFrom()) {
                // Step 10 with delta 50 adds 0.1 to the scale.
                currentScale += cycleScale.getStep() / 100f * delta / 50f;
            }

            // Processing rotation effect
            Lifecycle.Effect cycleRotation = lifecycle.getEffect(Lifecycle.Type.ROTATION);
            if (cycleRotation.isActive() && getLifePct(absoluteCurrentY, containerHeight) >= cycleRotation.getFrom()) {
                // The step is degrees per 50 delta, added to currentRotate as radians.
                double rad = (cycleRotation.getStep() * Math.PI / 180) * delta / 50;
                currentRotate += rad;
            }

            // Processing transparency effect
            Lifecycle.Effect cycleTransparency = lifecycle.getEffect(Lifecycle.Type.TRANSPARENCY);
            if (cycleTransparency.isActive() && getLifePct(absoluteCurrentY, containerHeight) >= cycleTransparency.getFrom()) {
                // Step 2 with delta 50 removes 0.02 opacity; the result is not clamped at 0.
                currentOpacity -= cycleTransparency.getStep() / 100f * delta / 50f;
            }

            // Processing resistance effect
            Lifecycle.Effect cycleResistance = lifecycle.getEffect(Lifecycle.Type.RESISTANCE);
            if (cycleResistance.isActive() && getLifePct(absoluteCurrentY, containerHeight) >= cycleResistance.getFrom()) {
                // Replaces rather than accumulates, and stays until prepare resets it to 1.
                resistance = cycleResistance.getStep();
            }
        }
    }

    /**
     * Proxy sprite extended by weight mechanism.
     */
    public static class Texture extends Sprite {
        
        private IntegerProperty weightProperty;
        private int _weight = 1;

        public Texture() {
            super();
        }

        /**
         * Loads the configuration for this sprite.
         * 
         * @param cfg JMObject configuration
         */
        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("weight")) {
                setWeight(cfg.getInt("weight", 1));
            }
        }

        public IntegerProperty weightProperty() {
            // Created lazily and seeded from _weight. invalidate copies each change back so
            // getWeight stays in step with the property.
            if (weightProperty == null) {
                weightProperty = new IntegerProperty(_weight) {
                    
                    @Override
                    protected void invalidate() {
                        _weight = get();
                        super.invalidate();
                    }
                };
            }
            return weightProperty;
        }
        
        public int getWeight() {
            return _weight;
        }
        
        /**
         * Sets the new weight and acts accordingly
         * @param weight new weight
         */
        public void setWeight(int weight) {
            // Goes through the property once it exists so its listeners see the change.
            if (weightProperty != null) {
                weightProperty.setValue(weight);
            } else {
                _weight = weight;
            }
        }

        /**
         * Proxy method to change widget weight.
         */
        protected void invalidateWeight() {
            setWeight(adjustWeight());
        }

        /**
         * Proxy method to adjust widget weight
         */
        protected int adjustWeight() {
            // Weights of 0 or below become 1.
            return Math.max(1, getWeight());
        }
    }

    /**
     * Storage for particle effects.
     */
    public static class Lifecycle {

        private final Map<Lifecycle.Type, Effect> effects = new HashMap<>();

        /**
         * Sets up a particle lifecycle from JMObject.
         * 
         * @param cfg Configuration to be loaded.
         */
        public void setup(JMObject<JMNode> cfg) {
            if (cfg.contains("scale")) {
                // Missing keys leave that effect absent, and getEffect then reports it inactive.
                setupEffect(Lifecycle.Type.SCALE, (JMObject) cfg.get("scale"));
            }
            if (cfg.contains("rotation")) {
                setupEffect(Lifecycle.Type.ROTATION, (JMObject) cfg.get("rotation"));
            }
            if (cfg.contains("transparency")) {
                setupEffect(Lifecycle.Type.TRANSPARENCY, (JMObject) cfg.get("transparency"));
            }
            if (cfg.contains("resistance")) {
                setupEffect(Lifecycle.Type.RESISTANCE, (JMObject) cfg.get("resistance"));
            }
        }

        public void addEffect(Type type, Effect effect) {
            effects.put(type, effect);
        }

        /**
         * @param type Effect type.
         * @return effect by type.
         */
        public Effect getEffect(Lifecycle.Type type) {
            // A fresh inactive effect is returned for missing types but not stored, so callers
            // never get null.
            Effect effect = effects.get(type);
            if (effect == null) {
                effect = new Effect();
            }
            return effect;
        }

        /**
         * Clears all effects.
         */
        public void kill() {
            effects.clear();
        }

        /**
         * Sets up and stores particle lifecycle effect.
         */
        private void setupEffect(Type type, JMObject<JMNode> cfg) {
            Effect effect = new Effect();
            effect.setup(cfg);
            addEffect(type, effect);
        }

        /**
         * Particle effect.
         */
        public static class Effect {

            /**
             * Defaults are inactive, from 0 and step 0; setup changes only the keys present.
             */
            private boolean active;
            private float from;
            private float step;

            public Effect() {
            }

            /**
             * @param active Is effect active.
             */
            public Effect(boolean active) {
                this();
                setActive(active);
            }

            /**
             * @param active Is effect active.
             * @param from The particle lifecycle in % when the effect will be enabled.
             */
            public Effect(boolean active, float from) {
                this(active);
                setFrom(from);
            }

            /**
             * @param active Is effect active.
             * @param from The particle lifecycle in % when the effect will be enabled.
             * @param step The effect step.
             */
            public Effect(boolean active, float from, float step) {
                this(active, from);
                setStep(step);
            }

            /**
             * Sets up effect attributes from JMObject.
             * @param cfg Configuration to be loaded.
             */
            public void setup(JMObject<JMNode> cfg) {
                if (cfg.contains("active")) {
                    setActive(cfg.getBoolean("active"));
                }
                if (cfg.contains("from")) {
                    setFrom(cfg.getFloat("from"));
                }
                if (cfg.contains("step")) {
                    setStep(cfg.getFloat("step"));
                }
            }

            /**
             * @param active Is effect active.
             */
            public void setActive(boolean active) {
                this.active = active;
            }

            /**
             * @param from The particle lifecycle in % when the effect will be enabled.
             */
            public void setFrom(float from) {
                this.from = from;
            }

            /**
             * @param step The effect step.
             */
            public void setStep(float step) {
                this.step = step;
            }

            public boolean isActive() {
                return active;
            }

            public float getFrom() {
                return from;
            }

            public float getStep() {
                return step;
            }
        }

        /**
         * Effect types.
         */
        public enum Type {
            /** Scale effect for particle.*/
            SCALE,
            /**Rotation effect for particle.*/
            ROTATION,
            /**Transparency effect for particle.*/
            TRANSPARENCY,
            /**Resistance effect for particle.*/
            RESISTANCE,
            /**Turbulence effect for particle.*/
            TURBULENCE
        }
    }
}

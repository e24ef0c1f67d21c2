/*
 * Runs a pooled sprite particle system that is configured from a node tree and redrawn on each
 * paint call. setup() and the setters fill spawn ranges, textures and lifecycle effects, and
 * init() fills the pool and marks the emitter initialised. start() also starts an Animation that
 * writes the time since its start into elapsed. Each paint() turns that time into a frame delta,
 * updates and draws the active particles, returns expired ones to the ready list, and spawns ready
 * ones at a timeSpit interval. start, stop, pause, resume and terminate move the emitter through
 * State, and all of them except start throw until init() has run.
 */
package com.bralevo.ngm.uicore.widget.custom.spriteparticles;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Animator;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.controls.Sprite;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.properties.IntegerProperty;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

public class SpriteParticlesEmitter implements Configurable<JMObject<JMNode>> {

    public static final int DEFAULT_PARTICLE_AMOUNT = 100;

    /**
     * One generator shared by every emitter, used only for the weighted texture pick.
     */
    private static Random random = new Random();

    private Animator animator;
    private Animation animation;

    /**
     * Time since the running animation started, as written by its apply(); paint reads it to
     * compute deltas and terminate resets it to 0.
     */
    private float elapsed;

    /**
     * Particles being updated and drawn; together with readySpriteParticles it holds the whole
     * pool, so getCount is the sum of both sizes.
     */
    private LinkedList<SpriteParticle> activeSpriteParticles = new LinkedList<>();
    /**
     * Idle particles; spawning takes them from the front, and expiry and terminate append them at
     * the back.
     */
    private LinkedList<SpriteParticle> readySpriteParticles = new LinkedList<>();

    /**
     * Null until init(), which is what checkInit tests for.
     */
    private State emitterState;
    /**
     * The state to restore on resume; stop() while paused rewrites it to STOPPING so the emitter
     * winds down once resumed.
     */
    private State pausedState;

    private IPoint2D minPosition = new Point2D();
    private IPoint2D maxPosition = new Point2D();
    private IPoint2D angleRange = new Point2D();
    private IPoint2D speedRange = new Point2D();
    private IPoint2D gravityVector = new Point2D();
    private IPoint2D textureStartFrameRange = new Point2D();
    private IPoint2D size = new Point2D();
    private IPoint2D containerSize = new Point2D();
    private IPoint2D rotationRange = new Point2D();
    private IPoint2D scaleRange = new Point2D();

    /**
     * Cached spawn interval that getTimeSpit reads; when the property exists its invalidate keeps
     * this in sync.
     */
    private int _timeSpit;
    /**
     * Sentinel -1 means no frame painted since start, so the next paint syncs to elapsed and uses
     * a zero delta.
     */
    private float lastPaint = -1;
    /**
     * Accumulated time not yet spent on spawning; -1 marks a terminated emitter.
     */
    private float addDeltaRest = -1;

    private IntegerProperty timeSpit;

    private SpriteParticle.Lifecycle lifecycle = new SpriteParticle.Lifecycle();

    private List<SpriteParticle.Texture> textures = new ArrayList<>();

    public enum State {

        RUNNING,
        PAUSED,
        STOPPING,
        STOPPED
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        if (cfg.contains("count")) {
            setCount(cfg.getInt("count"));
        }
        if (cfg.contains("time-spit")) {
            setTimeSpit(cfg.getInt("time-spit"));
        }
        if (cfg.contains("texture")) {
            setupTexture(cfg.get("texture"));
        }
        if (cfg.contains("texture-start-frame")) {
            setTextureStartFrameRange(JMM.point2D(cfg.get("texture-start-frame")));
        }
        if (cfg.contains("size")) {
            setSize(JMM.point2D(cfg.get("size")));
        }
        if (cfg.contains("pos-min")) {
            setMinPosition(JMM.point2D(cfg.get("pos-min")));
        }
        if (cfg.contains("pos-max")) {
            setMaxPosition(JMM.point2D(cfg.get("pos-max")));
        }
        if (cfg.contains("angle")) {
            setAngleRange(JMM.point2D(cfg.get("angle")));
        }
        if (cfg.contains("speed")) {
            setSpeedRange(JMM.point2D(cfg.get("speed")));
        }
        if (cfg.contains("gravity")) {
            setGravity(JMM.point2D(cfg.get("gravity")));
        }
        if (cfg.contains("rotation")) {
            setRotationRange(JMM.point2D(cfg.get("rotation")));
        }
        if (cfg.contains("scale")) {
            setScaleRange(JMM.point2D(cfg.get("scale")));
        }
        if (cfg.contains("lifecycle")) {
            lifecycle.setup((JMObject<JMNode>) cfg.get("lifecycle"));
        }
    }

    /**
     * Must run before start/stop/pause/resume/terminate; an emitter with no particles gets
     * DEFAULT_PARTICLE_AMOUNT of them.
     */
    public void init() {
        prepareElement();
        if (getCount() == 0) {
            changeAmount(DEFAULT_PARTICLE_AMOUNT);
        }
        emitterState = State.STOPPED;
    }

    /**
     * Only active particles are updated here; ready ones pick up the size in initParticle when
     * spawned.
     */
    public void updateContainerSize(float w, float h) {
        containerSize = new Point2D(w, h);
        for (SpriteParticle spriteParticle : activeSpriteParticles) {
            spriteParticle.setContainerSize(w, h);
        }
    }

    public void prepareElement() {
        for (SpriteParticle.Texture texture : textures) {
            texture.setManaged(false);
        }
    }

    /**
     * Reinitialises a pooled particle by drawing each property from MathUtils.random between the x
     * and y components of its range, so each range point holds a min and max.
     */
    public void initParticle(SpriteParticle spriteParticle) {
        spriteParticle.setContainerSize(containerSize.x(), containerSize.y());

        spriteParticle.setPositionX(MathUtils.random(getMinPosition().x(), getMaxPosition().x()));
        spriteParticle.setPositionY(MathUtils.random(getMinPosition().y(), getMaxPosition().y()));

        spriteParticle.setAngle(MathUtils.random(getAngleRange().x(), getAngleRange().y()));
        spriteParticle.setSpeed(MathUtils.random(getSpeedRange().x(), getSpeedRange().y()));

        spriteParticle.setRotation(MathUtils.random(getRotationRange().x(), getRotationRange().y()));
        spriteParticle.setScale(MathUtils.random(getScaleRange().x(), getScaleRange().y()));

        spriteParticle.setGravity(gravityVector);
        // The frame range components are cast to int before the random draw.
        spriteParticle.setBeginFrame(MathUtils.random((int) getTextureStartFrameRange().x(),
                (int) getTextureStartFrameRange().y()));

        spriteParticle.setLifecycle(lifecycle);

        spriteParticle.prepare();
    }

    /**
     * Draws nothing while STOPPED. While PAUSED the delta is 0, so particles are still drawn but
     * do not advance; while STOPPING no time accumulates for spawning.
     */
    public void paint(G2D g2d) {

        if (emitterState != State.STOPPED) {

            if (lastPaint < 0) {
                lastPaint = elapsed;
            }

            float delta = 0;

            if (emitterState != State.PAUSED) {
                delta = elapsed - lastPaint;
            }

            if (emitterState != State.STOPPING) {
                addDeltaRest += delta;
            }

            lastPaint = elapsed;

            ListIterator<SpriteParticle> it = activeSpriteParticles.listIterator();
            while (it.hasNext()) {
                SpriteParticle spriteParticle = it.next();

                int remaining = spriteParticle.update(delta);

                // A texture is picked again for every particle on every frame, not once per
                // particle.
                spriteParticle.apply(getTexture());

                spriteParticle.paint(g2d);

                if (remaining <= 0) {
                    it.remove();
                    readySpriteParticles.addLast(spriteParticle);
                }
            }

            // Spawns one particle per timeSpit of accumulated time, limited by the ready pool.
            // With timeSpit 50 and addDeltaRest 170: spawn and update by 120, then 70, then 20,
            // then stop because 20 is not above 50. Each new particle is advanced by what remains
            // after its subtraction.
            if (emitterState == State.RUNNING) {
                while (!readySpriteParticles.isEmpty() && addDeltaRest > getTimeSpit()) {
                    addDeltaRest -= getTimeSpit();
                    SpriteParticle spriteParticle = readySpriteParticles.removeFirst();

                    initParticle(spriteParticle);
                    spriteParticle.update(addDeltaRest);
                    activeSpriteParticles.addLast(spriteParticle);
                }
            }

            // A stopping emitter terminates itself only after its last active particle has
            // expired.
            if (emitterState == State.STOPPING && activeSpriteParticles.isEmpty()) {
                terminate();
            }

        }
    }

    /**
     * elapsed becomes the animation time minus its start, and apply returns 1f on every tick; the
     * animator is used if one was set.
     */
    private void startAnimation() {
        if (animation != null) {
            throw new IllegalStateException("Animation isn't stopped");
        }

        animation = new Animation() {

            @Override
            protected void init(float time) {
                super.init(time);
            }

            @Override
            protected float apply(float time) {
                SpriteParticlesEmitter.this.elapsed = time - _start;
                return 1f;
            }
        };

        if (animator != null) {
            animation.start(animator);
        } else {
            animation.start();
        }
    }

    /**
     * Throws if no animation is running; terminate is its only caller and runs it only when the
     * state is not STOPPED.
     */
    private void stopAnimation() {
        if (animation == null) {
            throw new IllegalArgumentException("Animation not running");
        }
        animation.stop();
        animation = null;
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    private void checkInit() {
        if (emitterState == null) {
            throw new IllegalStateException("SpriteParticlesEmitter isn't initialized. Call init() first!");
        }
    }

    /**
     * From PAUSED this only resumes. From STOPPING it goes back to RUNNING and keeps the running
     * animation. Only from STOPPED does it start the animation and reset timing.
     */
    public void start() {
        checkInit();
        if (emitterState == State.PAUSED) {
            resume();
        } else if (emitterState != State.RUNNING) {
            if (emitterState == State.STOPPED) {
                startAnimation();
                lastPaint = -1;
                // Seeding addDeltaRest with timeSpit lets the first frame with any positive delta
                // spawn a particle; the first paint itself has delta 0.
                addDeltaRest = getTimeSpit();
                elapsed = 0;
            }
            emitterState = State.RUNNING;
        }
    }

    /**
     * Stopping is gradual: no new spawns, and paint calls terminate once the active list is empty.
     */
    public void stop() {
        checkInit();
        if (emitterState == State.RUNNING) {
            emitterState = State.STOPPING;
        } else if (emitterState == State.PAUSED) {
            pausedState = State.STOPPING;
        }
    }

    /**
     * Immediate stop: ends the animation and moves every active particle back to the ready pool,
     * so getCount is unchanged.
     */
    public void terminate() {
        checkInit();
        if (emitterState != State.STOPPED) {
            emitterState = State.STOPPED;
            stopAnimation();
            pausedState = null;
            readySpriteParticles.addAll(activeSpriteParticles);
            activeSpriteParticles.clear();
            lastPaint = -1;
            addDeltaRest = -1;
            elapsed = 0;
        }
    }

    /**
     * Remembers whether it was RUNNING or STOPPING so resume restores the same state.
     */
    public void pause() {
        checkInit();
        if (emitterState == State.RUNNING || emitterState == State.STOPPING) {
            pausedState = emitterState;
            emitterState = State.PAUSED;
        }
    }

    public void resume() {
        checkInit();
        if (emitterState == State.PAUSED) {
            emitterState = pausedState;
            pausedState = null;
        }
    }

    public IPoint2D getTextureStartFrameRange() {
        return textureStartFrameRange;
    }

    public IPoint2D getSize() {
        return size;
    }

    public IPoint2D getMinPosition() {
        return minPosition;
    }

    public IPoint2D getMaxPosition() {
        return maxPosition;
    }

    public IPoint2D getAngleRange() {
        return angleRange;
    }

    public IPoint2D getSpeedRange() {
        return speedRange;
    }

    public IPoint2D getGravity() {
        return gravityVector;
    }

    public IPoint2D getRotationRange() {
        return rotationRange;
    }

    public IPoint2D getScaleRange() {
        return scaleRange;
    }

    public int getCount() {
        return activeSpriteParticles.size() + readySpriteParticles.size();
    }

    /**
     * Once initialised, the emitter is terminated first so all particles are in the ready list
     * before the pool is resized.
     */
    public void setCount(int count) {
        if (count != getCount()) {
            if (emitterState != null) {
                terminate();
            }
            changeAmount(count);
        }
    }

    /**
     * Adds or removes only at the end of the ready list, so shrinking relies on active particles
     * having been moved back first.
     */
    private void changeAmount(int amount) {
        while (amount < getCount()) {
            readySpriteParticles.removeLast();
        }
        while (amount > getCount()) {
            readySpriteParticles.addLast(new SpriteParticle());
        }
    }

    public int getTimeSpit() {
        return _timeSpit;
    }

    /**
     * Once the property exists, the value goes through it so its invalidate updates the cache and
     * listeners.
     */
    public void setTimeSpit(int value) {
        if (timeSpit == null) {
            _timeSpit = value;
        } else {
            timeSpit.setValue(value);
        }
    }

    /**
     * Created lazily from the current cached value; its invalidate copies each new value into
     * _timeSpit before passing on the notification.
     */
    public IntegerProperty timeSpitProperty() {
        if (timeSpit == null) {
            timeSpit = new IntegerProperty(_timeSpit) {

                @Override
                protected void invalidate() {
                    SpriteParticlesEmitter.this._timeSpit = get();
                    super.invalidate();
                }
            };
        }

        return timeSpit;
    }

    public void addTexture(SpriteParticle.Texture texture) {
        textures.add(texture);
    }

    public SpriteParticle.Texture createAndSetupTexture(JMObject<JMNode> cfg) {
        SpriteParticle.Texture texture = new SpriteParticle.Texture();
        texture.setup(cfg);
        return texture;
    }

    public void setTextureStartFrameRange(IPoint2D textureStartFrameRange) {
        this.textureStartFrameRange = textureStartFrameRange;
    }

    /**
     * An object node makes one texture, and an array node makes one texture per element; other
     * node types are ignored.
     */
    private void setupTexture(JMNode node) {
        if (node.nodeType().isObject()) {
            addTexture(createAndSetupTexture(JMM.toObject(node)));
        } else if (node.nodeType().isArray()) {
            JMArray array = JMM.toArray(node);
            for (int i = 0; i < array.size(); ++i) {
                addTexture(createAndSetupTexture(JMM.toObject(array.get(i))));
            }
        }
    }

    /**
     * Resizes only the textures already added; textures added later keep their own size.
     */
    public void setSize(IPoint2D size) {
        this.size = size;
        for (SpriteParticle.Texture texture : textures) {
            texture.resize(size.x(), size.y());
        }
    }

    public void setMinPosition(IPoint2D minPosition) {
        this.minPosition = minPosition;
    }

    public void setMaxPosition(IPoint2D maxPosition) {
        this.maxPosition = maxPosition;
    }

    public void setAngleRange(IPoint2D angleRange) {
        this.angleRange = angleRange;
    }

    public void setSpeedRange(IPoint2D speedRange) {
        this.speedRange = speedRange;
    }

    public void setGravity(IPoint2D gravity) {
        this.gravityVector = gravity;
    }

    public void setRotationRange(IPoint2D rotationRange) {
        this.rotationRange = rotationRange;
    }

    public void setScaleRange(IPoint2D scaleRange) {
        this.scaleRange = scaleRange;
    }

    public SpriteParticle.Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(SpriteParticle.Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public boolean isLifecycleRotation() {
        return lifecycle.getEffect(SpriteParticle.Lifecycle.Type.ROTATION).isActive();
    }

    public boolean isLifecycleScale() {
        return lifecycle.getEffect(SpriteParticle.Lifecycle.Type.SCALE).isActive();
    }

    public boolean isLifecycleTransparency() {
        return lifecycle.getEffect(SpriteParticle.Lifecycle.Type.TRANSPARENCY).isActive();
    }

    public boolean isLifecycleResistance() {
        return lifecycle.getEffect(SpriteParticle.Lifecycle.Type.RESISTANCE).isActive();
    }

    public float getLifecycleTransparencyFrom() {
        return lifecycle.getEffect(SpriteParticle.Lifecycle.Type.TRANSPARENCY).getFrom();
    }

    public float getLifecycleResistanceFrom() {
        return lifecycle.getEffect(SpriteParticle.Lifecycle.Type.RESISTANCE).getFrom();
    }

    public void setLifecycleScale(boolean lifecycleScale) {
        lifecycle.getEffect(SpriteParticle.Lifecycle.Type.SCALE).setActive(lifecycleScale);
    }

    public void setLifecycleRotation(boolean lifecycleRotation) {
        lifecycle.getEffect(SpriteParticle.Lifecycle.Type.ROTATION).setActive(lifecycleRotation);
    }

    public void setLifecycleTransparency(boolean lifecycleTransparency) {
        lifecycle.getEffect(SpriteParticle.Lifecycle.Type.TRANSPARENCY).setActive(lifecycleTransparency);
    }

    /**
     * Takes an int but sets the transparency effect's from value, which
     * getLifecycleTransparencyFrom returns as a float.
     */
    public void setLifecycleOpacityFrom(int lifecycleTransparencyFrom) {
        lifecycle.getEffect(SpriteParticle.Lifecycle.Type.TRANSPARENCY).setFrom(lifecycleTransparencyFrom);
    }

    public void setLifecycleResistance(boolean lifecycleResistance) {
        lifecycle.getEffect(SpriteParticle.Lifecycle.Type.RESISTANCE).setActive(lifecycleResistance);
    }

    public void setLifecycleResistanceFrom(int lifecycleResistanceFrom) {
        lifecycle.getEffect(SpriteParticle.Lifecycle.Type.RESISTANCE).setFrom(lifecycleResistanceFrom);
    }

    // Picks a texture at random, weighted by each texture's weight.
    private Sprite getTexture() {
        // Weights are refreshed by invalidateWeight before being summed. With no textures or a
        // total weight of 0, Random.nextInt(0) throws IllegalArgumentException.
        int sum = 0;
        for (SpriteParticle.Texture texture : textures) {
            texture.invalidateWeight();
            sum += texture.getWeight();
        }

        // randomValue is in 1..sum; with weights 1 and 3 the sum is 4, so 1 picks the first
        // texture and 2 to 4 pick the second.
        int randomValue = random.nextInt(sum) + 1;
        sum = 0;

        SpriteParticle.Texture resultWin = null;
        for (SpriteParticle.Texture win : textures) {
            sum += win.getWeight();
            if (randomValue <= sum) {
                resultWin = win;
                break;
            }
        }

        return resultWin;
    }
}

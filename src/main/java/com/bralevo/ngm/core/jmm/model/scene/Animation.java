/*
 * Base for animated scene objects: copies the base properties and keeps an optional duration. A
 * null duration means none is set, while zero or a negative value, such as 0, throws
 * IllegalArgumentException.
 */
package com.bralevo.ngm.core.jmm.model.scene;

public abstract class Animation extends UIObject {
    private final Integer duration;

    public Animation(UIObject baseProperties, Integer duration) {
        super(baseProperties);
        if (duration != null && duration <= 0) {
            throw new IllegalArgumentException("Sprite animation [" + baseProperties.getId() + "] duration should be greater than 0, " + duration + " given");
        }
        this.duration = duration;
    }

    public Integer getDuration() {
        return duration;
    }
}

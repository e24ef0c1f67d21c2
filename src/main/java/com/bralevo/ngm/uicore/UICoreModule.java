package com.bralevo.ngm.uicore;

import java.util.Collections;
import java.util.List;

/**
 * An optional part of the core (RTF text, particles...), registered in the project's Modules: created
 * after the modules it requires and initialised with the project; told of cleanup, pause, resume
 * and shutdown.
 */
public abstract class UICoreModule {

    /** The platform's implementation of a part a module needs (e.g. the DOM parser). */
    public abstract static class PlatformExtension {
        public abstract void init(UICoreModule owner);
    }

    /** Registers the module's widgets, layouts and features. */
    public abstract void init();

    /** The modules this one needs, prepared and initialised before it. */
    public List<Class<? extends UICoreModule>> requires() {
        return Collections.emptyList();
    }

    public void cleanup() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void shutdown() {
    }
}

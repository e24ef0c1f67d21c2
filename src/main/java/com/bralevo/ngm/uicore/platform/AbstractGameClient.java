/*
 * Skeleton game client. start runs init, then builds the core through createCore and runs it.
 * shutdown shuts the core down before stopping the PlayN platform. The toolkit comes from the
 * subclass's createToolkit on first use and backs the service, view-binder and widget accessors.
 */
package com.bralevo.ngm.uicore.platform;

import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.platform.services.ServiceProvider;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.stage.views.ViewBinder;

import playn.core.PlayN;

abstract public class AbstractGameClient implements GameClient {

    protected GameCore gameCore;

    public GameCore getCore() {
        return gameCore;
    }

    @Override
    public void start() {
        init();
        // The core is created only after init, so createCore can rely on whatever init has set up.
        gameCore = createCore();
        gameCore.run();
    }

    @Override
    public void shutdown() {
        if (gameCore != null) {
            gameCore.shutdown();
            gameCore = null;
        }
        PlayN.platform().stop();
    }

    private PlatformToolkit toolkit;

    @Override
    public PlatformToolkit getToolkit() {
        if (toolkit == null) {
            toolkit = createToolkit();
        }
        return toolkit;
    }

    @Override
    public ServiceProvider getServiceProvider() {
        return getToolkit().getServiceProvider();
    }

    @Override
    public ViewBinder createViewBinder() {
        return getToolkit().getViewBinder();
    }

    @Override
    public PlatformWidgets platformWidgets() {
        return getToolkit().getNativeWidgets();
    }

    abstract protected PlatformToolkit createToolkit();
}

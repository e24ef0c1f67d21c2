package com.bralevo.ngm.uicore.platform;

import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.platform.services.ServiceProvider;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.stage.views.ViewBinder;

public interface GameClient {

    /**
     * Called by the shown start() implementations only after init().
     */
    GameCore createCore();

    void init();
    
    void start();
    
    void shutdown();

    /**
     * 
     * @param path
     * @param absolute
     * @return implementation specific path, relative or absolute or whatever
     */
    String resolvePath(String path, boolean absolute);

    
    /**
     * @return the platform toolkit of this client
     */
    PlatformToolkit getToolkit();

    /**
     * In the shown clients, these three simply delegate to getToolkit(); use the toolkit directly.
     */
    @Deprecated
    ViewBinder createViewBinder();
    
    @Deprecated
    PlatformWidgets platformWidgets();

    @Deprecated
    ServiceProvider getServiceProvider();
}

/*
 * Holds one lazily created instance each of the view binder, native widgets, service provider and
 * IO tools. Subclasses supply the first three and the RTF parser, while IO tools default to a
 * plain IOTools. Each getter builds its object on the first call and returns that same object
 * afterwards.
 */
package com.bralevo.ngm.uicore.platform;

import com.bralevo.ngm.uicore.platform.services.ServiceProvider;
import com.bralevo.ngm.uicore.platform.tools.IOTools;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.stage.views.ViewBinder;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFParser;
import com.bralevo.utils.Mime;

import playn.core.PlayN;

/**
 * Base class for all platform specific needs.
 */
abstract public class PlatformToolkit {

    private ViewBinder viewBinder;

    public ViewBinder getViewBinder() {
        if (viewBinder == null) {
            viewBinder = createViewBinder();
        }
        return viewBinder;
    }

    abstract protected ViewBinder createViewBinder();

    private PlatformWidgets widgets;

    public PlatformWidgets getNativeWidgets() {
        if (widgets == null) {
            widgets = createNativeWidgets();
        }
        return widgets;
    }

    abstract protected PlatformWidgets createNativeWidgets();

    private ServiceProvider services;

    public ServiceProvider getServiceProvider() {
        if (services == null) {
            services = createServiceProvider();
        }
        return services;
    }

    abstract protected ServiceProvider createServiceProvider();

    /**
     * Unlike the getters, this makes a new parser on every call; the Android toolkit returns null
     * for any format other than HTML.
     */
    public abstract RTFParser createRTFParser(Mime format);

    public void openURL(String url) {
        PlayN.openURL(url);
    }

    private IOTools ioTools;

    public IOTools getIOTools() {
        if (ioTools == null) {
            ioTools = createIOTools();
        }
        return ioTools;
    }

    /**
     * Override to supply platform-specific IO tools; the base version returns a new IOTools.
     */
    protected IOTools createIOTools() {
        return new IOTools();
    }

}

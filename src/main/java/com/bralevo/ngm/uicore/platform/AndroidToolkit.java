package com.bralevo.ngm.uicore.platform;

import com.bralevo.ngm.uicore.platform.services.AndroidServiceProvider;
import com.bralevo.ngm.uicore.platform.services.ServiceProvider;
import com.bralevo.ngm.uicore.platform.widgets.AndroidWidgets;
import com.bralevo.ngm.uicore.platform.widgets.PlatformWidgets;
import com.bralevo.ngm.uicore.stage.views.ViewBinder;
import com.bralevo.ngm.uicore.stage.views.ViewBinderReflection;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFHtmlParserImpl;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFParser;
import com.bralevo.utils.Mime;

import playn.android.GameActivity;

/**
 * Android toolkit
 */
public class AndroidToolkit extends PlatformToolkit {

    private GameActivity activity;

    public AndroidToolkit(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewBinder createViewBinder() {
        // View binding is done through reflection on this platform.
        return new ViewBinderReflection();
    }

    @Override
    protected PlatformWidgets createNativeWidgets() {
        return new AndroidWidgets(activity);
    }

    @Override
    protected ServiceProvider createServiceProvider() {
        return new AndroidServiceProvider();
    }

    @Override
    public RTFParser createRTFParser(Mime format) {
        // Only HTML is supported; every other format yields null, which callers must handle.
        return format == Mime.Text.HTML
                ? new RTFHtmlParserImpl()
                : null;
    }

    
    /**
     * Converts a path without a scheme into a file URL.
     * 
     * @param path the asset or device path
     * @return the URL for the path
     */
    public static String assetsUrl(String path) {
        if (!path.contains("://")) {
            // an absolute path is a file on the device (an installed game's folder, wherever the app's data lies)
            if (path.startsWith("/")) {
                path = "file://" + path;
            } else {
                path = "file:///android_asset/" + path;
            }
        }
        return path;
    }

}

package com.bralevo.ngm.uicore;

/**
 * Provides the DOM parser feature (HTML for RTF text) through the platform's extension, JSoup on
 * Android.
 */
public class DOMParserModule extends UICoreModule {

    @Override
    public void init() {
        new JSoupDOMParserModule().init(this);
    }
}

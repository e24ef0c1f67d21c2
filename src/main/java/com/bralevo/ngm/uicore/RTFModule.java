/*
 * Adds rich-text support by registering the RTFText widget under the "rtf" type name when the
 * module initializes.
 */
package com.bralevo.ngm.uicore;

import com.bralevo.ngm.uicore.project.Modules;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.rtf.RTFText;

import java.util.ArrayList;
import java.util.List;

public class RTFModule extends UICoreModule {

    public static void register() {
        Modules.register(RTFModule.class);
    }

    public RTFModule() {
    }

    @Override
    public void init() {
        Widgets.register("rtf", RTFText.class);
    }

    /**
     * Declares DOMParserModule as a dependency; a new list is built on every call.
     */
    @Override
    public List<Class<? extends UICoreModule>> requires() {
        List<Class<? extends UICoreModule>> modules = new ArrayList<>();
        modules.add(DOMParserModule.class);
        return modules;
    }
}

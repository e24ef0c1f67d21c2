/*
 * Describes the human input devices a platform offers and creates the matching input handlers for
 * an EventManager. The base class is always supported, adds touch, mouse and keyboard flags to the
 * feature info, and makes a plain Keyboard; subclasses choose the pointer type. Touch supports
 * touch only with a TouchPointer, Mouse supports mouse only with a MousePointer, and Regular
 * supports both with a RegularPointer.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.manager.EventManager;
import com.bralevo.ngm.uicore.events.manager.keyboard.Keyboard;
import com.bralevo.ngm.uicore.events.manager.pointers.AbstractPointer;
import com.bralevo.ngm.uicore.events.manager.pointers.MousePointer;
import com.bralevo.ngm.uicore.events.manager.pointers.RegularPointer;
import com.bralevo.ngm.uicore.events.manager.pointers.TouchPointer;
import com.bralevo.ngm.uicore.platform.device.Feature;

public abstract class HID extends Feature {

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getTitle() {
        return "HID";
    }

    /**
     * Adds three booleans read from the support methods to the parent's info object, so a subclass
     * that overrides those methods changes the reported info too.
     */
    @Override
    protected void featureInfo(JMObject<JMNode> proto) {
        super.featureInfo(proto);
        proto.put("touch", supportTouch());
        proto.put("mouse", supportMouse());
        proto.put("keyboard", supportKeyboard());
    }

    /**
     * Keyboard support defaults to true for all three variants. A subclass reports none by
     * overriding this.
     */
    public boolean supportKeyboard() {
        return true;
    }

    public Keyboard createKeyboard(EventManager manager) {
        return new Keyboard(manager);
    }

    /**
     * Each subclass returns the pointer that matches its supportTouch and supportMouse answers, so
     * the reported flags and the created pointer agree.
     */
    public abstract AbstractPointer createPointer(EventManager manager);
    public abstract boolean supportMouse();
    public abstract boolean supportTouch();

    public static class Touch extends HID {

        @Override
        public boolean supportTouch() {
            return true;
        }

        @Override
        public boolean supportMouse() {
            return false;
        }

        @Override
        public AbstractPointer createPointer(EventManager manager) {
            return new TouchPointer(manager);
        }
    }

    public static class Mouse extends HID {

        @Override
        public boolean supportTouch() {
            return false;
        }

        @Override
        public boolean supportMouse() {
            return true;
        }

        @Override
        public AbstractPointer createPointer(EventManager manager) {
            return new MousePointer(manager);
        }
    }


    public static class Regular extends HID {

        @Override
        public boolean supportTouch() {
            return true;
        }

        @Override
        public boolean supportMouse() {
            return true;
        }

        @Override
        public AbstractPointer createPointer(EventManager manager) {
            return new RegularPointer(manager);
        }
    }


}

/*
 * Supplies the settings a native text popup needs: keyboard text type, title and the two button
 * captions. The three shared constants differ only in their text type. Each extends
 * BaseConfiguration, which fixes an empty title and the captions "Ok" and "Cancel", so a new
 * configuration needs to override only getTextType.
 */
package com.bralevo.game.widget.controls.input;

import playn.core.Keyboard;

public interface NativePopupConfiguration {

    Keyboard.TextType getTextType();

    String getTitle();

    String getConfirmCaption();

    String getCancelCaption();

    static final NativePopupConfiguration DEFAULT = new BaseConfiguration() {
        @Override
        public Keyboard.TextType getTextType() {
            return Keyboard.TextType.DEFAULT;
        }
    };

    static final NativePopupConfiguration PASSWORD = new BaseConfiguration() {
        @Override
        public Keyboard.TextType getTextType() {
            return Keyboard.TextType.PASSWORD;
        }
    };

    static final NativePopupConfiguration NUMBER = new BaseConfiguration() {
        @Override
        public Keyboard.TextType getTextType() {
            return Keyboard.TextType.NUMBER;
        }
    };

    /**
     * Leaves getTextType to subclasses; the other three getters return fixed strings and can be
     * overridden one by one.
     */
    static abstract class BaseConfiguration implements NativePopupConfiguration {

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getConfirmCaption() {
            return "Ok";
        }

        @Override
        public String getCancelCaption() {
            return "Cancel";
        }

    }
}

/*
 * Shared base for platform text inputs that attach to a UITextInput widget. Attaching through
 * setParent registers a click handler on the widget that either opens the PlayN native text popup
 * or calls the subclass's show, as allowToShowNativePopup decides. The popup starts with the
 * widget value converted by its PRE rule. A non-null result is converted by the POST rule and
 * written back to the widget. setParent must come before showNativePopup, because the popup reads
 * its configuration and value from the parent.
 */
package com.bralevo.game.platform;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.controls.input.NativePopupConfiguration;
import com.bralevo.game.widget.controls.input.TextFieldWidget;
import com.bralevo.game.widget.controls.input.UITextInput;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Keyboard;
import playn.core.PlayN;
import playn.core.util.Callback;

public abstract class AbstractPlatformInput implements PlatformInput {

    private static final Log logger = Logger.getLogger(AbstractPlatformInput.class);

    /**
     * Set only by setParent and null until then.
     */
    protected UITextInput parent;

    @Override
    public void setParent(UITextInput parent) {
        this.parent = parent;
        // A handler is added on every call, and none are removed here.
        initHandlers();
    }

    @Override
    public void showNativePopup() {
        showNativePopup(null);
    }

    @Override
    public void showNativePopup(final Callback<String> callback) {
        logger.debug("showNativePopup with callback");
        NativePopupConfiguration configuration = parent.getNativePopupConfiguration();
        Keyboard.TextType textType = configuration.getTextType();
        PlayN.keyboard().getText(
                textType,
                configuration.getTitle(),
                parent.getRule(TextFieldWidget.Phase.PRE).convert(parent.getValue()),
                configuration.getConfirmCaption(),
                configuration.getCancelCaption(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The caller's callback runs before the widget is updated, and it receives
                        // the raw result rather than the POST-converted value.
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                        if (result != null) {
                            parent.setValue(parent.getRule(TextFieldWidget.Phase.POST).convert(result));
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) { }
                }
        );
    }

    private void initHandlers() {
        if (parent != null) {
            if (allowToShowNativePopup()) {
                parent.addClickHandler(new ClickHandler() {
                    @Override
                    public void onClick() {
                        showNativePopup();
                    }
                });
            } else {
                parent.addClickHandler(new ClickHandler() {
                    @Override
                    public void onClick() {
                        show(parent);
                    }
                });
            }
        }
    }

    /**
     * Subclasses return false to send clicks to show(parent) instead of the popup.
     */
    protected boolean allowToShowNativePopup() {
        return true;
    }
}

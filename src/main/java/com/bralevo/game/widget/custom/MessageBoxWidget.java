/*
 * A full-screen, dimmed panel holding a content panel with a text label and five buttons, used for
 * info and yes/no dialogs. info and confirm store callbacks per button type in the handlers map,
 * choose which buttons show, then call show. Every button hides the box and runs its stored
 * handler once. show sets the label, schedules resize and makes the box visible. resize stretches
 * the box to the screen, sizes the content between minHeight and maxHeight from the label height,
 * and centers it. Screen-resize events and onRotate rerun resize only while the box is visible.
 */
package com.bralevo.game.widget.custom;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.controls.ILabel;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ui.Color;
import com.bralevo.ui.device.Orientation;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;

import java.util.EnumMap;
import java.util.Map;

import playn.core.PlayN;

public class MessageBoxWidget extends PanelWidget implements IMessageBox {

    public enum ButtonType {
        CLOSE,
        OK,
        CANCEL,
        YES,
        NO
    }

    /**
     * Holds an entry for each ButtonType, filled in the constructor; addHandlers and resize look
     * them up without null checks.
     */
    private final Map<ButtonType, IButton> buttons;
    /**
     * Callbacks set by info and confirm; a button click removes its entry after running it.
     */
    private final Map<ButtonType, ClickHandler> handlers;
    private final ILabel label;

    private IPanel content;
    private final int margin;
    private final int minHeight;
    private final int maxHeight;
    private HandlerRegistration closeOnShadow;
    private HandlerRegistration contentClick;

    public MessageBoxWidget(int width,
                            int minHeight,
                            int maxHeight,
                            int margin,
                            ILabel label,
                            IButton closeButton, IButton yesButton, IButton noButton, IButton okButton, IButton cancelButton) {

        this.buttons = new EnumMap<ButtonType, IButton>(ButtonType.class);
        this.handlers = new EnumMap<ButtonType, ClickHandler>(ButtonType.class);

        setVisible(false);
        // The box starts hidden, with a black backdrop at alpha 100 of 255.
        setBGColor(Color.argb(100, 0, 0, 0));

        this.label = label;
        this.margin = margin;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;


        buttons.put(ButtonType.CLOSE, closeButton);

        buttons.put(ButtonType.OK, okButton);
        buttons.put(ButtonType.CANCEL, cancelButton);

        buttons.put(ButtonType.YES, yesButton);
        buttons.put(ButtonType.NO, noButton);

        // Centers the close button on the content's top-right corner; with width 300 and a 40x40
        // button it sits at (280, −20).
        closeButton.setPosition(width - closeButton.width() / 2, -closeButton.height() / 2);

        this.content = new PanelWidget();
        content.setSize(width, minHeight);

        content.addChild(label);

        for (IButton button : buttons.values()) {
            content.addChild(button);
        }

        addChild(content);

        EventBus eventBus = GameContext.eventBus();

        eventBus.addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
            @Override
            public void resizeScreen(int newWidth, int newHeight) {
                // Layout is refreshed on screen resize only while the box is shown.
                if (MessageBoxWidget.this.isVisible()) {
                    resize();
                }
            }
        });

        addHandlers();
    }

    public boolean hitTest(InteractionEvent event) {
        // Accepts every interaction, whatever its position.
        return true;
    }

    public boolean isPropagative() {
        return false;
    }

    private void addHandlers() {
        // For each type, the click hides the box and runs that type's handler; the entry is then
        // removed, so a later click does nothing until info or confirm stores a new one.
        for (final ButtonType type : ButtonType.values()) {
            buttons.get(type).addClickHandler(new ClickHandler() {
                @Override
                public void onClick() {
                    MessageBoxWidget.this.setVisible(false);
                    ClickHandler handler = handlers.get(type);
                    if (handler != null) {
                        handler.onClick();
                        handlers.remove(type);
                    }
                }
            });
        }
    }

    private void hideButtons() {
        for (IButton button : buttons.values()) {
            button.setVisible(false);
        }
    }

    /**
     * Ignores CLOSE: true only if an OK, CANCEL, YES or NO button is visible. resize uses this to
     * choose the vertical margins.
     */
    private boolean isAnyButtonVisible() {
        for (Map.Entry<ButtonType, IButton> buttonEntry : buttons.entrySet()) {
            if (buttonEntry.getKey() != ButtonType.CLOSE && buttonEntry.getValue().isVisible()) {
                return true;
            }
        }
        return false;
    }

    public void info(String text, final ClickHandler closeHandler) {
        hideButtons();

        // The previous backdrop handler is removed first so only one stays registered.
        if (closeOnShadow != null)
            closeOnShadow.removeHandler();

        handlers.put(ButtonType.CLOSE, closeHandler);
        buttons.get(ButtonType.CLOSE).setVisible(true);
        // Clicking the backdrop also hides the box and calls the close handler, without removing
        // it from the map.
        closeOnShadow = this.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                MessageBoxWidget.this.setVisible(false);
                ClickHandler handler = handlers.get(ButtonType.CLOSE);
                if (handler != null)
                    handler.onClick();
            }
        });
        if (contentClick != null)
            contentClick.removeHandler();
        contentClick = content.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                content.setPropagative(false);
            }
        });

        show(text);
    }

    public void confirm(String text,
                        ClickHandler yesHandler,
                        ClickHandler noHandler) {
        hideButtons();

        // The backdrop handler from an earlier info is removed, so a background click does not
        // close a confirmation.
        if (closeOnShadow != null)
            closeOnShadow.removeHandler();

        handlers.put(ButtonType.YES, yesHandler);
        handlers.put(ButtonType.NO, noHandler);

        IButton yesButton = buttons.get(ButtonType.YES);
        IButton noButton = buttons.get(ButtonType.NO);

        yesButton.setVisible(true);
        noButton.setVisible(true);

        show(text);

    }

    private void setButtonsPos(IButton left, IButton right) {
        // With content 300x200, margin 20 and 80x40 buttons, left is at (60, 140) and right at
        // (160, 140), leaving a gap of exactly margin.
        left.setPosition((content.width() - margin) / 2 - left.width(), content.height() - margin - left.height());
        right.setPosition((content.width() + margin) / 2, content.height() - margin - right.height());
    }

    protected void setPosSize() {
        Resolution resolution = GameContext.resolution();
        Orientation orientation = GameContext.orientation();
        float w = resolution.getWidth();
        float h = resolution.getHeight();

        // Cancels the parent's vertical position so the box's top lines up with the screen.
        float offsetY = getParent() == null?0:-getParent().state(orientation).positionY();
        state(orientation).positionX(0);
        state(orientation).positionY(offsetY);
        state(orientation).width(w);
        state(orientation).height(h);
    }

    protected void resize() {
        // Deferred with invokeLater, so show's setVisible(true) has already run when layout
        // happens.
        PlayN.invokeLater(new Runnable() {
            @Override
            public void run() {
                setPosSize();

                label.shrinkToTextHeight();

                int margins;
                if (isAnyButtonVisible()) {
                    // With margin 20 and a 40-high YES button, margins = 70 + 40 = 110. A 60-high
                    // label then gives height 170, which is clamped to [minHeight, maxHeight].
                    margins = (int) (3.5 * margin + buttons.get(ButtonType.YES).height());
                } else {
                    margins = 3 * margin;
                }
                int height = label.height() + margins;
                if (height < minHeight) {
                    height = minHeight;
                } else if (height > maxHeight) {
                    height = maxHeight;
                }
                content.setSize(content.width(), height);

                Resolution resolution = GameContext.resolution();

                int deltaY;
                if(height() > resolution.getHeight()){
                    // Half of any overflow above the screen height shifts the content down.
                    deltaY = (height() - resolution.getHeight()) /2;
                } else {
                    deltaY = 0;
                }

                Logger.info("[MessageBoxWidget]: rw = " + resolution.getWidth() + ", rh = " + resolution.getHeight());
                Logger.info("[MessageBoxWidget]: gw = " + width() + ", gh = " + height());
                Logger.info("[MessageBoxWidget]: cw = " + content.width() + ", ch = " + height + ", deltaY = " + deltaY);

                // On an 800x600 screen with a box of that size and 300x200 content, x = 250 and y
                // = 200.
                int x = (Math.min(resolution.getWidth(), width()) - content.width()) / 2;
                int y = (Math.min(resolution.getHeight(), height()) - height) / 2 + deltaY;

                content.setPosition(x, y);

                // Both pairs are positioned whether or not they are visible.
                setButtonsPos(buttons.get(ButtonType.YES), buttons.get(ButtonType.NO));
                setButtonsPos(buttons.get(ButtonType.OK), buttons.get(ButtonType.CANCEL));
            }
        });
    }

    protected void show(String text) {
        // The text is set before resize so shrinkToTextHeight measures the new text.
        label.setValue(text);
        resize();
        setVisible(true);
    }

    @Override
    public IPanel getContent() {
        return content;
    }

    @Override
    public void setContent(IPanel content) {
        // Only replaces the reference used by later layout and click wiring; the panel is not
        // added as a child here.
        this.content = content;
    }

    protected void onRotate() {
        // The box is sized to twice the graphics width and height before any relayout.
        setSize(PlayN.graphics().width() * 2, PlayN.graphics().height() * 2);
        if (isVisible()) {
            resize();
        }
    }
}

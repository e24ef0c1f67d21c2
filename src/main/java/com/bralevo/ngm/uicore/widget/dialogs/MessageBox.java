/*
 * Shows a modal message over the whole screen. It is a full-size layer holding a centered root
 * panel with a message label and buttons built from config, and setup must run before info or
 * confirm. info shows only the close button and confirm shows yes and no; each stores its
 * callbacks in btnHandlers, and a button's action hides the layer and runs its stored callback
 * once. show sets the text, sizes the panel through resize, places the button pairs, then makes
 * the layer visible; onResize repeats the sizing while shown.
 */
package com.bralevo.ngm.uicore.widget.dialogs;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Button;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.EnumMap;
import java.util.Map;

import playn.core.PlayN;

/**
 * Utility class for easy creation of message boxes.
 *
 * @deprecated
 * We discourage using this panel directly
 */
@Deprecated
public class MessageBox extends Panel {
    
    private HandlerRegistration closeOnShadow;
    
    public enum ButtonType {
        CLOSE, OK, CANCEL, YES, NO
    }
    
    /**
     * One button per type, filled by setupButtons and added as children of the root panel.
     */
    private final Map<ButtonType, Button> controlButtons = new EnumMap<>(ButtonType.class);
    
    /**
     * Pending callbacks per type; an entry is taken out when its button fires, so each is used at
     * most once.
     */
    private final Map<ButtonType, Handler<ClickEvent>> btnHandlers = new EnumMap<>(ButtonType.class);
    
    private Label lblMessage;
    
    private Panel rootPanel;
    
    private int width;
    
    private int minHeight;
    
    private int maxHeight;    
    
    private int margin;
    
    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        setVisible(false);
        setBackground(new Background(0xFF000000));
        // The layer covers the full graphics surface from the origin; onResize keeps it at that
        // size.
        setSize(PlayN.graphics().width(), PlayN.graphics().height());
        setPosition(0, 0);
        // Order matters: the int params must be read before the label and buttons, which use width
        // and margin, and both must exist before setupRootPanel adds them.
        setIntParams(cfg);
        setupMessageLabel(cfg);
        setupButtons(cfg);
        setupRootPanel();
        
        addChildren(rootPanel);
    }
    
    private void setIntParams(JMObject<JMNode> cfg) {
        margin = cfg.getInt("margin");
        width = cfg.getInt("width");
        minHeight = cfg.getInt("minHeight");
        maxHeight = cfg.getInt("maxHeight");
    }

    private void setupMessageLabel(JMObject<JMNode> cfg) {
        lblMessage = new Label();
        // The label is the panel width less a margin on each side and starts 1.5 margins down;
        // with width 400 and margin 20 it is 360 wide at (20, 30).
        lblMessage.setPrefSize(width - margin * 2, minHeight);
        lblMessage.setPosition(margin, (int)(margin * 1.5));
        String textFormatId = cfg.getString("text-format");
        if (textFormatId != null && !textFormatId.trim().isEmpty()) {
            lblMessage.setTextFormat(Resources.textFormat(textFormatId));
        }
    }
    
    private void setupButtons(JMObject<JMNode> cfg) {
        JMArray<JMObject<JMNode>> controlButtonsConfig = (JMArray<JMObject<JMNode>>) cfg.get("buttons");
        if (null != controlButtonsConfig && !controlButtonsConfig.isEmpty()) {
            // Each entry is set up as a button and sorted by its id; an id other than close, yes,
            // no, ok or cancel leaves the button unstored and never added, and a repeated id
            // replaces the earlier button.
            for (JMObject<JMNode> btnConfig: controlButtonsConfig) {
                Button btn = new Button();   
                btn.setup(btnConfig);
                if ("close".equals(btn.getId())) {
                    // Centers the close button on the panel's top-right corner: with width 400 and
                    // a 40 by 40 button it sits at (380, -20).
                    btn.setPosition(width - btn.width() / 2, -btn.height() / 2);                            
                    controlButtons.put(ButtonType.CLOSE, btn);
                } else if ("yes".equals(btn.getId())) {
                    controlButtons.put(ButtonType.YES, btn);
                } else if ("no".equals(btn.getId())) {
                    controlButtons.put(ButtonType.NO, btn);
                } else if ("ok".equals(btn.getId())) {
                    controlButtons.put(ButtonType.OK, btn);
                } else if ("cancel".equals(btn.getId())) {
                    controlButtons.put(ButtonType.CANCEL, btn);
                }
            }
            // Handlers are attached only when the config lists at least one button.
            addHandlers();
        }
    }
    
    private void setupRootPanel() {
        rootPanel = new Panel();
        rootPanel.setId("message_box");
        rootPanel.setPrefSize(width, maxHeight);
        IPoint2D resolution = Stage.resolution();
        // Centers on the smaller of stage resolution and screen; the int cast comes before the
        // division, so an 800 by 600 resolution on a larger screen with width 400 and minHeight
        // 200 puts the panel at (200, 200).
        int x = (int)(Math.min(resolution.x(), PlayN.graphics().width()) - width) / 2;
        int y = (int)(Math.min(resolution.y(), PlayN.graphics().height()) - minHeight) / 2;
        rootPanel.setPosition(x, y);
        rootPanel.setBackground(getBackground());
        rootPanel.addChildren(lblMessage);
        for (Button button: controlButtons.values()) {
            rootPanel.addChildren(button);
        }
    }
    
    @Override
    public boolean hitTest(float x, float y) {
        // Every point counts as a hit on the layer, not only the root panel area.
        return true;
    }
    
    @Override
    public boolean isPropagative() {
        return false;
    } 
    
    private void addHandlers() {
        for (final ButtonType type: ButtonType.values()) {
            // The action hides the whole layer before the callback runs, so a callback that calls
            // info or confirm again makes the layer visible once more through show.
            controlButtons.get(type).setOnAction(new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    setVisible(false);
                    Handler<ClickEvent> handler = btnHandlers.remove(type);
                    if (handler != null) {
                        // The callback gets a null event. It is removed before running, so it fires
                        // once per info() or confirm() call.
                        handler.handle(null);
                    }
                }
            });
        }
    }
    
    private void hideButtons() {
        for (Button button: controlButtons.values()){
            button.setVisible(false);
        }
    }
    
    /**
     * CLOSE is left out, so after info this is false and resize uses the smaller margins.
     */
    private boolean isAnyButtonVisible() {        
        for (Map.Entry<ButtonType, Button> buttonEntry: controlButtons.entrySet()) {
            if (buttonEntry.getKey() != ButtonType.CLOSE) {
                if (buttonEntry.getValue().isVisible()) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public void info(String text, Handler<ClickEvent> closeHandler) {
        hideButtons();
        if(closeOnShadow!=null){
            closeOnShadow.removeHandler();
        }
        // Only the CLOSE callback is replaced; callbacks left from earlier calls stay stored while
        // their buttons are hidden.
        btnHandlers.put(ButtonType.CLOSE, closeHandler);
        controlButtons.get(ButtonType.CLOSE).setVisible(true);
        show(text);
    }
    
    public void confirm(String text, Handler<ClickEvent> yesHandler, Handler<ClickEvent> noHandler) {
        hideButtons();        
        if(closeOnShadow!=null){
            closeOnShadow.removeHandler();
        }
        
        btnHandlers.put(ButtonType.YES, yesHandler);
        btnHandlers.put(ButtonType.NO, noHandler);
        
        Button btnYes = controlButtons.get(ButtonType.YES);
        Button btnNo = controlButtons.get(ButtonType.NO);
        
        btnYes.setVisible(true);
        btnNo.setVisible(true);
        
        show(text);        
    }
    
    private void setButtonsPos(Button left, Button right) {
        // Places a pair one margin apart around the panel's center and one margin above its
        // bottom; with panel width 400, margin 20 and 80-wide buttons the left goes to x 110 and
        // the right to x 210.
        left.setPosition((rootPanel.width() - margin) / 2 - left.width(), rootPanel.height() - margin - left.height());
        right.setPosition((rootPanel.width() + margin) / 2, rootPanel.height() - margin - right.height());
    }
    
    protected void resize() {
        int margins;
        if (isAnyButtonVisible()) {
            // With buttons, 3.5 margins plus the YES button height surround the label, also for
            // the ok and cancel pair; with margin 20 and a 40-high button that is 110, otherwise
            // 60.
            margins = (int)(margin * 3.5 + controlButtons.get(ButtonType.YES).height());
        } else {
            margins = margin * 3;
        }
        float height = lblMessage.height() + margins;
        // Clamps to the range from minHeight to maxHeight: a 100-high label with 110 of margins
        // gives 210, kept if it lies in range.
        if (height < minHeight) {
            height = minHeight;
        } else if (height > maxHeight) {
            height = maxHeight;
        }
        // Width stays as set in setupRootPanel; only height follows the text.
        rootPanel.setPrefSize(rootPanel.width(), height);
        
        IPoint2D resolution = Stage.resolution();
        float x = (Math.min(resolution.x(), PlayN.graphics().width()) - rootPanel.width()) / 2;
        float y = (Math.min(resolution.y(), PlayN.graphics().height()) - height) / 2;
        rootPanel.setPosition(x, y);       
    }

    protected void show(String text) {
        // Text is set first so resize reads the new label height, and resize runs before the
        // buttons are placed because their positions use the panel height.
        lblMessage.setText(text);
        resize();
        setButtonsPos(controlButtons.get(ButtonType.YES), controlButtons.get(ButtonType.NO));
        setButtonsPos(controlButtons.get(ButtonType.OK), controlButtons.get(ButtonType.CANCEL));
        
        setVisible(true);
        
    }
    
    @Override
    protected void onResize() {
        super.onResize();
        // The layer follows the screen size even when hidden, but the panel is laid out again only
        // while shown.
        setSize(PlayN.graphics().width(), PlayN.graphics().height());
        if (isVisible()) {
            resize();
            setButtonsPos(controlButtons.get(ButtonType.YES), controlButtons.get(ButtonType.NO));
            setButtonsPos(controlButtons.get(ButtonType.OK), controlButtons.get(ButtonType.CANCEL));
        }
    } 
}

/*
 * Singleton that attaches a debug menu to each scene the first time it is restored. init registers
 * the cheats from the context's DebugParams and, as those params allow, bus handlers that build a
 * hidden button panel, a "Debug" button that toggles it and a transparent autotest button, plus a
 * resize handler that lays them out again. Widget handler registrations are kept per scene in
 * sceneRegs and bus ones in registrations, and destroy removes both. Call getInstance then init
 * once "debugParams" is in GameContext, and call addButton before the restore whose panel should
 * show the button.
 */
package com.bralevo.game.debug;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.activity.RestoreActivityMementoHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.PressHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.cheats.CheatsRegistry;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import playn.core.PlayN;

public class Debug {

    private static Debug instance;

    /**
     * Event bus handlers added by init, removed only by destroy.
     */
    private List<HandlerRegistration> registrations = new ArrayList<HandlerRegistration>();
    /**
     * Per-scene widget handler registrations; an entry also marks a scene as handled for the
     * autotest-only restore handler.
     */
    private Map<Scene, List<HandlerRegistration>> sceneRegs = new HashMap<Scene, List<HandlerRegistration>>();

    private final int depth = 1000;

    private final int buttonPaddingX = 20;
    private final int buttonPaddingY = 20;
    private final int buttonWidth = 100;
    private final int buttonHeight = 50;

    private final int toggleMenuButtonWidth = 100;
    private final int toggleMenuButtonHeight = 50;
    private final int toggleMenuButtonMarginY = 40;

    /**
     * Common buttons go on every panel built; current buttons go only on the next panel built,
     * because the restore handler clears them right after.
     */
    private final List<ButtonInfo> commonButtons = new LinkedList<ButtonInfo>();
    private final List<ButtonInfo> currentButtons = new LinkedList<ButtonInfo>();

    /**
     * A key here means the scene already has its panel and toggle button, so later restores of it
     * add nothing.
     */
    private final Map<Scene<?>, IPanel> menuPanels = new HashMap<Scene<?>, IPanel>();
    private final Map<Scene<?>, IButton> toggleMenuButtons = new HashMap<Scene<?>, IButton>();

    private final int menuPanelBackgroundColor = 0xe61d1e1f;
    private final int buttonColor = 0xaa5e8f09;
    private final int commonButtonColor = 0xaa488fff;
    private final int debugButtonColor = 0xff5e8f09;

    private final String debugButton = "debugButton";

    /**
     * Derived from the screen width in updateMenuPanelWidth and used for the grid in
     * setButtonPositionInMenu.
     */
    private int buttonsPerRow;

    private final TextFormat textFormat = new TextFormat.Builder("Arial")
            .fontColor(0xff000000)
            .fontSize(13)
            .textAlign(TextFormat.Align.CENTER)
            .build();

    /**
     * Last restored scene; the widget builders file their registrations under it through
     * getSceneRegs, so it is set before they run.
     */
    private Scene currentScene;

    private int menuPanelWidth;

    /**
     * Epoch milliseconds from the last startTimer call, zero before any.
     */
    private long startTimer;
    /**
     * Non-null only when the panel handler was registered; init uses this to decide whether the
     * autotest-only handler is needed.
     */
    private HandlerRegistration restoreActivityRegistration;

    private Debug() {
        updateMenuPanelWidth(PlayN.graphics().width());
    }

    public void startTimer() {
        startTimer = new Date().getTime();
    }

    /**
     * Milliseconds since the last startTimer; with no earlier call it returns the whole epoch
     * time, since startTimer is still zero.
     */
    public long stopTimer() {
        return new Date().getTime() - startTimer;
    }

    /**
     * Fits as many 100-pixel buttons with 20-pixel gaps as 80% of the width allows, then sizes the
     * panel to those columns plus the outer gaps. Example: width 800 gives (640 - 20) / 120 = 5
     * per row and a panel width of 5*100 + 6*20 = 620.
     */
    private void updateMenuPanelWidth(int width) {
        buttonsPerRow = (((int) (width * 0.8)) - buttonPaddingX) / (buttonWidth + buttonPaddingX);
        menuPanelWidth = buttonsPerRow * buttonWidth + (buttonsPerRow + 1) * buttonPaddingX;
    }

    /**
     * Lazy; the first call reads the current screen width through the constructor.
     */
    public static Debug getInstance() {
        if (instance == null) {
            instance = new Debug();
        }
        return instance;
    }

    public void init() {
        EventBus eventBus = GameContext.eventBus();
        // init expects "debugParams" in GameContext; without it the getCheats call fails with a
        // NullPointerException.
        final DebugParams debugParams = (DebugParams) GameContext.get("debugParams");

        CheatsRegistry.registerCheats(debugParams.getCheats());

        if (debugParams.showButtonsPanel()) {
            restoreActivityRegistration = eventBus.addHandler(RestoreActivityMementoHandler.class, new RestoreActivityMementoHandler() {
                @Override
                public void handle(Scene scene) {
                    // Set before any widget is built so that their registrations land in this
                    // scene's list.
                    currentScene = scene;
                    if (!menuPanels.containsKey(scene)) {
                        IPanel menuPanel = createMenuPanel();
                        // Clearing after the panel is built means per-scene buttons from addButton
                        // appear on this panel only.
                        currentButtons.clear();
                        IButton toggleMenuButton = createToggleMenuButton(menuPanel);
                        scene.getView().rootPanel().addChild(menuPanel);
                        scene.getView().rootPanel().addChild(toggleMenuButton);
                        // When the panel is shown, this is the only place the autotest button is
                        // added, so it comes once per scene with the panel.
                        if (debugParams.autotestApiEnabled()) {
                            scene.getView().rootPanel().addChild(createAutoTestButton());
                        }
                        menuPanels.put(scene, menuPanel);
                        toggleMenuButtons.put(scene, toggleMenuButton);
                    }
                }
            });
            registrations.add(restoreActivityRegistration);
        }
        // When the panel handler exists it adds the autotest button itself. This handler covers
        // the case without a panel and adds a button the first time each scene is restored.
        if (debugParams.autotestApiEnabled() && restoreActivityRegistration == null) {
            registrations.add(eventBus.addHandler(RestoreActivityMementoHandler.class, new RestoreActivityMementoHandler() {
                @Override
                public void handle(Scene scene) {
                    currentScene = scene;
                    // createAutoTestButton calls getSceneRegs, which creates this scene's entry,
                    // so later restores of the same scene skip this.
                    if (!sceneRegs.containsKey(scene)) {
                        currentScene.getView().rootPanel().addChild(createAutoTestButton());
                    }
                }
            }));
        }

        registrations.add(eventBus.addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
            @Override
            public void resizeScreen(final int width, final int height) {
                // Waits 100 ms before the layout pass, using the width and height carried by this
                // event.
                GameContext.timer().after(100, new Runnable() {
                    @Override
                    public void run() {
                        // Recomputed first because updateMenuPanel and the child grid read
                        // menuPanelWidth and buttonsPerRow.
                        updateMenuPanelWidth(width);
                        for (IPanel menuPanel : menuPanels.values()) {
                            updateMenuPanel(menuPanel, width, height);
                        }
                        for (IButton toggleMenuButton : toggleMenuButtons.values()) {
                            updatePositionToggleMenuButton(toggleMenuButton, width);
                        }
                    }
                });
            }
        }));

        // Common, so it appears on every later panel; it hides the toggle buttons of every scene
        // stored so far.
        addButton("Hide debug button", new ClickHandler() {
            @Override
            public void onClick() {
                for (IButton button : toggleMenuButtons.values()) {
                    button.setVisible(false);
                }
            }
        }, true);

        addButton("clear debug cache", new ClickHandler() {
            @Override
            public void onClick() {
                clearCache();
            }
        }, true);
    }

    /**
     * Per-scene button: it goes on the next panel built and is then cleared.
     */
    public void addButton(String caption, ClickHandler clickHandler) {
        addButton(caption, clickHandler, false);
    }

    public void addButton(String caption, ClickHandler clickHandler, boolean isCommon) {
        if (isCommon) {
            commonButtons.add(new ButtonInfo(caption, clickHandler, commonButtonColor));
        } else {
            currentButtons.add(new ButtonInfo(caption, clickHandler, buttonColor));
        }
    }

    private IButton createToggleMenuButton(final IPanel menuPanel) {
        IButton toggleMenuButton = WidgetFactory.buildButton();
        toggleMenuButton.setTextFormat(textFormat);
        updatePositionToggleMenuButton(toggleMenuButton, PlayN.graphics().width());
        toggleMenuButton.setValue("Debug");
        toggleMenuButton.setBGColor(debugButtonColor);
        toggleMenuButton.setSize(toggleMenuButtonWidth, toggleMenuButtonHeight);
        // Filed under currentScene, which the restore handler sets before this runs.
        getSceneRegs(currentScene).add(toggleMenuButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                // Flips the panel, which starts hidden.
                menuPanel.setVisible(!menuPanel.isVisible());
            }
        }));
        toggleMenuButton.setVisible(true);
        toggleMenuButton.setDepth(depth);
        toggleMenuButton.setId(debugButton);
        return toggleMenuButton;
    }

    private IButton createAutoTestButton() {
        IButton toggleMenuButton = WidgetFactory.buildButton();
        toggleMenuButton.setSize(30, 30);
        // A press opens a device prompt; a null reply does nothing, and any other text goes
        // through AutotestApi with the result shown in an alert.
        getSceneRegs(currentScene).add(toggleMenuButton.addPressHandler(new PressHandler() {
            @Override
            public void onPress() {
                final String newLocation = GameContext.device().prompt("");
                if (newLocation != null) {
                    GameContext.device().alert(AutotestApi.processTestRequest(newLocation));
                }
            }
        }));
        toggleMenuButton.setVisible(true);
        toggleMenuButton.setDepth(depth);
        // Zero alpha while visible, a 30-pixel square at the left edge 130 pixels above the
        // bottom.
        toggleMenuButton.setAlpha(0f);
        toggleMenuButton.setPosition(0, PlayN.graphics().height() - 130);
        return toggleMenuButton;
    }

    private void updatePositionToggleMenuButton(IButton toggleMenuButton, int width) {
        // Subtracting the parent's absolute y keeps the button 40 pixels from the screen top
        // whatever the parent offset, which is zero with no parent; the origin at half its width
        // centres it on x = width / 2.
        int rootPosition = toggleMenuButton.getParent() == null ? 0 : toggleMenuButton.getParent().getAbsolutePosition().y();
        toggleMenuButton.setPosition(width / 2, toggleMenuButtonMarginY - rootPosition);
        toggleMenuButton.setOrigin(toggleMenuButtonWidth / 2, 0);
    }

    private IPanel createMenuPanel() {
        IPanel menuPanel = WidgetFactory.buildPanel();
        // Laid out before any buttons are added, so the re-layout loop in updateMenuPanel has
        // nothing to move yet.
        updateMenuPanel(menuPanel, PlayN.graphics().width(), PlayN.graphics().height());
        menuPanel.setBGColor(menuPanelBackgroundColor);
        menuPanel.setVisible(false);
        menuPanel.setDepth(depth);
        menuPanel.setPropagative(false);

        // Common buttons come first, so they take the top-left grid slots on every panel.
        for (ButtonInfo buttonInfo : commonButtons) {
            addButtonToPanel(buttonInfo, menuPanel);
        }
        for (ButtonInfo buttonInfo : currentButtons) {
            addButtonToPanel(buttonInfo, menuPanel);
        }

        return menuPanel;
    }

    private void updateMenuPanel(IPanel menuPanel, int width, int height) {
        int rootPosition;

        if (menuPanel.getParent() == null) {
            rootPosition = 0;
        } else {
            rootPosition = menuPanel.getParent().getAbsolutePosition().y();
        }
        // Example: height 600 gives a panel 420 high; with its origin at its centre, that centre
        // sits at (width / 2, height / 2) once the parent offset is taken off.
        menuPanel.setSize(menuPanelWidth, height - 180);
        menuPanel.setPosition(width / 2, height / 2 - rootPosition);
        menuPanel.setOrigin(menuPanel.width() / 2, menuPanel.height() / 2);

        // Re-slots each child in child order with the current buttonsPerRow; the cast needs every
        // child to be an IButton, which holds while only addButtonToPanel adds children.
        int index = 0;
        for (IWidget buttonWidget : menuPanel.getChildren()) {
            setButtonPositionInMenu((IButton) buttonWidget, index++);
        }
    }

    private void addButtonToPanel(ButtonInfo buttonInfo, final IPanel panel) {
        final IButton button = createDebugButton(buttonInfo, panel);
        // A second click handler hides the panel after any menu button is clicked, in addition to
        // the button's own handler.
        getSceneRegs(currentScene).add(button.addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                panel.setVisible(false);
            }
        }));
        // Added only after createDebugButton read the child count, so that count was this button's
        // slot index.
        panel.addChild(button);
    }

    private IButton createDebugButton(ButtonInfo buttonInfo, IPanel panel) {
        IButton buttonWidget = WidgetFactory.buildButton();
        buttonWidget.setTextFormat(textFormat);
        buttonWidget.setValue(buttonInfo.caption);
        buttonWidget.setBGColor(buttonInfo.color);
        buttonWidget.setSize(buttonWidth, buttonHeight);
        getSceneRegs(currentScene).add(buttonWidget.addClickHandler(buttonInfo.clickHandler));
        // The current child count is this button's slot index, since it is not a child yet.
        setButtonPositionInMenu(buttonWidget, panel.getChildren().size());
        return buttonWidget;
    }

    /**
     * Fills rows left to right. Example with 5 per row: index 7 is row 1, column 2, placed at x =
     * 2*120 + 20 = 260, y = 1*70 + 20 = 90.
     */
    private void setButtonPositionInMenu(IButton buttonWidget, int buttonsCount) {
        int row = buttonsCount / buttonsPerRow;
        int column = buttonsCount % buttonsPerRow;

        int positionX = column * (buttonWidth + buttonPaddingX) + buttonPaddingX;
        int positionY = row * (buttonHeight + buttonPaddingY) + buttonPaddingY;

        buttonWidget.setPosition(positionX, positionY);
    }

    @Deprecated
    private static class ButtonInfo {
        public final String caption;
        public final ClickHandler clickHandler;
        public final int color;

        private ButtonInfo(String caption, ClickHandler clickHandler, int color) {
            this.caption = caption;
            this.clickHandler = clickHandler;
            this.color = color;
        }
    }

    /**
     * Keeps only the current scene: its registrations are taken out before all others are removed,
     * then put back, and the panel and toggle maps are cut down to its entries. Before any scene
     * has been restored it does nothing.
     */
    public void clearCache() {
        if (currentScene != null) {
            final IPanel currentMenuPanel = menuPanels.get(currentScene);
            final IButton currentToggleButton = toggleMenuButtons.get(currentScene);

            final List<HandlerRegistration> currentRegs = sceneRegs.remove(currentScene);

            for (List<HandlerRegistration> list : instance.sceneRegs.values()) {
                for (HandlerRegistration reg : list) {
                    reg.removeHandler();
                }
                list.clear();
            }
            sceneRegs.clear();
            sceneRegs.put(currentScene, currentRegs);

            menuPanels.clear();
            toggleMenuButtons.clear();

            menuPanels.put(currentScene, currentMenuPanel);
            toggleMenuButtons.put(currentScene, currentToggleButton);
        }
    }

    /**
     * Creates an empty list on first use, so it never returns null and also marks the scene as
     * seen.
     */
    public List<HandlerRegistration> getSceneRegs(Scene scene) {
        if (!sceneRegs.containsKey(scene)) {
            sceneRegs.put(scene, new ArrayList<HandlerRegistration>());
        }
        return sceneRegs.get(scene);
    }

    /**
     * Removes every bus and per-scene registration, empties all lists and maps, and drops the
     * singleton so the next getInstance builds a new one; with no instance it only resets the
     * field.
     */
    public static void destroy() {
        if (instance != null) {
            for (HandlerRegistration reg : instance.registrations) {
                reg.removeHandler();
            }
            instance.registrations.clear();
            for (List<HandlerRegistration> list : instance.sceneRegs.values()) {
                for (HandlerRegistration reg : list) {
                    reg.removeHandler();
                }
                list.clear();
            }
            instance.sceneRegs.clear();
            instance.commonButtons.clear();
            instance.currentButtons.clear();
            instance.menuPanels.clear();
            instance.toggleMenuButtons.clear();
        }
        instance = null;
    }
}

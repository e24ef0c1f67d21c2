/*
 * Runs the game's option panel for turbo mode, dealer voice and table color, and saves each choice
 * in storage under the game code plus a fixed suffix. The constructor first wires the view's
 * switches, color buttons and event-bus handlers in configureView, then restores saved values in
 * initSettings. A color button stores its color, loads that color's hidden images behind the
 * loading screen, and only then calls the subclass's changeTableColor. Every registration is kept
 * in one list so that reset can remove them all, and show and hide tell the platform messenger
 * which scene is active.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.widgets.ISwitchEventHandler;
import com.bralevo.game.events.widgets.SwitchEvent;
import com.bralevo.game.view.resources.ResourceLoader;
import com.bralevo.game.widget.UiUtil;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.table.ui.view.ISettingsView;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.storage.Storage;

import java.util.ArrayList;
import java.util.List;

import pythagoras.i.IPoint;

/**
 * Implements basic game options(turbo, dealer voice enable\disable etc.)
 */
public abstract class Settings implements ISettings, GameResetEvent.Handler, CloseSceneEvent.CloseSceneHandler {

    /**
     * Suffixes appended to the game code to form storage keys, so a game code G stores turbo under
     * "G_turbo" and keeps its settings apart from other games.
     */
    public interface StorageKey {
        String TURBO = "_turbo";
        String DEALER_VOICE = "_dealer_voice";
        String TABLE_COLOR = "_table_color";
    }

    /**
     * getColor strips this many characters from a button id, so the id "table_color_green" yields
     * the color "green".
     */
    public static final String COLOR_BUTTON_PREFIX = "table_color_";

    /**
     * Used by loadTableElements when nothing has been stored yet for the table color.
     */
    public static final String DEFAULT_TABLE_COLOR = "green";

    /**
     * Audio category muted while the dealer voice is off.
     */
    public static final String DEALER_VOICE_CATEGORY = "dealer_voice";

    protected boolean turboMode;
    /**
     * Starts as true, so with no stored value the voice stays on and the switch is checked.
     */
    protected boolean dealerVoiceEnabled = true;

    protected ISettingsView view;

    protected Storage storage;
    protected UserContext userContext;
    protected RemotePlatformMessenger messenger;

    /**
     * Filled by configureView and emptied by reset.
     */
    protected List<HandlerRegistration> handlers;

    /**
     * The storage, user context and messenger are fetched before configureView and initSettings,
     * which read settings and send messages through them.
     */
    public Settings(ISettingsView view) {
        this.view = view;

        storage = GameContext.storage();
        userContext = (UserContext) GameContext.get("userContext");
        messenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);

        handlers = new ArrayList<HandlerRegistration>();

        configureView();
        initSettings();
    }

    @Override
    public boolean isTurbo() {
        return turboMode;
    }

    /**
     * Both configureView and initSettings check this, so without a turbo switch or regulatory
     * approval the option is hidden and never restored.
     */
    private boolean isTurboModeSupported() {
        return view.settingsTurbo() != null && ((Regulation) GameContext.get(CommonConsts.Key.REGULATIONS)).isTurboModeEnabled();
    }

    /**
     * Does nothing when the view has no turbo paragraph.
     */
    private void removeTurboModeSettings() {
        if (view.settingsTurboParagraph() != null) {
            UiUtil.setGroupVisibility(view.settingsTurboParagraph(), false);
        }
    }

    @Override
    public boolean isDealerVoiceEnabled() {
        return dealerVoiceEnabled;
    }


    protected void configureView() {
        view.settings().setPropagative(false);

        handlers.add(view.settingsClose().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                hide();
            }
        }));

        if (isTurboModeSupported()) {
            handlers.add(view.settingsTurbo().addSwitchHandler(new ISwitchEventHandler<Boolean>() {
                @Override
                public void onSwitch(SwitchEvent<Boolean> event) {
                    // Stored as "true" or "false", which Boolean.valueOf parses back in
                    // initSettings.
                    setSetting(StorageKey.TURBO, event.getTo().toString());
                    turboMode = event.getTo();
                }
            }));
        } else {
            removeTurboModeSettings();
        }

        if (view.settingsDealerVoice() != null) {
            handlers.add(view.settingsDealerVoice().addSwitchHandler(new ISwitchEventHandler<Boolean>() {
                @Override
                public void onSwitch(SwitchEvent<Boolean> event) {
                    setSetting(StorageKey.DEALER_VOICE, event.getTo().toString());
                    dealerVoiceEnabled = event.getTo();
                    // The flag is inverted because the category is muted when the voice is
                    // disabled.
                    GameContext.audio().muteCategory(DEALER_VOICE_CATEGORY, !dealerVoiceEnabled);
                }
            }));
        }

        List<ButtonWidget> tcButtons = view.settingsTableColors();

        if (tcButtons != null && !tcButtons.isEmpty()) {

            for (final ButtonWidget button : tcButtons) {
                // Worked out once per button and captured by its click handler.
                final String color = getColor(button);
                handlers.add(button.addClickHandler(new ClickHandler() {
                    @Override
                    public void onClick() {
                        // The marker moves and the choice is saved at once, but changeTableColor
                        // waits until the color's resources report full loading.
                        selectTableColor(button);
                        setSetting(StorageKey.TABLE_COLOR, color);
                        loadResources(color, new Runnable() {
                            @Override
                            public void run() {
                                changeTableColor(color);
                            }
                        });
                    }
                }));
            }
        }

        // Registered here so that reset removes these with the widget handlers.
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
    }

    /**
     * Restores user's previous options state
     */
    protected void initSettings() {

        // Without a dealer-voice switch, neither the flag nor the audio category's mute state is
        // touched.
        if (view.settingsDealerVoice() != null) {
            String dealerVoice = getSetting(StorageKey.DEALER_VOICE);
            if (dealerVoice != null) {
                dealerVoiceEnabled = Boolean.valueOf(dealerVoice);
            }

            // Runs even when nothing is stored, so the switch and audio always match the current
            // flag.
            view.settingsDealerVoice().setChecked(dealerVoiceEnabled);
            GameContext.audio().muteCategory(DEALER_VOICE_CATEGORY, !dealerVoiceEnabled);
        }

        if (isTurboModeSupported()) {
            String turbo = getSetting(StorageKey.TURBO);
            if (turbo != null) {
                turboMode = Boolean.valueOf(turbo);
            }

            view.settingsTurbo().setChecked(turboMode);
        }

        // Unlike a button click, this applies the color directly without loadResources; if nothing
        // is stored, getButton(null) returns null and no color is applied.
        String tableColor = getSetting(StorageKey.TABLE_COLOR);
        ButtonWidget colorButton = getButton(tableColor);
        if (colorButton != null) {
            selectTableColor(colorButton);
            changeTableColor(tableColor);
        }
    }

    /**
     * Returns the first button whose id ends with the color, so with "table_color_darkgreen"
     * listed before "table_color_green", the color "green" matches the dark green button.
     */
    protected ButtonWidget getButton(String color) {

        if (color == null) {
            return null;
        }

        List<ButtonWidget> tcButtons = view.settingsTableColors();

        if (tcButtons != null && !tcButtons.isEmpty()) {
            for (ButtonWidget button : tcButtons) {
                if (button.getId().endsWith(color)) {
                    return button;
                }
            }
        }

        return null;
    }

    protected String getColor(ButtonWidget button) {
        // Expects the id to begin with the prefix; an id shorter than the prefix makes substring
        // throw StringIndexOutOfBoundsException.
        return button.getId().substring(COLOR_BUTTON_PREFIX.length());
    }

    protected void selectTableColor(ButtonWidget colorButton) {
        IPoint position = colorButton.position();
        view.settingsSelectedColor().setPosition(position.x(), position.y());
    }

    /**
     * Changes game interface.
     *
     * @param color - name of color selected.
     */
    protected abstract void changeTableColor(String color);


    @Override
    public void show() {
        // On show the second flag is false and the active scene becomes Settings; hide sends true
        // and switches the scene back to Game.
        messenger.sendSetUiElementsStateRequest(true, false);
        view.settings().setVisible(true);
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Settings.id());
    }

    @Override
    public void hide() {
        view.settings().setVisible(false);
        messenger.sendSetUiElementsStateRequest(true, true);
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Game.id());
    }

    @Override
    public void reset() {
        // After this the switches and color buttons no longer save or apply changes, though the
        // panel keeps its current visibility.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }

        handlers.clear();
    }

    protected void setSetting(String key, String value) {
        // Prefixing with the game code gives each game its own settings in shared storage.
        storage.setItem(userContext.getGameData().getGameCode() + key, value);
    }

    protected String getSetting(String key) {
        return storage.getItem(userContext.getGameData().getGameCode() + key);
    }

    @Override
    public void handle(CloseSceneEvent event) {
        // Hides only an open panel, so closing the scene sends no platform messages when the
        // settings are already hidden.
        if (view.settings().isVisible()) {
            hide();
        }
    }

    /**
     * Static so the saved color can be loaded before any Settings exists; it reads the same key as
     * getSetting and falls back to green.
     */
    public static void loadTableElements(final Runnable callback) {
        String color = GameContext.storage().getItem(
                ((UserContext) GameContext.get("userContext")).getGameData().getGameCode() + Settings.StorageKey.TABLE_COLOR);

        if (color == null) {
            color = DEFAULT_TABLE_COLOR;
        }

        loadResources(color, callback);
    }

    public static void loadResources(String id, final Runnable callback) {
        GameContext.loadingScreen().show();
        ResourceLoader.HIDDEN_IMAGES.load((Jmm) GameContext.get("jmm"), id, new LoadingResourceEventHandler() {

            @Override
            public void resourceLoaded(LoadingResourceEvent event) {
                // Progress below 100 is ignored; each event that reports 100 hides the loading
                // screen and runs the callback.
                if (event.getPercent().intValue() == 100) {
                    GameContext.loadingScreen().hide();
                    callback.run();
                }
            }
        });
    }
}

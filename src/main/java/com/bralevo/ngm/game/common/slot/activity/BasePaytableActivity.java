/*
 * A scene that shows a paytable panel the player can drag, with an exit button. It returns to the
 * game scene class given at construction when the exit button is clicked or when a close-scene
 * event arrives while the paytable is visible. init turns on dragging and sends the platform one
 * set of UI element states; quitting turns dragging off and sends another set. Every handler
 * registered in the constructor is kept in a list so reset can remove them all before destroying
 * the view.
 */
package com.bralevo.ngm.game.common.slot.activity;

import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.activity.Scene;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.GoogleAnalyticsHelper;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.ActivateGameScreenEvent;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.animation.DragWithSmoothAnimation;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.PlatformMSGValues;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.slot.ui.view.IBasePaytableView;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

public class BasePaytableActivity<T extends IBasePaytableView> extends Scene<T>
    implements GameResetEvent.Handler, CloseSceneEvent.CloseSceneHandler {

    private int paytablePanelWidth;
    private int exitButtonWidth;
    private int exitButtonOffsetTop;

    protected RemotePlatformMessenger messenger;
    protected LoadingScreen loadingScreen;
    /**
     * Scene class activated when the paytable is closed.
     */
    private final Class<? extends Scene<?>> activity;
    private DragWithSmoothAnimation dragAnimation;
    private List<HandlerRegistration> handlers;

    {
        // Instance initializers run after the Scene constructor and before the constructor body,
        // so these layout values and services are ready before any handler is registered.
        paytablePanelWidth = CommonUtils.getIntVariable("width");
        exitButtonWidth = CommonUtils.getIntVariable("exit_button_width");
        exitButtonOffsetTop = CommonUtils.getIntVariable("exit_button_offset_top");
        messenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        loadingScreen = GameContext.loadingScreen();
    }

    public BasePaytableActivity(T paytableView, Class<? extends Scene<?>> activity) {
        super(paytableView);
        this.activity = activity;
        // The drag animation on the panel is created once here but listens for input only between
        // init and quit or reset.
        dragAnimation = new DragWithSmoothAnimation(view.payTablePanel());
        handlers = new ArrayList<>();
        handlers.add(view.quit().addClickHandler(new ClickHandler() {
            @Override
            public void onClick() {
                quitPaytable();
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
            @Override
            public void resizeScreen(int w, int h) {
                updateView(w, h);
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(CloseSceneEvent.CloseSceneHandler.class, this));
    }

    protected void quitPaytable() {
        // Unregistering here matches the registration in init, so dragging stops while the game
        // screen is active.
        GameContext.events().unregisterListener(dragAnimation);
        messenger.sendSetUiElementsStateRequest(true, true, true, false, true, true);
        GoogleAnalyticsHelper.getInstance().googleAnalytics("Pay_Table_Close", "Clicked");
        GameContext.eventBus().fireEvent(new ActivateGameScreenEvent(activity, true));
    }

    @Override
    public void init() {
        GameContext.events().registerListener(dragAnimation);
        loadingScreen.hide();
        messenger.sendSetUiElementsStateRequest(false, false,
            true, true, false, false);
    }

    @Override
    public void reset() {
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        // Clearing the list stops a second reset from removing the same registrations again.
        handlers.clear();
        GameContext.events().unregisterListener(dragAnimation);
        WidgetUtils.destroyView(view);
    }

    protected void updateView(int w, int h) {
        // Aligns the exit button to the right edge and centres the panel horizontally, keeping its
        // y. Example: width 1280, panel 800 and button 60 give panel x 240 and button x 1220; odd
        // remainders are dropped by integer division.
        view.quit().setPosition(w - exitButtonWidth, exitButtonOffsetTop);
        view.payTablePanel().setPosition((w - paytablePanelWidth) / 2, view.payTablePanel().y());
    }

    @Override
    public void show() {
        super.show();
        // Tells the platform the paytable is now the active scene, after the base show has run.
        messenger.sendActiveSceneRequest(PlatformMSGValues.SceneNames.Paytable.id());
    }

    @Override
    public void handle(CloseSceneEvent event) {
        // The event is ignored while the paytable is hidden, so closing another scene does not
        // send the game-screen activation or the UI state change.
        if (getRoot().isVisible()) {
            quitPaytable();
        }
    }
}

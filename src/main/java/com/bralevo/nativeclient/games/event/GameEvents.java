/*
 * Routes each lobby-to-game request through a GameEventsHelper that pairs a delegate, which fires
 * events into a game library, with a builder, which makes that library's event. Construction
 * selects core 1.9, and switchToCore swaps in the pair for another core, so every later call goes
 * to the new pair. The core value is also kept, because stopAutoPlay has no builder method and
 * picks its event class itself.
 */
package com.bralevo.nativeclient.games.event;

import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.games.event.builder.GameEventsBuilder;
import com.bralevo.nativeclient.games.event.builder.GameEventsCore2Builder;
import com.bralevo.nativeclient.games.event.builder.GameEventsCore2DesktopBuilder;
import com.bralevo.nativeclient.games.event.delegate.GameEventsCore2Delegate;
import com.bralevo.nativeclient.games.event.delegate.GameEventsCore2DesktopDelegate;
import com.bralevo.nativeclient.games.event.delegate.GameEventsDelegate;

/**
 * What CoreManager loads by name (IGameEvents.CLASSNAME): the lobby's requests to the running game,
 * built and delivered for the current core (1.9 until switchToCore says otherwise).
 */
public class GameEvents implements IGameEvents {

    private GameEventsHelper<?> helper;
    private CoreVersion core;

    public GameEvents() {
        switchToCore(CoreVersion.CORE19);
    }

    @Override
    public void switchToCore(CoreVersion core) {
        this.core = core;
        // Each case builds a new delegate and builder of the same core; DESKTOP, for example,
        // pairs the core 2 desktop delegate with the core 2 desktop builder.
        switch (core) {
            case CORE19: helper = new GameEventsHelper<>(new GameEventsDelegate(), new GameEventsBuilder()); break;
            case CORE20: helper = new GameEventsHelper<>(new GameEventsCore2Delegate(), new GameEventsCore2Builder()); break;
            case DESKTOP: helper = new GameEventsHelper<>(new GameEventsCore2DesktopDelegate(), new GameEventsCore2DesktopBuilder()); break;
        }
    }

    @Override
    public void muteSound(boolean mute) {
        // Every request method from here on forwards to the helper. The event that reaches the
        // game depends on the builder chosen by the last switchToCore.
        helper.muteSound(mute);
    }

    @Override
    public void switchGameMode(GameMode mode) {
        helper.switchGameMode(mode);
    }

    @Override
    public void setGameBalance(Long balance) {
        helper.setGameBalance(balance);
    }

    @Override
    public void stopAllAnimations() {
        helper.stopAllAnimations();
    }

    @Override
    public void setCasinoLoggedIn(boolean loggedIn) {
        helper.setCasinoLoggedIn(loggedIn);
    }

    @Override
    public void resetGame() {
        helper.resetGame();
    }

    @Override
    public void gamePause(boolean pause) {
        helper.gamePause(pause);
    }

    @Override
    public void showHelp() {
        helper.showHelp();
    }

    @Override
    public void showPaytable() {
        helper.showPaytable();
    }

    /** Autoplay has its own event in each game library; the builders have no method for it. */
    @Override
    public void stopAutoPlay() {
        // Only core 1.9 uses the older library's event. Core 2 and desktop both fire the core 2
        // library's event through a fresh core 2 delegate, so desktop gets no desktop delegate
        // here.
        if (core == CoreVersion.CORE19) {
            new GameEventsDelegate().fireEvent(new com.bralevo.ngm.game.common.core.platformrequests.event.StopAutoPlayEvent());
        } else {
            new GameEventsCore2Delegate().fireEvent(new com.bralevo.ngm.games.common.core.platform.events.StopAutoPlayEvent());
        }
    }
}

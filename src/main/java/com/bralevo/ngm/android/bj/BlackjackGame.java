/*
 * Android entry point for the blackjack game: it builds a BlackjackCore wired to the given
 * messengers and registers the single service interface the game calls.
 */
package com.bralevo.ngm.android.bj;

import com.bralevo.casino.client.game.mhbj.proxy.api.IMhbjService;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.context.GameContext;
import com.bralevo.nativeclient.game.IGameLegacyCore;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.bj.core.BlackjackCore;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;

import java.util.List;
import java.util.Map;

import playn.core.Game;

public class BlackjackGame extends IGameLegacyCore {

	@Override
	protected Game getGame(CoreEssentials essentials, Map<String, List<String>> params, IMessenger<String> receiver, IRemoteMessenger<String> sender) {
		return new BlackjackCore(essentials, params, receiver, sender) {
			@Override
			protected void jmmLoaded(Jmm jmm) {
				// Calls the base handler before marking the tutorial as read, and does so each
				// time this handler runs.
				super.jmmLoaded(jmm);

				TableGameConfiguration config = GameContext.get(CommonConsts.Key.CONFIGURATION);
				// The key is the game code plus a fixed suffix, so each game keeps its own flag in
				// shared storage; for example, code bj gives bj_tutorial_readed.
				String tutorial = config.getGameCode() + "_tutorial_readed";
				GameContext.storage().setItem(tutorial, "YES");
			}
		};
	}

	@Override
	protected Class[] getGameServiceClasses() {
		return new Class[]{
			IMhbjService.class
		};
	}

	@Override
	public void clearState() {
	}
}

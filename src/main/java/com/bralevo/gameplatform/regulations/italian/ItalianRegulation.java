package com.bralevo.gameplatform.regulations.italian;

import android.content.Context;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.gameplatform.NCGamePlatform;
import com.bralevo.gameplatform.regulations.AbstractRegulation;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationType;

/**
 * Italian regulation: a player whose game balance runs short (the insufficient balance alert) brings
 * money into the game from the lobby's deposit page.
 */
public class ItalianRegulation extends AbstractRegulation {

    private final ComponentProvider componentProvider;

    public ItalianRegulation(Context context, RegulationRecord record, ComponentProvider componentProvider) {
        super(context, record);
        this.componentProvider = componentProvider;
    }

    @Override
    public RegulationType getType() {
        return RegulationType.ITALY;
    }

    public void showBringDialog() {
        NCGamePlatform.get().getLobby().openDepositPage(componentProvider.getGameContext().getGameActivity());
    }
}

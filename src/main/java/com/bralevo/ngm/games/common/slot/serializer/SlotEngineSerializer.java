package com.bralevo.ngm.games.common.slot.serializer;

import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.games.common.core.model.Serializer;

/**
 * The engine's bet as the game keeps it between sessions: "coin size;coins per line;lines".
 */
public class SlotEngineSerializer implements Serializer {

    private final SlotEngine slotEngine;

    public SlotEngineSerializer(SlotEngine slotEngine) {
        this.slotEngine = slotEngine;
    }

    @Override
    public String write() {
        IBet bet = slotEngine.getBet();
        return bet.getCoinSize() + ";" + bet.getCoinsPerLine() + ";" + bet.getLines();
    }

    @Override
    public void parse(String serialized) {
        String[] parts = serialized.split(";");
        if (parts.length == 3) {
            try {
                slotEngine.setBet(new Bet(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
            } catch (NumberFormatException e) {
                // a bet kept by another version: the engine keeps its own
            }
        }
    }
}

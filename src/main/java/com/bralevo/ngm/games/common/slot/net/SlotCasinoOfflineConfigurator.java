/*
 * Serves offline SpinRequests for slot games. configureServer adds a response creator that answers
 * each spin with an optional jackpot notification followed by a SpinResponse holding reel stops.
 * The stops come from a pending cheat code when it yields numbers, otherwise from random positions
 * on the reel set chosen by the request's spin type. The cheat code is shared state: the jackpot
 * check reads it and the stop lookup consumes it, so the order of those two calls matters.
 */
package com.bralevo.ngm.games.common.slot.net;

import com.bralevo.casino.common.types.game.response.SpinInfo;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.slot.CasinoRoundProcessor;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SlotCasinoOfflineConfigurator extends CasinoOfflineConfigurator {

    public static final String MARVEL_CHEAT = "marvel_jackpot";

    /**
     * The same object passed to the superclass, kept with its slot type so reel sets and jackpot
     * flags can be read.
     */
    protected SlotGameConfiguration config;

    public SlotCasinoOfflineConfigurator(SlotGameConfiguration config) {
        super(config);
        this.config = config;
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        // The base setup runs first, then the spin handler is added on top of it.
        super.configureServer(offlineServer);
        addSpinResponseCreator(offlineServer);
        return offlineServer;
    }

    protected void addSpinResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(SpinRequest.class, new OfflineServer.ResponseCreator<SpinRequest, ResponseMessage>() {
            @Override
            public List<ResponseMessage> createResponse(SpinRequest message) {
                List<ResponseMessage> responses = new ArrayList<>();

                // This must run before getReelStops, which clears the cheat code; in the other
                // order a jackpot cheat would never produce the notification.
                ResponseMessage marvelJackpot = getJackpotNotification(message);

                if (marvelJackpot != null) {
                    responses.add(marvelJackpot);
                }

                SpinResponse spinResponse = new SpinResponse(new SpinInfo());
                spinResponse.getData().setResults(getReelStops(message));
                responses.add(spinResponse);
                return responses;
            }
        });
    }

    protected List<Integer> getReelStops(SpinRequest request) {
        List<Integer> reelStops = null;
        // A cheat code is used for one spin only and then cleared. For "marvel_jackpot" no digits
        // are found, so the list is empty and random stops are used.
        if (getCheatCode() != null) {
            reelStops = cheatCodeToReelStops(getCheatCode());
            setCheatCode(null);
        }
        if (reelStops == null || reelStops.isEmpty()) {
            List<Reel> reels = getReels(request);
            reelStops = generateReelStops(reels);
        }
        return reelStops;
    }

    protected boolean isJackpotCheat() {
        return (config.isMarvelJackpotSupported() || config.isAgeOfGodsJackpotSupported()) && getCheatCode().endsWith(MARVEL_CHEAT);
    }

    protected ResponseMessage getJackpotNotification(SpinRequest request) {
        // The null check comes first because isJackpotCheat calls endsWith on the cheat code.
        return getCheatCode() != null && isJackpotCheat() ? super.getJackpotNotification() : null;
    }

    protected List<Reel> getReels(SpinRequest request) {
        // Locale.ROOT keeps the upper-casing independent of the default locale, so "free" maps to
        // FREE on every machine.
        CasinoRoundProcessor.SpinType spinType = CasinoRoundProcessor.SpinType.valueOf(request.getSpinType().toUpperCase(java.util.Locale.ROOT));
        if (spinType == null) {
            spinType = CasinoRoundProcessor.SpinType.REGULAR;
        }

        // Free spins and re-spins use their own reel sets when configured; otherwise they fall
        // back to "general", as regular spins do.
        return spinType == CasinoRoundProcessor.SpinType.FREE && config.getReels().containsKey("free_spin") ? config.getReels().get("free_spin") :
                spinType == CasinoRoundProcessor.SpinType.RE && config.getReels().containsKey("re_spin") ? config.getReels().get("re_spin") :
                        config.getReels().get("general");
    }

    // Reads the reel stops from a cheat code such as "test 1 2 3"; the "test " prefix is optional.
    protected List<Integer> cheatCodeToReelStops(String cheatCode) {
        List<Integer> reelStops = null;

        if (cheatCode != null && !cheatCode.isEmpty()) {
            String cheatStart = "test ";
            int n = cheatCode.indexOf(cheatStart);
            if (n >= 0) {
                cheatCode = cheatCode.substring(n + cheatStart.length());
            }

            // Any run of non-digits separates numbers, so "1, 2;3" gives [1, 2, 3]. A leading
            // non-digit yields an empty first piece, which is skipped, and a minus sign is
            // dropped, so "-3" becomes 3.
            String[] values = cheatCode.split("[^0-9]+\\s*");
            reelStops = new ArrayList<>(values.length);
            for (String num : values) {
                if (!num.isEmpty()) {
                    reelStops.add(Integer.parseInt(num));
                }
            }
        }

        return reelStops;
    }

    protected List<Integer> generateReelStops(List<Reel> reels) {
        List<Integer> result = new ArrayList<>(reels.size());
        for (Reel reel : reels) {
            // Each stop is drawn uniformly from 0 to the reel length minus one, using the
            // inherited random.
            result.add(random.nextInt(reel.length()));
        }
        return result;
    }

}

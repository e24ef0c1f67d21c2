/*
 * Builds the outgoing string form of side bets, one string per BjtoSideBet: its side bet amount,
 * then, if present, the X separator and its plusThree amount. An amount that carries golden chips
 * is written by marshalGoldenChipBet as its total, the FS separator, then each chip's value, count
 * and optional bonus id.
 */
package com.bralevo.casino.common.types.game.bjto;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;

import java.util.ArrayList;
import java.util.List;

public class BjtoMarshaller {
    public static final long serialVersionUID = 4416449618340080317L;

    public final String FS = "\u00FC";
    public final String X  = "\u00FB";

    public final String COLON = ":";
    public final String COMMA = ",";

    public final String marshalGoldenChipBet(final long simpleBet, final GoldenChipsRequestData goldenChipsBet) {
        final StringBuilder builder = new StringBuilder();
        long sum = simpleBet;

        if (goldenChipsBet == null || goldenChipsBet.getGoldenChips() == null || goldenChipsBet.getGoldenChips().isEmpty()) {
            // With no chips the result is just the plain amount as a decimal string, with no
            // separator.
            return "" + sum;
        } else {
            builder.append(FS);
            for (int i = 0; i < goldenChipsBet.getGoldenChips().size(); i++) {
                final long chipValue = goldenChipsBet.getGoldenChips().get(i).getValue();

                sum += goldenChipsBet.getGoldenChips().get(i).getCount() * chipValue;

                builder.append(goldenChipsBet.getGoldenChips().get(i).getValue());
                builder.append(COLON);
                builder.append(goldenChipsBet.getGoldenChips().get(i).getCount());

                if(goldenChipsBet.getGoldenChips().get(i).getBonusId() != null) {
                    builder.append(COLON);
                    builder.append(goldenChipsBet.getGoldenChips().get(i).getBonusId());
                }

                if (i < goldenChipsBet.getGoldenChips().size() - 1) {
                    builder.append(COMMA);
                }
            }
            // Drops the FS appended before the loop, so FS appears once, between the total and the
            // chip list. Example: simpleBet 100 with chips (value 25, count 2) and (value 50,
            // count 1, bonus 7) gives sum 200 and "200" FS "25:2,50:1:7".
            builder.delete(0, 1);
            return sum + FS + builder.toString();
        }

    }

    public List<String> marshall(final List<BjtoSideBet> bets) {
        final List<String> result = new ArrayList<>(bets.size());

        for (final BjtoSideBet bet : bets) {

            final StringBuilder builder = new StringBuilder();

            if (bet.getSideBetGC() != null) {
                // getSideBet is unboxed here, so sideBet must be non-null whenever sideBetGC is
                // set.
                builder.append(marshalGoldenChipBet(bet.getSideBet(), bet.getSideBetGC()));
            } else {
                builder.append(bet.getSideBet());
            }

            // A null plusThree leaves only the side bet part, e.g. "100"; adding a plusThree of 20
            // gives "100" X "20".
            if (bet.getPlusThree() != null) {
                builder.append(X);
                if (bet.getPlusThreeGC() != null) {
                    builder.append(marshalGoldenChipBet(bet.getPlusThree(), bet.getPlusThreeGC()));
                } else {
                    builder.append(bet.getPlusThree());
                }
            }

            result.add(builder.toString());
        }

        return result;
    }
}

package com.bralevo.ngm.game.common.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The localized and branded variants of a game's JMM files: a texts JMM ("…/texts/texts.jmm")
 * has a variant per language ("…/texts/&lt;language&gt;/texts.jmm") and per brand
 * ("…/texts/&lt;brand&gt;/texts.jmm", then "…/texts/&lt;brand&gt;/&lt;language&gt;/texts.jmm"); they load after it
 * and so override its texts.
 */
public final class LocalizationUtils {

    private static final String TEXTS_FOLDER = "/texts/";

    private LocalizationUtils() {
    }

    public static List<String> getLocalizedBrandedJmms(List<String> jmmNames, String language, String brand) {
        List<String> result = new ArrayList<>();
        for (String name : jmmNames) {
            int folder = name.lastIndexOf(TEXTS_FOLDER);
            if (folder < 0) {
                continue;
            }
            String base = name.substring(0, folder + TEXTS_FOLDER.length());
            String file = name.substring(folder + TEXTS_FOLDER.length());
            if (language != null) {
                result.add(base + language + "/" + file);
            }
            if (brand != null) {
                result.add(base + brand + "/" + file);
                if (language != null) {
                    result.add(base + brand + "/" + language + "/" + file);
                }
            }
        }
        return result;
    }
}

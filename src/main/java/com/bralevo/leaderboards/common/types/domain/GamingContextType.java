/*
 * Classifies how a rule's gaming contexts are chosen, based on a collection of codes.
 */
package com.bralevo.leaderboards.common.types.domain;

import java.util.Collection;

public enum GamingContextType {
    ALL_GAMING_CONTEXT,

    NO_GAMING_CONTEXT,

    SELECTED_GAMING_CONTEXT,
    ;

    /**
     * Example: null gives NO_GAMING_CONTEXT, an empty list gives ALL_GAMING_CONTEXT, and a list
     * holding one code gives SELECTED_GAMING_CONTEXT. The raw Collection type accepts elements of
     * any type.
     */
    public static GamingContextType fromCodes(final Collection gamingContextCodes) {
        if (gamingContextCodes == null) {
            return NO_GAMING_CONTEXT;
        }

        if (gamingContextCodes.isEmpty()) {
            return ALL_GAMING_CONTEXT;
        }

        return SELECTED_GAMING_CONTEXT;
    }
}

package com.bralevo.ngm.uicore.events.manager.keyboard;

/**
 * Class represents modifiers that can be applied to {@link Key}'s in order to have some shortcuts.
 * Keep attention that this class are not related with {@link playn.core.Key} cause they aren't
 * represent real keys on keyboard, they are just a "marker" for another keys. So e: "ALT+SPACE"
 * 
 * @category INTERNAL -->
 *
 */
public enum KeyModifier {
    
    /**
     * ALT key
     */
    ALT,
    
    /**
     * CONTROL key
     */
    CONTROL,
    
    /**
     * SHIFT key
     */
    SHIFT,
    
    /**
     * META key
     */
    META,
    
    /**
     * Empty modifier
     */
    EMPTY;


    /**
     * Matches enum names case-insensitively, so "ctrl" is no match but "control" is. Null or
     * unknown text returns defaultModifier. "empty" parses to EMPTY.
     */
    public static KeyModifier parse (String modifierAsString, KeyModifier defaultModifier) {
        if (modifierAsString != null) {
            for (KeyModifier currentModifier: values()) {
                if (currentModifier.name().equalsIgnoreCase(modifierAsString)) {
                    return currentModifier;
                }
            }
        }
        return defaultModifier;
    }
}

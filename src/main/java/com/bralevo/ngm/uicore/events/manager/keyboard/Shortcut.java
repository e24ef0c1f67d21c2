package com.bralevo.ngm.uicore.events.manager.keyboard;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMNull;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;

/**
 * <p>
 * Class represents shortcut, a key with an optional modifier, like CTRL+A or just A.
 * <p>
 * Method {@link #isApplicable(KeyEvent)} returns <code>TRUE</code> if a {@link KeyEvent}
 * matches this shortcut.
 * 
 * @category INTERNAL -->
 */
public class Shortcut {

    /**
     * Modifier that represent all processed modifiers
     */
    private KeyModifier modifier;
    
    /**
     * Current key that will be processed with this shortcut
     */
    private Key key;
    
    /**
     * Matches only events for Key.UNKNOWN without a modifier.
     */
    public Shortcut () {
        this(KeyModifier.EMPTY, Key.UNKNOWN);
    }
    
    public Shortcut (Key key) {
        this(KeyModifier.EMPTY, key);
    }
    
    public Shortcut (KeyModifier modifier, Key key) {
        this.modifier = modifier;
        this.key = key;
    }
    
    /**
     * Return modifier which is assigned to shortcut
     */
    public KeyModifier getModifier () {
        return modifier;
    }
    
    /**
     * Return key which is assigned to shortcut
     */
    public Key getKey () {
        return key;
    }
    
    /**
     * Reads only the key. A null node, a non-value node or JMNull leaves it unchanged, and the
     * modifier is never set here.
     */
    public void setup(JMNode cfg) {
        if (cfg != null && cfg.nodeType().isValue()) {
            JMValue shortcutsAsValue = JMHelper.asValue(cfg);
            if (shortcutsAsValue != JMNull.NULL) {
                key = Key.parse(shortcutsAsValue.asText(), Key.UNKNOWN);
            }
        }
    }
    
    /**
     * This methods ensure data integrity of {@link KeyEvent}
     * @param event on which we need to check modifiers and key's consistency
     * @return <code>TRUE</code> if current shortcuts is processed or <code>FALSE</code> otherwise
     */
    public boolean isApplicable (KeyEvent event) {
        // Both enums are compared by identity, so the modifier must match exactly, including
        // EMPTY.
        return modifier == event.getModifier() && key == event.getKey();
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj)
            return true;
        // Uses getClass, so an instance of a subclass is never equal to a plain Shortcut.
        if (obj == null || getClass() != obj.getClass())
            return false;
        Shortcut another = (Shortcut) obj;
        return key == another.key && modifier == another.modifier;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only modifier and key; neither may be null here.
        // For CONTROL (ordinal 1) and a key with ordinal 7, this gives 31 * 1 + 7 = 38.
        int result = modifier.ordinal();
        result = 31 * result + key.ordinal();
        return result;
    }
}

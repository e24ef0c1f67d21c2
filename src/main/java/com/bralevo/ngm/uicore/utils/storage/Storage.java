/*
 * Instance wrapper that forwards every call to PlayN.storage(), looked up again on each call
 * rather than held.
 */
package com.bralevo.ngm.uicore.utils.storage;

import playn.core.PlayN;

public class Storage {

    public void setItem(String name, String data) {
        PlayN.storage().setItem(name, data);
    }

    public void removeItem(String name) {
        PlayN.storage().removeItem(name);
    }

    public String getItem(String name) {
        return PlayN.storage().getItem(name);
    }

    public Iterable<String> keys () {
        return PlayN.storage().keys();
    }

    public boolean isPersisted() {
        return PlayN.storage().isPersisted();
    }

    /**
     * Empties storage by issuing one removeItem for each key that PlayN's storage reports.
     */
    public void clear() {
        for (String key : PlayN.storage().keys()) {
            PlayN.storage().removeItem(key);
        }
    }
}

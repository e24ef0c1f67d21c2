/*
 * Instance-level wrapper that forwards each key-value operation to the PlayN platform storage, and
 * adds clear, which removes every key one at a time.
 */
package com.bralevo.utils.storage;

import playn.core.PlayN;

public class Storage {

    public void setItem(String key, String data) {
        PlayN.storage().setItem(key, data);
    }

    public void removeItem(String key) {
        PlayN.storage().removeItem(key);
    }

    public String getItem(String key) {
        return PlayN.storage().getItem(key);
    }

    public Iterable<String> keys() {
        return PlayN.storage().keys();
    }

    public boolean isPersisted() {
        return PlayN.storage().isPersisted();
    }
    public void clear(){
        for(String key: PlayN.storage().keys()) {
            PlayN.storage().removeItem(key);
        }
    }
}

/*
 * Keeps items in an in-memory HashMap, so values last only as long as this object does, and
 * isPersisted reports false.
 */
package com.bralevo.ngm.uicore.platform.stub;

import java.util.HashMap;
import java.util.Map;

import playn.core.Storage;

public class StorageStub implements Storage {

    private Map<String, String> dummyStorage = new HashMap<>();

    public StorageStub() {
    }

    @Override
    public void setItem(String key, String data) {
        dummyStorage.put(key, data);
    }

    @Override
    public void removeItem(String key) {
        dummyStorage.remove(key);
    }

    @Override
    public String getItem(String key) {
        // Returns null for a key that was never set or that has been removed.
        return dummyStorage.get(key);
    }

    @Override
    public Batch startBatch() {
        // Batch writes go straight to the map as they are made, so they are visible before commit,
        // and commit has nothing left to do.
        return new Batch() {
            @Override
            public void setItem(String key, String data) {
                StorageStub.this.setItem(key, data);
            }

            @Override
            public void removeItem(String key) {
                StorageStub.this.removeItem(key);
            }

            @Override
            public void commit() {
            }
        };
    }

    @Override
    public Iterable<String> keys() {
        // Returns the map's live key view, so it reflects later setItem and removeItem calls.
        return dummyStorage.keySet();
    }

    @Override
    public boolean isPersisted() {
        return false;
    }
}

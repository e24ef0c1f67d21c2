/*
 * Synchronized map from a key (a module id or the helper's broadcast key) to its listener list.
 * DownloadingServiceHelper uses it to pick who receives each callback. Lists are created on first
 * add, and lookups never return null.
 */
package com.bralevo.nativeclient.dynamicload;

import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper.IDownloadingServiceHelperListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

class DownloadingServiceListeners extends HashMap<String, List<IDownloadingServiceHelperListener>> {
    private static final long serialVersionUID = 100500L;

    public synchronized void addListener(String gameId, IDownloadingServiceHelperListener listener) {
        List<IDownloadingServiceHelperListener> list = super.get(gameId);
        if (list == null) {
            list = new LinkedList<IDownloadingServiceHelperListener>();
            put(gameId, list);
        }

        // A listener appears at most once per key but can be added under several keys.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String gameId, IDownloadingServiceHelperListener listener) {
        List<IDownloadingServiceHelperListener> list = super.get(gameId);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized List<IDownloadingServiceHelperListener> get(Object key) {
        // Returns the stored list itself, so later adds and removes show through. An unknown key
        // gives an immutable empty list.
        return safe(super.get(key));
    }

    /**
     * Collects the lists of all other keys, including the broadcast key. For example, {"A":[l1],
     * "B":[l2], broadcast:[l3]} with key "A" gives l2 and l3, in HashMap iteration order.
     */
    public synchronized List<IDownloadingServiceHelperListener> getAllExept(Object key) {
        List<IDownloadingServiceHelperListener> list = new LinkedList<IDownloadingServiceHelperListener>();
        for (String k : keySet()) {
            if (!k.equals(key)) {
                list.addAll(get(k));
            }
        }

        return list;
    }

    /**
     * Concatenates every key's list; a listener registered under several keys appears once per
     * key.
     */
    public synchronized List<IDownloadingServiceHelperListener> getAll() {
        List<IDownloadingServiceHelperListener> list = new LinkedList<IDownloadingServiceHelperListener>();
        for (String k : keySet()) {
            list.addAll(get(k));
        }

        return list;
    }

    public List<IDownloadingServiceHelperListener> safe(List<IDownloadingServiceHelperListener> other) {
        return other == null ? Collections.<IDownloadingServiceHelperListener>emptyList() : other;
    }

}

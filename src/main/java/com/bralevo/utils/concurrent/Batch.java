/*
 * Runs one asynchronous job per distinct key and reports when every job has completed. proceed
 * builds an insertion-ordered map from key to a fresh Future, and each Future is wired to one
 * shared completion handler. run then hands every pair to the subclass's proceedItem. Each
 * completing Future lowers remain, flags any failure and calls onItemProcessed, and finish is
 * called when remain reaches zero. An instance can proceed only once, because processing is set
 * and never cleared.
 */
package com.bralevo.utils.concurrent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Batch<K, T> {

    /**
     * This map stays null until prepare runs, so getKeys, getItem, getItems and getItemsMap need
     * an earlier proceed call; they return live views of this map, not copies.
     */
    private Map<K, Future<T>> items;
    private boolean processing;
    private int remain;
    private int total;
    private boolean hasFails;

    // ---------------------------------------------------------------
    //
    //  Properties
    //
    // ---------------------------------------------------------------

    public int getRemainCount() {
        return remain;
    }

    public int getItemsCount() {
        return total;
    }

    public boolean hasFails() {
        return hasFails;
    }



    // ---------------------------------------------------------------
    //
    //  Callback and error handling
    //
    // ---------------------------------------------------------------

    private Handler<Future<T>> onItemLoaded = new Handler<Future<T>>() {
        @Override
        public void handle(Future<T> future) {
            // Completion order does not matter because this handler only counts down. If
            // proceedItem completes a Future synchronously, this runs inside run, so finish can be
            // called before run returns.
            remain--;
            if (future.hasException()) {
                hasFails = true;
            }
            onItemProcessed(future);

            if (remain == 0) {
                finish();
            }

            // This check runs after onItemProcessed and finish, so a surplus completion still
            // reaches the subclass before the exception is thrown.
            if (remain < 0) {
                throw new IllegalStateException("Remain items can't be lower than zero");
            }
        }
    };





    // ---------------------------------------------------------------
    //
    //  Proceed batch
    //
    // ---------------------------------------------------------------

    public void proceed(Collection<K> keys) {
        // The count is reset to the distinct key total once addItem has filtered duplicates.
        if (prepare(keys.size())) {
            for (K key : keys) {
                addItem(key);
            }
            remain = total = items.size();

            run();
        }
    }

    public void proceed(K... keys) {
        if (prepare(keys.length)) {
            for (K key : keys) {
                addItem(key);
            }
            // Example: keys a, b, a call prepare(3), then items holds only a and b, so remain and
            // total become 2 and finish fires after two completions.
            remain = total = items.size();

            run();
        }
    }



    // ---------------------------------------------------------------
    //
    //  Extract results
    //
    // ---------------------------------------------------------------

    public Collection<K> getKeys() {
        return items.keySet();
    }

    public Future<T> getItem(K key) {
        return items.get(key);
    }

    public Collection<Future<T>> getItems() {
        return items.values();
    }

    public Map<K, Future<T>> getItemsMap() {
        return items;
    }



    // ---------------------------------------------------------------
    //
    //  Implementation
    //
    // ---------------------------------------------------------------

    protected void run() {
        // The map is a LinkedHashMap, so proceedItem sees keys in the order they were first
        // inserted.
        for (K key : items.keySet()) {
            proceedItem(key, items.get(key));
        }
    }

    protected void addItem(K key) {
        // A repeated key is dropped unless replaceDuplicate returns true; in that case a new
        // Future is stored under the same key.
        if (!items.containsKey(key) ||
                replaceDuplicate(key)) {
            items.put(key, new Future<T>().addReadyHandler(onItemLoaded));
        }
    }

    protected boolean prepare(int size) {
        // processing is never reset, so a second proceed on the same instance throws here.
        if (processing) {
            throw new IllegalStateException("Batch already started, You must create separate task for each collection");
        }
        processing = true;
        remain = size;
        total = size;
        items = new LinkedHashMap<K, Future<T>>();

        // With zero keys, finish runs at once with an empty items map, and run is skipped.
        if (remain == 0) {
            finish();
            return false;
        }

        return true;
    }

    /**
     * The default keeps the first Future for a repeated key; an override that returns true stores
     * a fresh Future on each repeat.
     */
    protected boolean replaceDuplicate(K key) {
        return false;
    }

    protected void onItemProcessed(Future<T> item) {
        // NOOP for be overridden in subclass
    }

    protected abstract void proceedItem(K key, Future<T> item);

    protected abstract void finish();

}

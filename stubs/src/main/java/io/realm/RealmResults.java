// Stand-in for Realm Java: the live result list of a RealmQuery. Written from this project's callers; not
// Realm's code. It holds the query's result; after each commit that changes that result it re-reads it and
// calls its change listeners on the committing thread.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private volatile List<E> items;
    private List<Object> fingerprint;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        reload();
        Realm.register(this);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Deletes every object in this result; call it inside a transaction. */
    public boolean deleteAllFromRealm() {
        List<E> toDelete = items;
        for (E object : toDelete) {
            object.deleteFromRealm();
        }
        items = query.run();
        return !toDelete.isEmpty();
    }

    /** Re-runs the query; true when the objects or their field values differ from the last run. */
    synchronized boolean reload() {
        List<E> found = query.run();
        List<Object> print = new ArrayList<>();
        for (E object : found) {
            print.add(System.identityHashCode(object));
            for (Field field : Realm.fields(object.getClass())) {
                try {
                    print.add(field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        boolean changed = fingerprint != null && !print.equals(fingerprint);
        items = found;
        fingerprint = print;
        return changed;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}

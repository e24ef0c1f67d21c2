// Stand-in for Realm Java: listener of a live RealmResults. Written from this project's callers; not Realm's code.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}

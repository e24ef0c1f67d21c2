// Stand-in for Realm Java: base class of the stored model classes. Written from this project's callers; not Realm's code.
// An object is in the store when Realm.copyToRealmOrUpdate put it there or a query returned it.
package io.realm;

public abstract class RealmObject {

    /** Removes this stored object; call it inside a transaction. */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}

// Stand-in for Realm Java: sort order of a RealmQuery. Written from this project's callers; not Realm's code.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin). Written from this project's callers; not Realm's code.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T : RealmObject> Realm.where(): RealmQuery<T> = this.where(T::class.java)

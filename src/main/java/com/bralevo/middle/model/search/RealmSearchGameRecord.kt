/*
 * Realm-persisted record of when a game was last searched, stored under the Realm class name
 * SearchGameRecord and keyed by id.
 */
package com.bralevo.middle.model.search

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass(name = "SearchGameRecord")
open class RealmSearchGameRecord(
    @PrimaryKey
    var id: String? = null,
    var lastSearchedDate: Date? = null
) : RealmObject()

/*
 * Plain data form of a search record, whose secondary constructor copies the id and date out of a
 * Realm object.
 */
package com.bralevo.middle.model.search

import java.util.Date

data class SearchGameRecord(
    var id: String? = null,
    var lastSearchedDate: Date? = null
) {

    constructor(searchGameRecord: RealmSearchGameRecord) : this(
        searchGameRecord.id,
        searchGameRecord.lastSearchedDate
    )

}

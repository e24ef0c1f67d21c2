/*
 * Stores game search history in Realm, one record per game id with a last-searched date, and reads
 * it back newest first. Each method is a suspend function that switches to a single-thread
 * dispatcher, so all Realm work runs one call at a time on the same thread. Each call opens the
 * default Realm instance and closes it before it returns.
 */
package com.bralevo.middle.search

import com.bralevo.middle.model.search.RealmSearchGameRecord
import com.bralevo.middle.model.search.SearchGameRecord
import com.bralevo.unified.commons.model.GameInfo

import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext

class SearchHistoryDb {
    /**
     * One thread keeps every Realm instance on the thread that opened it and runs writes and reads
     * in the order they were submitted.
     */
    val searchHistoryThread: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(1, "SearchHistoryThread")

    suspend fun saveToHistory(gameInfo: GameInfo, date: Date?) {
        withContext(searchHistoryThread) {
            val realm = Realm.getDefaultInstance()
            val id = gameInfo.id
            realm.beginTransaction()
            // copyToRealmOrUpdate updates the record that matches this primary key, so searching
            // the same game again refreshes its date instead of adding a second entry.
            realm.copyToRealmOrUpdate(RealmSearchGameRecord(id, date))
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun getLastSearchedGames(): List<SearchGameRecord> {
        return withContext(searchHistoryThread) {
            val realm = Realm.getDefaultInstance()
            // refresh brings this instance up to date with writes committed elsewhere before the
            // query runs.
            realm.refresh()
            // Search history, most recent first
            val result = realm.where<RealmSearchGameRecord>()
                .sort("lastSearchedDate", Sort.DESCENDING).findAll()
            // Results are copied into plain SearchGameRecord objects before close, because Realm
            // results cannot be used after their instance is closed.
            val searchGameRecords = ArrayList<SearchGameRecord>(result.size)
            result.forEach {
                searchGameRecords.add(SearchGameRecord(it))
            }
            realm.close()
            return@withContext searchGameRecords
        }
    }

    suspend fun delete(id: String) {
        withContext(searchHistoryThread) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val searchGameRecord = realm.where<RealmSearchGameRecord>()
                .equalTo("id", id).findFirst()
            // An unknown id finds nothing, and the transaction commits with no change.
            searchGameRecord?.deleteFromRealm()
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun deleteAll() {
        withContext(searchHistoryThread) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            realm.where<RealmSearchGameRecord>().findAll().deleteAllFromRealm()
            realm.commitTransaction()
            realm.close()
        }
    }
}

/*
 * Keeps per-game records in the default Realm, holding the favorite flag, change time, last played
 * time and bets per line, plus a log of local favorite changes. Every suspend method switches to
 * one single-thread dispatcher, opens its own Realm instance, runs its query or transaction and
 * closes it, so writes run one at a time. A live query of favorite records, set up in init, feeds
 * both the favorites flow and an in-memory id set. Its change listener refreshes both after each
 * commit, which is how isFavorite and favoritesCount follow the write methods. Local changes are
 * logged as favorite actions so a server merge leaves those games alone until the actions are
 * removed.
 */
package com.bralevo.middle.data.games

import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.middle.model.favorites.RealmFavoriteAction
import com.bralevo.middle.model.favorites.RealmGameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.corouatines.onNext
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Stores favorite games. Uses [Realm] */
class GamesDatabase {

    companion object {
        /**
         * Joins the stored bet values into one string; saveBetsPerLine writes with it and
         * getBetsPerLine splits on it.
         */
        const val BET_PER_LINE_SEPARATOR = ","
    }

    /**
     * Holds the latest favorite list, newest change first; it starts empty and is filled in init
     * before the constructor returns.
     */
    private val favoritesFlow = MutableStateFlow(emptyList<GameRecord>())

    /**
     * Keeps a reference to the live favorites query so its listener stays attached. Assigning
     * first clears any listeners already on the given results, then adds one that maps each change
     * to plain GameRecords and pushes them to the cache and the flow.
     */
    private var favoritesListenerHolder: RealmResults<RealmGameRecord>? = null
        set(value) {
            value?.removeAllChangeListeners()
            value?.addChangeListener { results ->
                val favoriteRecords = results.map {
                    GameRecord(it)
                }
                updateFavoritesSet(favoriteRecords)
                favoritesFlow.onNext(favoriteRecords)
            }

            field = value
        }

    /**
     * A pool of one thread, so the transactions below never overlap.
     */
    private val gamesDatabaseThread: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(1, "GamesDatabaseThread")

    /**
     * Ids of the current favorites, rebuilt only by updateFavoritesSet and read by isFavorite and
     * favoritesCount without switching threads.
     */
    private val favoritesCache = hashSetOf<String>()

    init {
        // Runs synchronously on the constructing thread with findAll, so the flow and cache hold
        // the stored favorites as soon as construction ends.
        val results = Realm.getDefaultInstance()
            .where(RealmGameRecord::class.java)
            .equalTo("favorite", true)
            .sort("favoritesChangeDate", Sort.DESCENDING)
            .findAll()
        val favoriteRecords: List<GameRecord> = results.map {
            GameRecord(it)
        }
        updateFavoritesSet(favoriteRecords)
        favoritesFlow.onNext(favoriteRecords)
        // Assigned last, so the listener is attached only after the first values have been
        // published.
        favoritesListenerHolder = results
    }

    suspend fun addFavoriteAction(gameId: String?, isFavorite: Boolean): FavoriteAction =
        withContext(gamesDatabaseThread) {
            // The action is written with the record in one transaction, so a game changed locally
            // always has an action that mergeWithFavoritesFromServer will respect.
            val action = RealmFavoriteAction(gameId = gameId!!, favorite = isFavorite)
            val db = Realm.getDefaultInstance()
            db.beginTransaction()

            var gameRecord = db.where(RealmGameRecord::class.java)
                .equalTo("gameId", gameId)
                .findFirst()
            if (gameRecord == null) {
                gameRecord = RealmGameRecord(
                    gameId = gameId,
                    favorite = isFavorite
                )
            } else {
                gameRecord.favorite = isFavorite
            }

            // Stamping the change time moves the game to the front of the favorites list, which
            // sorts by this field in descending order.
            gameRecord.favoritesChangeDate = System.currentTimeMillis()
            db.copyToRealmOrUpdate(action)
            db.copyToRealmOrUpdate(gameRecord)

            db.commitTransaction()
            val favoriteAction = FavoriteAction(action)
            db.close()
            favoriteAction
        }

    suspend fun getBetsPerLine(gameId: String?): LongArray = withContext(gamesDatabaseThread) {
        val realm = Realm.getDefaultInstance()
        // The field is read before the instance is closed, since a managed Realm object can't be
        // read after its Realm closes.
        val betsPerLine = realm.where(RealmGameRecord::class.java)
            .equalTo("gameId", gameId)
            .findFirst()
            ?.betsPerLine
        realm.close()
        // Example: "5,10,20" becomes [5, 10, 20]; a missing record, a null value or an empty
        // string all give an empty array.
        betsPerLine
            .takeUnless { it.isNullOrEmpty() }
            ?.split(BET_PER_LINE_SEPARATOR)
            ?.mapTo(ArrayList()) {
                it.toLong()
            }
            ?.toLongArray()
            ?: LongArray(0)
    }

    suspend fun getFavoriteActions(): List<FavoriteAction> = withContext(gamesDatabaseThread) {
        val db = Realm.getDefaultInstance()
        val actions = db.where(RealmFavoriteAction::class.java)
            .findAll()
            .mapTo(ArrayList()) {
                FavoriteAction(it)
            }
        db.close()
        actions
    }

    val favorites: Flow<List<GameRecord>>
        get() = favoritesFlow

    val favoritesCount: Int
        get() = favoritesCache.size

    suspend fun getRecentlyPlayed(): List<GameRecord> = withContext(gamesDatabaseThread) {
        val db = Realm.getDefaultInstance()
        // Records with lastPlayedDate 0 are left out, which removeLastPlayedDate relies on;
        // ascending order puts the most recently played game last.
        val records = db.where(RealmGameRecord::class.java)
            .greaterThan("lastPlayedDate", 0)
            .sort("lastPlayedDate", Sort.ASCENDING)
            .findAll()
            .mapTo(ArrayList()) {
                GameRecord(it)
            }
        db.close()
        records
    }

    fun isFavorite(gameId: String?): Boolean {
        return favoritesCache.contains(gameId)
    }

    suspend fun mergeWithFavoritesFromServer(games: List<String>?) {
        withContext(gamesDatabaseThread) {
            val db = Realm.getDefaultInstance()
            // A mutable copy, so ids matched to local records can be removed, leaving only server
            // ids that have no local record.
            val serverFavorites: MutableSet<String> = LinkedHashSet(games)
            db.beginTransaction()

            val gameRecordsToUpdate: MutableList<RealmGameRecord> = ArrayList()
            gameRecordsToUpdate.addAll(db.where(RealmGameRecord::class.java).findAll())
            // sort games by change date
            if (gameRecordsToUpdate.size > 1) {
                // Sorting only sets the order of the upsert list; each record's outcome depends
                // only on whether an action exists for it.
                gameRecordsToUpdate.sortBy { it.favoritesChangeDate }
            }
            gameRecordsToUpdate.forEach { gameRecord: RealmGameRecord ->
                val gameId = gameRecord.gameId
                val favoriteAction = db.where(RealmFavoriteAction::class.java)
                    .equalTo("gameId", gameId)
                    .findFirst()
                // Example: local A and B, an action only for B, and server list [A, C]. A becomes
                // a favorite with a fresh change time, B keeps its local value, and C is left for
                // the loop below.
                if (favoriteAction == null) {
                    // if local favorite setting is not modified let's use server
                    gameRecord.favorite = gameId in serverFavorites
                    gameRecord.favoritesChangeDate = System.currentTimeMillis()
                }
                // The id is removed even when a local action exists, so a game changed locally is
                // never recreated by the loop below.
                serverFavorites.remove(gameId)
            }

            // add favorites that are absent in local database
            serverFavorites.forEach {
                val favoriteAction = db.where(RealmFavoriteAction::class.java)
                    .equalTo("gameId", it)
                    .findFirst()
                // A server favorite with a pending local action and no record is skipped, leaving
                // the local change in charge.
                if (favoriteAction == null) {
                    // create favorite game not modified locally
                    gameRecordsToUpdate.add(
                        RealmGameRecord(
                            gameId = it,
                            favorite = true
                        ).apply { this.favoritesChangeDate = System.currentTimeMillis() }
                    )
                }
            }

            // One upsert writes both updated and new records, all committed together, so the
            // favorites listener sees them as a single change.
            db.copyToRealmOrUpdate(gameRecordsToUpdate)
            db.commitTransaction()
            db.close()
        }
    }

    suspend fun removeFavoriteActions(games: List<String>) {
        withContext(gamesDatabaseThread) {
            val db = Realm.getDefaultInstance()
            db.beginTransaction()

            var query = db.where(RealmFavoriteAction::class.java)
            // This builds gameId == a OR gameId == b for the list [a, b]. An empty list adds no
            // condition, so nothing is deleted for it.
            games.forEachIndexed { index, gameId ->
                // match any of the given games
                if (index > 0) {
                    query = query.or()
                }
                query = query.equalTo("gameId", gameId)
            }
            if (games.isNotEmpty()) {
                // Deleting an action lets the next mergeWithFavoritesFromServer apply the server
                // value to that game again.
                query.findAll().deleteAllFromRealm()
            }

            db.commitTransaction()
            db.close()
        }
    }

    suspend fun removeLastPlayedDate(gameInfo: GameInfo) {
        withContext(gamesDatabaseThread) {
            // Time 0 removes the game from getRecentlyPlayed while keeping its record and other
            // fields.
            saveLastPlayedDate(gameInfo, 0)
        }
    }

    suspend fun saveBetsPerLine(gameId: String?, betsPerLine: LongArray?) {
        withContext(gamesDatabaseThread) {
            val realm = Realm.getDefaultInstance()
            var gameRecord: RealmGameRecord? = realm.where(RealmGameRecord::class.java)
                .equalTo("gameId", gameId)
                .findFirst()
            // The lookup runs before the transaction begins; a missing record is created as
            // non-favorite, so saving bets never adds a game to favorites.
            realm.beginTransaction()

            if (gameRecord == null) {
                gameRecord = RealmGameRecord(gameId = gameId, favorite = false)
            }
            // Example: [5, 10, 20] is stored as "5,10,20", while a null or empty array clears the
            // field to null.
            gameRecord.betsPerLine = if (betsPerLine == null || betsPerLine.isEmpty()) {
                null
            } else {
                buildString {
                    for (i in 0 until betsPerLine.size - 1) {
                        append(betsPerLine[i])
                        append(BET_PER_LINE_SEPARATOR)
                    }
                    append(betsPerLine[betsPerLine.size - 1])
                }
            }
            realm.copyToRealmOrUpdate(gameRecord)
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun saveLastPlayedDate(gameInfo: GameInfo, time: Long) {
        withContext(gamesDatabaseThread) {
            val realm = Realm.getDefaultInstance()
            var gameRecord: RealmGameRecord? = realm.where(RealmGameRecord::class.java)
                .equalTo("gameId", gameInfo.id)
                .findFirst()
            realm.beginTransaction()

            if (gameRecord == null) {
                // A record created here is non-favorite, so playing a game never marks it as a
                // favorite.
                gameRecord =
                    RealmGameRecord(
                        gameInfo.id,
                        false
                    )
            }
            gameRecord.lastPlayedDate = time
            realm.copyToRealmOrUpdate(gameRecord)
            realm.commitTransaction()
            realm.close()
        }
    }

    /**
     * Clearing first makes the set match exactly the given list, so an unfavorited game drops out;
     * records with a null gameId are skipped.
     */
    private fun updateFavoritesSet(favoriteRecords: List<GameRecord>) {
        favoritesCache.clear()
        favoriteRecords.mapNotNull {
            it.gameId
        }.forEach {
            favoritesCache.add(it)
        }
    }
}

package com.bralevo.middle.bingolobby

import com.bralevo.middle.data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.simpleframework.xml.core.Persister
import java.io.IOException

/**
 * The bingo lobby's XML API on the licensee's bingo domain (bingoDomain of the environment config):
 * the rooms with their tabs, and one room's information text.
 */
class BingoLobbyClient(
    private val repository: Repository,
    private val okHttpClient: OkHttpClient
) {
    private val persister = Persister()

    /** One update of the lobby's rooms and tabs. */
    fun getBingoLobbyGames(): Flow<BingoLobbyGamesResponse> = flow {
        emit(get(UPDATE_LOBBY, emptyMap(), BingoLobbyGamesResponse::class.java))
    }.flowOn(Dispatchers.IO)

    /** The information text of the room named [name]. */
    fun getBingoGameDetailInfo(name: String): Flow<BingoDetailsResponse> = flow {
        emit(get(LOBBY_ROOM_INFORMATION, mapOf(PARAM_ROOM to name), BingoDetailsResponse::class.java))
    }.flowOn(Dispatchers.IO)

    private fun <T> get(path: String, query: Map<String, String>, type: Class<T>): T {
        val url = repository.licenseeEnvironmentConfig.bingoDomain.trimEnd('/').plus("/$path").toHttpUrl()
            .newBuilder().apply { query.forEach { (key, value) -> addQueryParameter(key, value) } }.build()
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Bingo lobby: HTTP ${response.code} for $path")
            return persister.read(type, response.body!!.string(), false)
        }
    }

    companion object {
        const val UPDATE_LOBBY = "UpdateLobby"
        const val LOBBY_ROOM_INFORMATION = "LobbyRoomInformation"
        const val PARAM_ROOM = "room"
    }
}

package xyz.mivavel.freegamesdb.data

import xyz.mivavel.freegamesdb.model.Game
import xyz.mivavel.freegamesdb.model.GameDetail

/**
 * [FreeGamesDBRepository] returns a List<Game> or a GameDetail to the caller by implementing the methods below.
 */
interface FreeGamesDBRepository {

    /**
     * These are suspending calls and must be made from a coroutine. Each returns a complete
     * result, not a stream.
     */
    suspend fun getGames(category: String?, platform: String?, sortBy: String?): List<Game>
    suspend fun getGamesUsingFilter(tag: String, platform: String?, sortBy: String?): List<Game>
    suspend fun getGameDetail(id: String): GameDetail
}

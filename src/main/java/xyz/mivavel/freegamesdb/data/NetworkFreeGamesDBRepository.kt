/*
 * Implements the games repository by forwarding each call unchanged to the network API service and
 * returning its result. No caching, mapping or error handling happens here, so any exception the
 * service throws reaches the caller.
 */
package xyz.mivavel.freegamesdb.data

import xyz.mivavel.freegamesdb.model.Game
import xyz.mivavel.freegamesdb.model.GameDetail
import xyz.mivavel.freegamesdb.network.FreeGamesDBApiService

class NetworkFreeGamesDBRepository(
    private val freeGamesDBApiService: FreeGamesDBApiService
) : FreeGamesDBRepository {
    /**
     * Null filters are passed to the service as they are.
     */
    override suspend fun getGames(category: String?, platform: String?, sortBy: String?): List<Game> {
        return freeGamesDBApiService.getGames(category, platform, sortBy)
    }

    override suspend fun getGamesUsingFilter(
        tag: String,
        platform: String?,
        sortBy: String?): List<Game> {
        return freeGamesDBApiService.getGamesUsingFilter(
            tag, platform, sortBy)
    }

    override suspend fun getGameDetail(id: String): GameDetail {
        return freeGamesDBApiService.getGameDetail(id)
    }
}

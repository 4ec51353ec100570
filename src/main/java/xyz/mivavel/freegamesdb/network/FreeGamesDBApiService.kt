package xyz.mivavel.freegamesdb.network

import retrofit2.http.GET
import retrofit2.http.Query
import xyz.mivavel.freegamesdb.model.Game
import xyz.mivavel.freegamesdb.model.GameDetail

/**
 * Paths have no leading slash, so Retrofit resolves them against its base URL. Every call is a
 * suspend function and has to run inside a coroutine.
 */
interface FreeGamesDBApiService {

    /**
     * Returns a list of free-to-play games that matches the specified parameters.
     *
     * Parameters:
     * Category, Platform, Sort-by
     */
    @GET("games")
    suspend fun getGames(
        @Query("category") category: String?,
        @Query("platform") platform: String?,
        @Query("sort-by") sortBy: String?
    ): List<Game>


    /**
     * Returns detailed information about a free-to-play game (using its id as parameter).
     *
     * Parameters:
     * Id - Use the unique identifier of the game.
     */
    @GET("game")
    suspend fun getGameDetail(
        @Query("id") id: String
    ): GameDetail


    /**
     * Returns a list of free-to-play games that matches the specified tag, platform and sort order.
     */
    @GET("filter")
    suspend fun getGamesUsingFilter(
        @Query("tag") tag: String,
        @Query("platform") platform: String?,
        @Query("sort-by") sortBy: String?
    ): List<Game>

}

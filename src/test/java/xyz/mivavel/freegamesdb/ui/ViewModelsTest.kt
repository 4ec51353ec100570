/*
 * Checks the three view models against in-memory fakes of both repositories. A view model starts
 * loading as soon as it is built, so each construction adds a call to Games.calls at once. Setting
 * Games.failure turns the answers into thrown exceptions, which shows how failures map to Error
 * and how a later retry recovers. Options holds plain strings, so the dot-joined values saved by
 * SearchOptionsViewModel can be read straight back.
 */
package xyz.mivavel.freegamesdb.ui

import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import xyz.mivavel.freegamesdb.data.FreeGamesDBRepository
import xyz.mivavel.freegamesdb.data.SearchOptionsRepository
import xyz.mivavel.freegamesdb.model.Game
import xyz.mivavel.freegamesdb.model.GameDetail
import xyz.mivavel.freegamesdb.ui.games.GameDetailUiState
import xyz.mivavel.freegamesdb.ui.games.GameDetailViewModel
import xyz.mivavel.freegamesdb.ui.games.GamesUiState
import xyz.mivavel.freegamesdb.ui.games.GamesViewModel
import xyz.mivavel.freegamesdb.ui.options.SearchOptionsViewModel

// On Robolectric's main thread, viewModelScope runs these fakes' answers at once.
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    /**
     * Public vars, so a test can set the starting options and read back what the view model saved.
     */
    private class Options(var platform: String = "", var sortBy: String = "", var tags: String = "") :
        SearchOptionsRepository {
        override suspend fun getTagList() = tags
        override suspend fun saveTagList(tagList: String) { tags = tagList }
        override suspend fun getPlatform() = platform
        override suspend fun savePlatform(platform: String) { this.platform = platform }
        override suspend fun getSortBy() = sortBy
        override suspend fun saveSortBy(sortBy: String) { this.sortBy = sortBy }
    }

    /** Records each call; answers with [failure] thrown while it is set. */
    private class Games(var failure: Exception? = null) : FreeGamesDBRepository {
        /**
         * Each entry holds the endpoint name and then its arguments, with nulls kept.
         */
        val calls = mutableListOf<List<String?>>()
        private fun answer(call: List<String?>): List<Game> {
            calls += call
            // The call is recorded before it throws, so failed calls count too.
            failure?.let { throw it }
            return emptyList()
        }
        override suspend fun getGames(category: String?, platform: String?, sortBy: String?) =
            answer(listOf("games", category, platform, sortBy))
        override suspend fun getGamesUsingFilter(tag: String, platform: String?, sortBy: String?) =
            answer(listOf("filter", tag, platform, sortBy))
        override suspend fun getGameDetail(id: String): GameDetail {
            answer(listOf("game", id))
            // Echoes the requested id, so a test can see which game was loaded; toInt throws on an
            // id that is not numeric.
            return GameDetail(id.toInt(), "", "", "", "", "", "", "", "", null)
        }
    }

    @Test
    fun gamesChooseTheEndpointByTheTagCountAndPassBlankOptionsAsNull() {
        val games = Games()
        // With all options blank, the games endpoint gets null for category, platform and sort.
        GamesViewModel(games, Options())
        // A single tag goes to the games endpoint as its category.
        GamesViewModel(games, Options("pc", "popularity", "pvp"))
        // Two tags, "fantasy.pvp", go to the filter endpoint, and the blank sort becomes null.
        GamesViewModel(games, Options("browser", "", "fantasy.pvp"))
        assertEquals(
            listOf(
                listOf("games", null, null, null),
                listOf("games", "pvp", "pc", "popularity"),
                listOf("filter", "fantasy.pvp", "browser", null),
            ),
            games.calls
        )
    }

    @Test
    fun httpAndNetworkFailuresBecomeErrorAndRetryLoadsAgain() {
        // An HTTP 500 with an empty body gives the Error state.
        val games = Games(HttpException(Response.error<Any>(500, "".toResponseBody())))
        assertEquals(GamesUiState.Error, GamesViewModel(games, Options()).gamesUiState)

        // A network IOException also gives Error, here for the detail view model.
        games.failure = IOException()
        val detail = GameDetailViewModel(games, "5")
        assertEquals(GameDetailUiState.Error, detail.gameDetailUiState)
        games.failure = null
        // Calling getGameDetail again after clearing the failure loads the game, so the state
        // turns into Success with id 5.
        detail.getGameDetail()
        assertEquals(5, (detail.gameDetailUiState as GameDetailUiState.Success).gameDetail.id)
    }

    @Test
    fun searchOptionsAreSavedDotJoined() {
        // Adding appends after a dot only when something is already there: "fantasy" plus "pvp"
        // gives "fantasy.pvp", while "" plus "popularity" gives "popularity".
        val options = Options(tags = "fantasy", sortBy = "")
        val viewModel = SearchOptionsViewModel(options)
        viewModel.addTag("pvp")
        viewModel.addSortBy("popularity")
        viewModel.addSortBy("alphabetical")
        assertEquals(listOf("fantasy.pvp", "popularity.alphabetical"), listOf(options.tags, options.sortBy))

        // Removing "fantasy" from "fantasy.pvp" leaves "pvp", and removeAllSortBy saves "".
        viewModel.removeTag("fantasy")
        viewModel.removeAllSortBy()
        assertEquals(listOf("pvp", ""), listOf(options.tags, options.sortBy))
    }
}

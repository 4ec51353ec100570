/*
 * Loads the games list when the view model is created and again on each getGames call, and exposes
 * the outcome as Compose state. Each load reads the saved search options, picks one of two
 * repository queries, and maps the result or a network or HTTP failure to a GamesUiState.
 */
package xyz.mivavel.freegamesdb.ui.games

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import xyz.mivavel.freegamesdb.FreeGamesDBApplication
import xyz.mivavel.freegamesdb.data.FreeGamesDBRepository
import xyz.mivavel.freegamesdb.data.SearchOptionsRepository

class GamesViewModel(
    private val freeGamesDBRepository : FreeGamesDBRepository,
    private val searchOptionsRepository: SearchOptionsRepository)
    : ViewModel() {
    companion object {
        val Factory = viewModelFactory {
            initializer {
                // The cast fails if the application is not a FreeGamesDBApplication.
                val application = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as FreeGamesDBApplication)
                val freeGamesDBRepository = application.container.freeGamesDBRepository
                val searchOptionsRepository = application.container.searchOptionsRepository
                GamesViewModel(freeGamesDBRepository, searchOptionsRepository)
            }
        }
    }

    /**
     * Only getGames writes this state, and Compose recomposes readers when it changes.
     */
    var gamesUiState: GamesUiState by mutableStateOf(GamesUiState.Loading)
        private set

    init {
        // The first load starts here, so the UI needs no call to leave Loading.
        getGames()
    }

    fun getGames() {
        viewModelScope.launch {
            // Empty saved options become null, so an empty string is passed on the same way as an
            // unset option.
            val tagList = searchOptionsRepository.getTagList().takeUnless { it.isEmpty() }
            val platform = searchOptionsRepository.getPlatform().takeUnless { it.isEmpty() }
            val sortBy = searchOptionsRepository.getSortBy().takeUnless { it.isEmpty() }

            // Resetting to Loading lets a retry after Error or Success show loading again.
            gamesUiState = GamesUiState.Loading
            gamesUiState = try {
                // Dot-separated tag lists go through the filter endpoint
                val games = if (tagList != null && tagList.count { it == '.' } > 0) {
                    freeGamesDBRepository.getGamesUsingFilter(tagList, platform, sortBy)
                } else {
                    freeGamesDBRepository.getGames(tagList, platform, sortBy)
                }

                GamesUiState.Success(games)
            } catch (_: IOException) {
                GamesUiState.Error
            } catch (_: HttpException) {
                GamesUiState.Error
            }
        }
    }
}

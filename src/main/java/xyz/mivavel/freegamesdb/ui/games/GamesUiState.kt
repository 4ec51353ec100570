/*
 * Game list screen state: a loaded list of games, a failed load, or loading.
 */
package xyz.mivavel.freegamesdb.ui.games

import xyz.mivavel.freegamesdb.model.Game

sealed interface GamesUiState {
    data class Success(val games: List<Game>) : GamesUiState
    data object Error : GamesUiState
    data object Loading : GamesUiState
}

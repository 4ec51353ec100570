/*
 * The three states of loading one game's detail: its loaded GameDetail, an error, or still
 * loading.
 */
package xyz.mivavel.freegamesdb.ui.games

import xyz.mivavel.freegamesdb.model.GameDetail

sealed interface GameDetailUiState {
    data class Success(val gameDetail: GameDetail) : GameDetailUiState
    data object Error : GameDetailUiState
    data object Loading : GameDetailUiState
}

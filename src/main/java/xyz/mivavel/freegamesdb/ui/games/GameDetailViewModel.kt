/*
 * Loads one game's detail for a detail screen and exposes it as Compose state that moves from
 * Loading to Success or Error. Construction starts the first fetch, and calling getGameDetail
 * again retries, resetting to Loading first. The companion factory takes the repository from the
 * application container and binds the given game id.
 */
package xyz.mivavel.freegamesdb.ui.games

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import xyz.mivavel.freegamesdb.FreeGamesDBApplication
import xyz.mivavel.freegamesdb.data.FreeGamesDBRepository

class GameDetailViewModel(
    private val freeGamesDBRepository: FreeGamesDBRepository,
    private val gameId: String,
) : ViewModel() {

    /**
     * Only this class writes the state, and Compose recomposes readers on each assignment.
     */
    var gameDetailUiState: GameDetailUiState by mutableStateOf(GameDetailUiState.Loading)
        private set

    init {
        getGameDetail()
    }

    fun getGameDetail() {
        viewModelScope.launch {
            gameDetailUiState = GameDetailUiState.Loading
            gameDetailUiState =
                try {
                    val detail = freeGamesDBRepository.getGameDetail(gameId)
                    GameDetailUiState.Success(detail)
                } catch (e: IOException) {
                    GameDetailUiState.Error
                } catch (e: HttpException) {
                    GameDetailUiState.Error
                }
        }
    }

    companion object {
        fun factory(gameId: String): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    // If the running application is not a FreeGamesDBApplication, this cast throws
                    // ClassCastException.
                    val application = (this[APPLICATION_KEY] as FreeGamesDBApplication)
                    val freeGamesDBRepository = application.container.freeGamesDBRepository
                    return@initializer GameDetailViewModel(
                        freeGamesDBRepository = freeGamesDBRepository,
                        gameId = gameId,
                    )
                }
            }
        }
    }
}

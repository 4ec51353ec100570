/*
 * Defines the app's navigation destinations, each pairing a route with a title string resource;
 * GameDetail's route holds a gameId placeholder that createRoute fills.
 */
package xyz.mivavel.freegamesdb.ui

import androidx.annotation.StringRes
import xyz.mivavel.freegamesdb.R

sealed class Screen(val route: String, @StringRes val title: Int) {

    companion object {
        const val ARG_GAME_ID = "gameId"
    }

    data object Start : Screen("start", R.string.app_name)

    data object Games : Screen("games", R.string.games)

    data object Options : Screen("options", R.string.search_options)
    data object GameDetail : Screen("gamedetail/{$ARG_GAME_ID}", R.string.game_detail){
        /**
         * For example, "42" gives "gamedetail/42", matching the route pattern above.
         */
        fun createRoute(gameId: String) = "gamedetail/$gameId"
    }

    data object Help : Screen("help", R.string.help)
}

package xyz.mivavel.freegamesdb.data

import xyz.mivavel.freegamesdb.R

/**
 * List of actions(screens): label string resource paired with action id
 */
object DataSource {
    /**
     * Each pair is (label resource, action id); the ids 1 and 2 are distinct here.
     */
    val actionOptions = listOf<Pair<Int, Int>>(
        Pair(R.string.search_options, 1),
        Pair(R.string.search_games, 2)
    )
}

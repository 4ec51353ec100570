package xyz.mivavel.freegamesdb.model

/**
 * One game of a list answer, with the fields that a game card shows.
 */
data class Game(
    val id: Int,
    val title: String,
    val thumbNail: String,
    val platform: String,
    val genre: String,
)

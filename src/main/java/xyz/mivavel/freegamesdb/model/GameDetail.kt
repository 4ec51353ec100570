package xyz.mivavel.freegamesdb.model

/**
 * One game's details. An id of -1 stands for an answer that held no game.
 */
data class GameDetail(
    val id: Int,
    val title: String,
    val thumbNail: String,
    val platform: String,
    val genre: String,
    val publisher: String,
    val developer: String,
    val gameUrl: String,
    val description: String,
    // Absent for browser games.
    val minimumSystemRequirements: MinimumSystemRequirements?,
)

/**
 * Any of these can be missing; the detail screen shows "unavailable" for it then.
 */
data class MinimumSystemRequirements(
    val os: String?,
    val processor: String?,
    val memory: String?,
    val graphics: String?,
    val storage: String?,
)

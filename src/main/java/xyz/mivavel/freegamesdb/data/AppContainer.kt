package xyz.mivavel.freegamesdb.data

/**
 * Callers see only these two repositories, so another container can swap either one without
 * changing them.
 */
interface AppContainer {
    /**
     * [FreeGamesDBRepository] to be passed when creating GamesViewModel and GameDetailViewModel objects
     */
    val freeGamesDBRepository: FreeGamesDBRepository

    /**
     * [FreeGamesSearchOptionsRepository] to be passed when creating screens that interact with dataStore
     */
    val searchOptionsRepository: SearchOptionsRepository
}
